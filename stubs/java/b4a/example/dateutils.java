// Stand-in for B4A's DateUtils library module: the calendar period between two times.
package b4a.example;

import anywheresoftware.b4a.BA;

public class dateutils {
private static dateutils mostCurrent = new dateutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
public static class _period{
public boolean IsInitialized;
public int Years;
public int Months;
public int Days;
public int Hours;
public int Minutes;
public int Seconds;
public void Initialize() {
IsInitialized = true;
Years = 0;
Months = 0;
Days = 0;
Hours = 0;
Minutes = 0;
Seconds = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Whole calendar years, then months, days, hours, minutes and seconds from start to end, in the
 * device's time zone.
 */
public static _period  _periodbetween(BA _ba,long _start,long _endtime) throws Exception{
_period _p = null;
java.time.LocalDateTime _s = null;
java.time.LocalDateTime _e = null;
_p = new _period();
_p.Initialize();
_s = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(_start),java.time.ZoneId.systemDefault());
_e = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(_endtime),java.time.ZoneId.systemDefault());
_p.Years = (int) java.time.temporal.ChronoUnit.YEARS.between(_s,_e);
_s = _s.plusYears(_p.Years);
_p.Months = (int) java.time.temporal.ChronoUnit.MONTHS.between(_s,_e);
_s = _s.plusMonths(_p.Months);
_p.Days = (int) java.time.temporal.ChronoUnit.DAYS.between(_s,_e);
_s = _s.plusDays(_p.Days);
_p.Hours = (int) java.time.temporal.ChronoUnit.HOURS.between(_s,_e);
_s = _s.plusHours(_p.Hours);
_p.Minutes = (int) java.time.temporal.ChronoUnit.MINUTES.between(_s,_e);
_s = _s.plusMinutes(_p.Minutes);
_p.Seconds = (int) java.time.temporal.ChronoUnit.SECONDS.between(_s,_e);
return _p;
}
}
