/*
 * Turns a notification action into an opened story: when started with an intent carrying a
 * Notification_Tag extra, it starts the storydetail activity with that tag copied across. onCreate
 * joins this service's process-wide BA and raises service_create, and onStartCommand delivers
 * service_start either at once or after the starter helper's wait. The service is not sticky,
 * refuses binding, and on destroy raises service_destroy and marks its BA paused.
 */
package com.quavovex.alforatnews;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class notificationlauncher extends  android.app.Service{
    static notificationlauncher mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return notificationlauncher.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA is made only once per process. main.initializeProcessGlobals is found by
        // reflection from the package name, and its own guard keeps it to one run per process.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.alforatnews", "com.quavovex.alforatnews.notificationlauncher");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.alforatnews.notificationlauncher", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // startFromServiceCreate decides whether service_create is raised now; if it returns
        // false, the waiting runnable in onStartCommand raises the event later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notificationlauncher) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed into onStartCommand with zero flags and a zero start
		// id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, service_start goes through it. Otherwise a waiter
    	// raises service_create and service_start together and then removes itself from the
    	// helper.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notificationlauncher) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notificationlauncher) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped only when the service_start sub takes a parameter, as
    		// _service_start below does.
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
        BA.LogInfo("** Service (notificationlauncher) Destroy **");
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
public com.quavovex.alforatnews.pdfdownloader _pdfdownloader = null;
public com.quavovex.alforatnews.firebasemessaging _firebasemessaging = null;
public com.quavovex.alforatnews.contactus _contactus = null;
public com.quavovex.alforatnews.weather _weather = null;
public com.quavovex.alforatnews.cpublic _cpublic = null;
public com.quavovex.alforatnews.httputils2service _httputils2service = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
/**
 * Started by a notification's action button: opens the story whose id is the button's tag.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// Intents that are not initialized or lack the extra are ignored. The component is the package
// name followed by /.storydetail, the short form for a class inside that package.
if (_startingintent.IsInitialized() && _startingintent.HasExtra("Notification_Tag")) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("","");
_i.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.storydetail");
_i.PutExtra("Notification_Tag",_startingintent.GetExtra("Notification_Tag"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
