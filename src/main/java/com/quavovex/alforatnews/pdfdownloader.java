/*
 * Downloads one PDF link and saves it to external storage. _download starts a
 * ResumableSub_Download, which reads the map's SelectedPDF entry, starts an httpjob and suspends
 * until that job's jobdone event arrives. On success it copies the response into starter's
 * subfolder and calls back with the file name; on failure it hides the progress dialog and shows
 * the error. The job is released in both cases. The lifecycle methods follow the same BA service
 * pattern as notificationlauncher.
 */
package com.quavovex.alforatnews;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class pdfdownloader extends  android.app.Service{
    static pdfdownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return pdfdownloader.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA is created once per process, and process globals are run through main's guarded
        // initializeProcessGlobals.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.alforatnews", "com.quavovex.alforatnews.pdfdownloader");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.alforatnews.pdfdownloader", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pdfdownloader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (pdfdownloader) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means a killed service is not restarted by the system.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (pdfdownloader) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (pdfdownloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.quavovex.alforatnews.main _main = null;
public com.quavovex.alforatnews.starter _starter = null;
public com.quavovex.alforatnews.storydetail _storydetail = null;
public com.quavovex.alforatnews.firebasemessaging _firebasemessaging = null;
public com.quavovex.alforatnews.notificationlauncher _notificationlauncher = null;
public com.quavovex.alforatnews.contactus _contactus = null;
public com.quavovex.alforatnews.weather _weather = null;
public com.quavovex.alforatnews.cpublic _cpublic = null;
public com.quavovex.alforatnews.httputils2service _httputils2service = null;
/**
 * _parent and _callbackfunction name the sub that receives the file name after a successful
 * download; _process_globals sets them to a new Object and an empty name.
 */
public static Object _parent = null;
public static String _callbackfunction = "";
public static String  _process_globals() throws Exception{
_parent = new Object();
_callbackfunction = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Returns as soon as the job is started; the outcome arrives later, either through the callback or
 * as a toast.
 */
public static void  _download(anywheresoftware.b4a.objects.collections.Map _maplinks) throws Exception{
ResumableSub_Download rsub = new ResumableSub_Download(null,_maplinks);
rsub.resume(processBA, null);
}
/**
 * Downloads the map's SelectedPDF link into starter's folder under the external root, then calls
 * the parent's callback sub with the file name. A failed download hides the dialog and shows the
 * job's error.
 */
public static class ResumableSub_Download extends BA.ResumableSub {
public ResumableSub_Download(com.quavovex.alforatnews.pdfdownloader parent,anywheresoftware.b4a.objects.collections.Map _maplinks) {
this.parent = parent;
this._maplinks = _maplinks;
}
com.quavovex.alforatnews.pdfdownloader parent;
anywheresoftware.b4a.objects.collections.Map _maplinks;
String _link = "";
String _filename = "";
com.quavovex.alforatnews.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume continues from the saved state. State 0 starts the job and returns to wait, 5
    // takes the finished job from result[0], and 1 branches to 3 on success or 2 on failure; both
    // lead to 4, which releases the job and ends at -1. Each if (true) break leaves the switch so
    // the loop runs the next state.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_link = BA.ObjectToString(_maplinks.Get((Object)("SelectedPDF")));
// The file name is everything after the last slash, so a/b/report.pdf gives report.pdf. A link
// with no slash has lastIndexOf equal to -1, so the whole link is used.
_filename = _link.substring((int) (_link.lastIndexOf("/")+1));
_j = new com.quavovex.alforatnews.httpjob();
_j._initialize(processBA,"",pdfdownloader.getObject());
_j._download(_link);
// WaitFor registers this sub for the job's jobdone event, and state 5 is set before returning so
// the next resume continues there.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_j = (com.quavovex.alforatnews.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}else {
this.state = 2;
}if (true) break;

case 3:
this.state = 4;
// Download passes null for parent, but mostCurrent is static, so this reads
// pdfdownloader.mostCurrent without dereferencing parent. Append is False, so an existing file
// with the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// Queues a call to the callback sub on _parent, with the file name as its single argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_parent,_callbackfunction,(Object)(_filename));
if (true) break;

case 2:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_j._errormessage),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = -1;
// Both branches end here, so the job is released whatever the outcome.
_j._release();
if (true) break;
            }
        }
    }
}
}
