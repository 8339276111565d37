/*
 * Static helper module for the app: it checks whether the device is online, converts strings to
 * and from Base64 as UTF-8, loads four font faces from assets into fields of the main module, and
 * sets view padding by calling View.setPadding through reflection. Every method is static and
 * takes a BA context. Base64 and font failures are stored as the last exception on the
 * process-level BA, and the method returns an empty string instead of throwing.
 */
package com.quavovex.alforatnews;

import anywheresoftware.b4a.BA;

public class cpublic {
/**
 * Single instance whose _main field _inittypeface reads. If _main is still null there, the
 * NullPointerException is caught and logged like any font error.
 */
private static cpublic mostCurrent = new cpublic();
public static Object getObject() {
    // A code module has no instance object to hand out, so every call throws.
    throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.quavovex.alforatnews.main _main = null;
public com.quavovex.alforatnews.starter _starter = null;
public com.quavovex.alforatnews.storydetail _storydetail = null;
public com.quavovex.alforatnews.pdfdownloader _pdfdownloader = null;
public com.quavovex.alforatnews.firebasemessaging _firebasemessaging = null;
public com.quavovex.alforatnews.notificationlauncher _notificationlauncher = null;
public com.quavovex.alforatnews.contactus _contactus = null;
public com.quavovex.alforatnews.weather _weather = null;
public com.quavovex.alforatnews.httputils2service _httputils2service = null;
public static boolean  _checkforinternet(anywheresoftware.b4a.BA _ba) throws Exception{
wifi.MLwifi _wifi1 = null;
_wifi1 = new wifi.MLwifi();
// Uses processBA when it exists, so the check runs against the process context rather than an
// activity context.
return _wifi1.isOnLine(_ba.processBA == null ? _ba : _ba.processBA);
}
public static String  _frombase64(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
try {
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
return _b64.DecodeStoS(_data,"UTF8");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// A malformed input and an empty input both come back as an empty string.
return "";
 }
}
public static String  _inittypeface(anywheresoftware.b4a.BA _ba) throws Exception{
try {
// Each face is loaded only while uninitialized, so repeated calls keep the existing objects and
// skip asset reads.
if (mostCurrent._main._ttypeface.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._ttypeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("dubaiW23_regular.ttf")));
 };
if (mostCurrent._main._ttypefacebold.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._ttypefacebold.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("dubaiw23_bold.ttf")));
 };
if (mostCurrent._main._ttypefacelight.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._ttypefacelight.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("dubaiW23_light.ttf")));
 };
if (mostCurrent._main._ttypefacemedium.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._ttypefacemedium.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("dubaiW23_medium.ttf")));
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// All four loads share one try, so a failure here also skips the faces after the failing one.
anywheresoftware.b4a.keywords.Common.LogImpl("226214421",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setpadding(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _mp) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.view.View)(_v.getObject()));
// The same pixel value goes to all four sides; for example, _mp = 8 gives padding 8, 8, 8, 8.
_jo.RunMethod("setPadding",new Object[]{(Object)(_mp),(Object)(_mp),(Object)(_mp),(Object)(_mp)});
return "";
}
public static String  _setpadding2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _left,int _top,int _right,int _bottom) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.view.View)(_v.getObject()));
// Arguments follow View.setPadding's order of left, top, right, bottom, in pixels.
_jo.RunMethod("setPadding",new Object[]{(Object)(_left),(Object)(_top),(Object)(_right),(Object)(_bottom)});
return "";
}
public static String  _tobase64(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
try {
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
return _b64.EncodeStoS(_data,"UTF8");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Encoding failures end the same way as in _frombase64: the exception is recorded and an empty
// string is returned.
return "";
 }
}
}
