// Stand-in for B4A's HttpUtils2 library module, compiled into the app package: runs each job's
// request on a worker thread, after the caller has set its headers, and raises JobDone(job) on
// the job's target module with the job as Sender.
package com.quavovex.alforatnews;

import anywheresoftware.b4a.BA;

public class httputils2service {
private static httputils2service mostCurrent = new httputils2service();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _submitjob(final httpjob _job) throws Exception{
BA.handler.post(() -> new Thread(() -> {
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.Response _r = null;
try {
_r = anywheresoftware.b4h.okhttp.OkHttpClientWrapper.Execute(_job._req);
_job._response = _r.body;
if (_r.code >= 200 && _r.code < 300) {
_completejob(_job,true,"");
} else {
_completejob(_job,false,_r.body.length > 0 ? new String(_r.body,java.nio.charset.StandardCharsets.UTF_8) : _r.code + " " + _r.status);
}
} catch (Exception e) {
_completejob(_job,false,String.valueOf(e));
}
}).start());
return "";
}
public static String  _completejob(final httpjob _job,final boolean _success,final String _errormessage) {
BA.handler.post(() -> {
_job._success = _success;
_job._errormessage = _errormessage;
BA.of((Class<?>) _job._target).raiseEvent(_job,"jobdone",_job);
});
return "";
}
}
