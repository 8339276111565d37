/*
 * Runs the push-message service. A nested receiver forwards broadcasts into the service, and the
 * lifecycle methods create one process-wide BA context and raise the service_create, service_start
 * and service_destroy events. Static handlers react to Firebase messages and token refreshes. An
 * incoming message becomes a notification through a resumable state machine that branches on the
 * message title: a base64 JSON description, a silent push, or a plain title, body and id push.
 * Helper methods keep small files in the internal directory, holding the current token, the
 * first-run time and per-file push times. The static processBA, mostCurrent and _fm are shared
 * across these methods, so processBA must be set in onCreate before any event or handler runs.
 */
package com.quavovex.alforatnews;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class firebasemessaging extends  android.app.Service{
	/**
	 * Receiver that relays a broadcast to this service. The incoming intent travels as the
	 * "b4a_internal_intent" extra so the start logic can see it; a null intent starts the service
	 * with no extra.
	 */
	public static class firebasemessaging_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * The running service instance, set in onCreate and cleared in onDestroy. Static handlers
     * reach the ServiceHelper and other modules through it, so it is null between a destroy and
     * the next create.
     */
    static firebasemessaging mostCurrent;
	/**
	 * Process-wide context built on the first onCreate only. It outlives single service instances
	 * and is used by every event raise and by the static handlers.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the context, runs main's process globals and
        // loads the sub table; later creations reuse them.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.alforatnews", "com.quavovex.alforatnews.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Reflective call into the package's main class. Any failure is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart consults when it looks up
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each instance gets its own ServiceHelper, and processBA.service is pointed at this
        // instance so events raised later target it.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.alforatnews.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create is raised here. Otherwise the deferred
        // runnable in onStartCommand raises it before handling the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start callback, routed into onStartCommand with zero flags and id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start, its runnable runs handleStart. If not, the start is
    	// queued until layout is ready, and the queued runnable raises service_create itself, then
    	// handles the start and removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Under Android's non-sticky rule the system does not recreate this service after killing
		// it; a new start request is needed.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up service_start in the sub table. If the sub takes a parameter, the start intent is
     * wrapped by the helper and passed in; with no parameter the event is raised bare; with no
     * such sub nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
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
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // handler can still reach the instance.
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; callers must start the service instead.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Firebase messaging wrapper, created in _process_globals and initialized with the "fm" event
 * prefix in _service_create. Its message and token events reach the _fm_ handlers below.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public b4a.example.dateutils _dateutils = null;
public com.quavovex.alforatnews.main _main = null;
public com.quavovex.alforatnews.starter _starter = null;
public com.quavovex.alforatnews.storydetail _storydetail = null;
public com.quavovex.alforatnews.pdfdownloader _pdfdownloader = null;
public com.quavovex.alforatnews.notificationlauncher _notificationlauncher = null;
public com.quavovex.alforatnews.contactus _contactus = null;
public com.quavovex.alforatnews.weather _weather = null;
public com.quavovex.alforatnews.cpublic _cpublic = null;
public com.quavovex.alforatnews.httputils2service _httputils2service = null;
/**
 * Starts a fresh resumable handler for each message with a null parent. The parent.mostCurrent
 * reads inside still resolve, because mostCurrent is static.
 */
public static void  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _mm) throws Exception{
ResumableSub_fm_MessageArrived rsub = new ResumableSub_fm_MessageArrived(null,_mm);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine for one message. resume loops on the state field, and each case sets the
 * next state and breaks. A return either suspends or ends the handler. An exception jumps to
 * catchState, or propagates when catchState is 0.
 */
public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
public ResumableSub_fm_MessageArrived(com.quavovex.alforatnews.firebasemessaging parent,anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _mm) {
this.parent = parent;
this._mm = _mm;
}
com.quavovex.alforatnews.firebasemessaging parent;
anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _mm;
/**
 * Locals are kept as fields so their values survive the suspension while the picture download is
 * awaited.
 */
String _stitle = "";
String _sbase64 = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _bigcontenttitle = "";
String _summarytext = "";
String _id = "";
String _bigpicture = "";
String _autocancel = "";
String _action1title = "";
String _action1tag = "";
String _action2title = "";
String _action2tag = "";
String _action3title = "";
String _action3tag = "";
String _setcustomlight = "";
String _customvibrate = "";
String _ticker = "";
String _contentinfo = "";
String _contenttext = "";
String _contenttitle = "";
String _priority = "";
String _largeicon = "";
String _sactivity = "";
String _pushtype = "";
String _activityparameter = "";
com.quavovex.alforatnews.firebasemessaging._notificationbigpicturestructure _onotificationbigpicturestructure = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpicon = null;
com.quavovex.alforatnews.nb6 _notificationnb6 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmapbigpicture = null;
com.quavovex.alforatnews.httpjob _j = null;
Object _oactivity = null;
anywheresoftware.b4a.objects.NotificationWrapper _nnotification = null;
String _sid = "";
anywheresoftware.b4a.objects.NotificationWrapper _n = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_stitle = "";
_sbase64 = "";
// The data map's title selects the branch, and body carries either the encoded payload or the
// message text.
_stitle = BA.ObjectToString(_mm.GetData().Get((Object)("title")));
_sbase64 = BA.ObjectToString(_mm.GetData().Get((Object)("body")));
if (true) break;

case 1:
// "JSON" pushes carry a base64-encoded JSON notification description in the body
this.state = 102;
// The comparison ignores case, so "json" also selects the JSON branch.
if (_stitle.equalsIgnoreCase("JSON")) { 
this.state = 3;
}else {
this.state = 71;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// The parse step is guarded by catchState 8, so bad base64 or bad JSON lands there and ends the
// handler.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body is decoded from base64 by cpublic and then parsed as a JSON object; each field below is
// read into a string.
_parser.Initialize(parent.mostCurrent._cpublic._frombase64(processBA,_sbase64));
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_bigcontenttitle = BA.ObjectToString(_root.Get((Object)("BigContentTitle")));
_summarytext = BA.ObjectToString(_root.Get((Object)("SummaryText")));
_id = BA.ObjectToString(_root.Get((Object)("ID")));
_bigpicture = BA.ObjectToString(_root.Get((Object)("BigPicture")));
_autocancel = BA.ObjectToString(_root.Get((Object)("AutoCancel")));
_action1title = BA.ObjectToString(_root.Get((Object)("Action1Title")));
_action1tag = BA.ObjectToString(_root.Get((Object)("Action1Tag")));
_action2title = BA.ObjectToString(_root.Get((Object)("Action2Title")));
_action2tag = BA.ObjectToString(_root.Get((Object)("Action2Tag")));
_action3title = BA.ObjectToString(_root.Get((Object)("Action3Title")));
_action3tag = BA.ObjectToString(_root.Get((Object)("Action3Tag")));
_setcustomlight = BA.ObjectToString(_root.Get((Object)("SetCustomLight")));
_customvibrate = BA.ObjectToString(_root.Get((Object)("CustomVibrate")));
_ticker = BA.ObjectToString(_root.Get((Object)("Ticker")));
_contentinfo = BA.ObjectToString(_root.Get((Object)("ContentInfo")));
_contenttext = BA.ObjectToString(_root.Get((Object)("ContentText")));
_contenttitle = BA.ObjectToString(_root.Get((Object)("ContentTitle")));
_priority = BA.ObjectToString(_root.Get((Object)("Priority")));
_largeicon = BA.ObjectToString(_root.Get((Object)("LargeIcon")));
_sactivity = BA.ObjectToString(_root.Get((Object)("Activity")));
_pushtype = BA.ObjectToString(_root.Get((Object)("PushType")));
_activityparameter = BA.ObjectToString(_root.Get((Object)("ActivityParameter")));
 if (true) break;

case 8:
// a payload that cannot be parsed ends the handler
this.state = 9;
this.catchState = 0;
return;

case 9:
this.state = 14;
this.catchState = 0;
// Removes the previously saved description file; any failure is dropped by state 13.
this.catchState = 13;
this.state = 11;
if (true) break;

case 11:
this.state = 14;
this.catchState = 13;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"noticication.dat");
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
_onotificationbigpicturestructure = new com.quavovex.alforatnews.firebasemessaging._notificationbigpicturestructure();
_onotificationbigpicturestructure.Initialize();
_onotificationbigpicturestructure.ID = _id;
_onotificationbigpicturestructure.BigContentTitle = _bigcontenttitle;
_onotificationbigpicturestructure.SummaryText = _summarytext;
_onotificationbigpicturestructure.BigPicture = _bigpicture;
_onotificationbigpicturestructure.Ticker = _ticker;
_onotificationbigpicturestructure.ContentInfo = _contentinfo;
_onotificationbigpicturestructure.ContentText = _contenttext;
_onotificationbigpicturestructure.ContentTitle = _contenttitle;
// Priority is parsed as a double and then truncated, so "2.7" becomes 2.
_onotificationbigpicturestructure.Priority = (int) (Double.parseDouble(_priority));
_onotificationbigpicturestructure.LargeIcon = _largeicon;
_onotificationbigpicturestructure.Action1Title = _action1title;
_onotificationbigpicturestructure.Action1Tag = _action1tag;
_onotificationbigpicturestructure.Action2Title = _action2title;
_onotificationbigpicturestructure.Action2Tag = _action2tag;
_onotificationbigpicturestructure.Action3Title = _action3title;
_onotificationbigpicturestructure.Action3Tag = _action3tag;
_onotificationbigpicturestructure.sActivity = _sactivity;
_onotificationbigpicturestructure.PushType = _pushtype;
_onotificationbigpicturestructure.ActivityParameter = _activityparameter;
 if (true) break;

case 15:
this.state = 20;
// Persists the structure to noticication.dat at offset 0. A write error is logged by state 19, and
// the notification is still built.
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
this.state = 20;
this.catchState = 19;
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"noticication.dat",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteObject((Object)(_onotificationbigpicturestructure),anywheresoftware.b4a.keywords.Common.False,(long) (0));
_raf.Flush();
_raf.Close();
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("222085719",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 if (true) break;

case 20:
this.state = 25;
this.catchState = 0;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
_bmpicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Loads the app icon from the assets. On failure, state 24 leaves the wrapper holding a null
// bitmap and logs the error.
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png");
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
_bmpicon.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("222085728",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
_notificationnb6 = new com.quavovex.alforatnews.nb6();
// Builder set up on the "DEFAULT" channel with the app's label. The icon serves as the small icon
// and, scaled to 256 by 256, as the large icon.
_notificationnb6._initialize(processBA,"DEFAULT",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"DEFAULT")._smallicon(_bmpicon)._largeicon(_bmpicon.Resize((float) (256),(float) (256),anywheresoftware.b4a.keywords.Common.True));
if (true) break;

case 26:
// a big picture takes precedence over a big text style
this.state = 54;
// Example: BigPicture "" with BigContentTitle "Headline" goes to state 53 for big text. When both
// are empty, styling is skipped and control goes straight to 54.
if (_onotificationbigpicturestructure.BigPicture.equalsIgnoreCase("")==false) { 
this.state = 28;
}else if(_onotificationbigpicturestructure.BigContentTitle.equalsIgnoreCase("")==false) { 
this.state = 53;
}if (true) break;

case 28:
this.state = 29;
// Starts uninitialized, so with no connection or a failed download IsInitialized stays false and
// no style is applied.
_bmapbigpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 if (true) break;

case 29:
this.state = 42;
// The download is tried only when cpublic reports internet; otherwise control falls through to
// state 42.
if (parent.mostCurrent._cpublic._checkforinternet(processBA)) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 41;
this.catchState = 40;
this.state = 34;
if (true) break;

case 34:
// download the big picture and wait for the job to finish
this.state = 35;
this.catchState = 40;
_j = new com.quavovex.alforatnews.httpjob();
// The job reports to this module under an empty name; the wait below receives the finished job
// directly.
_j._initialize(processBA,"",firebasemessaging.getObject());
_j._download(_onotificationbigpicturestructure.BigPicture);
// Sets a browser-like User-Agent header on the request.
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Suspends here. WaitFor registers this handler for the jobdone event with j as sender, and resume
// re-enters at state 103 with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 103;
return;
case 103:
this.state = 35;
_j = (com.quavovex.alforatnews.httpjob) result[0];
 if (true) break;

case 35:
this.state = 38;
// Only a successful job yields a bitmap. The job is released either way, in state 38 or in the
// catch at 40.
if (_j._success) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_bmapbigpicture = _j._getbitmap();
 if (true) break;

case 38:
this.state = 41;
_j._release();
 if (true) break;

case 40:
this.state = 41;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("222085753",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
_j._release();
 if (true) break;

case 41:
this.state = 42;
this.catchState = 0;
 if (true) break;

case 42:
this.state = 51;
// Errors while applying the picture style jump to state 50, which drops them without logging.
this.catchState = 50;
this.state = 44;
if (true) break;

case 44:
this.state = 45;
this.catchState = 50;
if (true) break;

case 45:
this.state = 48;
if (_bmapbigpicture.IsInitialized()) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
// The resized icon, the downloaded picture, the content title and the summary text form the
// expanded view.
_notificationnb6._bigpicturestyle(_bmpicon.Resize((float) (256),(float) (256),anywheresoftware.b4a.keywords.Common.True),_bmapbigpicture,_onotificationbigpicturestructure.ContentTitle,_onotificationbigpicturestructure.SummaryText);
 if (true) break;

case 48:
this.state = 51;
 if (true) break;

case 50:
this.state = 51;
this.catchState = 0;
 if (true) break;

case 51:
this.state = 54;
this.catchState = 0;
 if (true) break;

case 53:
this.state = 54;
// Big text style built from the content title, the summary and BigContentTitle, used when no
// picture URL was sent.
_notificationnb6._bigtextstyle(_onotificationbigpicturestructure.ContentTitle,_onotificationbigpicturestructure.SummaryText,_onotificationbigpicturestructure.BigContentTitle);
 if (true) break;

case 54:
// each action button needs both a title and a tag
this.state = 57;
if (_onotificationbigpicturestructure.Action1Title.equalsIgnoreCase("")==false && _onotificationbigpicturestructure.Action1Tag.equalsIgnoreCase("")==false) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
// Adds an action button with a null icon that launches notificationlauncher with the tag. Example:
// Action1Title "Read" with an empty Action1Tag adds no button.
_notificationnb6._addbuttonaction((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_onotificationbigpicturestructure.Action1Title,parent.mostCurrent._notificationlauncher.getObject(),_onotificationbigpicturestructure.Action1Tag);
 if (true) break;

case 57:
this.state = 60;
if (_onotificationbigpicturestructure.Action2Title.equalsIgnoreCase("")==false && _onotificationbigpicturestructure.Action2Tag.equalsIgnoreCase("")==false) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
_notificationnb6._addbuttonaction((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_onotificationbigpicturestructure.Action2Title,parent.mostCurrent._notificationlauncher.getObject(),_onotificationbigpicturestructure.Action2Tag);
 if (true) break;

case 60:
this.state = 63;
if (_onotificationbigpicturestructure.Action3Title.equalsIgnoreCase("")==false && _onotificationbigpicturestructure.Action3Tag.equalsIgnoreCase("")==false) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_notificationnb6._addbuttonaction((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_onotificationbigpicturestructure.Action3Title,parent.mostCurrent._notificationlauncher.getObject(),_onotificationbigpicturestructure.Action3Tag);
 if (true) break;

case 63:
this.state = 64;
// Options shared with the plain branch: auto cancel, ticker text as sub text, a single alert,
// public visibility and no badge.
_notificationnb6._autocancel(anywheresoftware.b4a.keywords.Common.True);
_notificationnb6._subtext(_ticker);
_notificationnb6._onlyalertonce(anywheresoftware.b4a.keywords.Common.True);
_notificationnb6._visibility("PUBLIC");
_notificationnb6._badgeicontype("NONE");
 if (true) break;

case 64:
this.state = 69;
this.catchState = 68;
this.state = 66;
if (true) break;

case 66:
this.state = 69;
this.catchState = 68;
_oactivity = new Object();
_oactivity = _onotificationbigpicturestructure.sActivity;
_notificationnb6._build(_onotificationbigpicturestructure.ContentTitle,_onotificationbigpicturestructure.ContentText,_onotificationbigpicturestructure.ActivityParameter,_oactivity);
_nnotification = new anywheresoftware.b4a.objects.NotificationWrapper();
// Builds the notification that is posted, with sActivity as the target and ActivityParameter as
// its parameter.
_nnotification = _notificationnb6._build(_onotificationbigpicturestructure.ContentTitle,_onotificationbigpicturestructure.ContentText,_onotificationbigpicturestructure.ActivityParameter,_oactivity);
// The payload ID is parsed as a number, so "7" is posted as id 7, and a non-numeric ID raises an
// error that state 68 logs. Cancelling first clears any notification under the same id, so the new
// post replaces it.
_nnotification.Cancel((int)(Double.parseDouble(_onotificationbigpicturestructure.ID)));
_nnotification.Notify((int)(Double.parseDouble(_onotificationbigpicturestructure.ID)));
 if (true) break;

case 68:
this.state = 69;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("222085808",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 69:
this.state = 102;
this.catchState = 0;
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
// "SILENT" pushes show nothing
this.state = 101;
// Ignores case, so "silent" also suppresses the notification.
if (_stitle.equalsIgnoreCase("SILENT")) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 101;
 if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = 100;
this.catchState = 99;
this.state = 79;
if (true) break;

case 79:
this.state = 80;
this.catchState = 99;
// The id from the data map decides the target of the notification.
_sid = BA.ObjectToString(_mm.GetData().Get((Object)("id")));
 if (true) break;

case 80:
// id "0" shows a plain notification opening main, any other id opens the story
this.state = 97;
// Example: id "0" builds a plain notification at state 82, while id "1234" builds a story
// notification at state 84.
if (_sid.equalsIgnoreCase("0")) { 
this.state = 82;
}else {
this.state = 84;
}if (true) break;

case 82:
this.state = 97;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_mm.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_mm.GetData().Get((Object)("body"))),parent.mostCurrent._main.getObject());
// The fixed id 1 means each later id "0" push replaces the previous plain notification.
_n.Notify((int) (1));
 if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 90;
this.catchState = 89;
this.state = 87;
if (true) break;

case 87:
this.state = 90;
this.catchState = 89;
_bmpicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png");
 if (true) break;

case 89:
this.state = 90;
// After the icon catch, errors again go to the outer handler at state 99.
this.catchState = 99;
_bmpicon.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("222085864",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 90:
this.state = 91;
this.catchState = 99;
_notificationnb6 = new com.quavovex.alforatnews.nb6();
// Same builder setup as the JSON branch, including the "DEFAULT" channel and the scaled icon.
_notificationnb6._initialize(processBA,"DEFAULT",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"DEFAULT")._smallicon(_bmpicon)._largeicon(_bmpicon.Resize((float) (256),(float) (256),anywheresoftware.b4a.keywords.Common.True));
_notificationnb6._autocancel(anywheresoftware.b4a.keywords.Common.True);
_notificationnb6._subtext(_ticker);
_notificationnb6._onlyalertonce(anywheresoftware.b4a.keywords.Common.True);
_notificationnb6._visibility("PUBLIC");
_notificationnb6._badgeicontype("NONE");
 if (true) break;

case 91:
this.state = 96;
this.catchState = 95;
this.state = 93;
if (true) break;

case 93:
this.state = 96;
this.catchState = 95;
_oactivity = new Object();
// The notification opens storydetail, with the push id passed as its parameter.
_oactivity = parent.mostCurrent._storydetail.getObject();
_notificationnb6._build(_mm.GetData().Get((Object)("title")),_mm.GetData().Get((Object)("body")),_sid,_oactivity);
_nnotification = new anywheresoftware.b4a.objects.NotificationWrapper();
_nnotification = _notificationnb6._build(_mm.GetData().Get((Object)("title")),_mm.GetData().Get((Object)("body")),_sid,_oactivity);
// Example: id "1234" posts as 1234 and replaces any earlier notification with that id. A
// non-numeric id throws here, and state 95 logs it.
_nnotification.Cancel((int)(Double.parseDouble(_sid)));
_nnotification.Notify((int)(Double.parseDouble(_sid)));
 if (true) break;

case 95:
this.state = 96;
this.catchState = 99;
anywheresoftware.b4a.keywords.Common.LogImpl("222085892",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 96:
this.state = 97;
this.catchState = 99;
 if (true) break;

case 97:
this.state = 100;
 if (true) break;

// Outer handler for the whole non-silent plain branch; it logs anything not caught inside.
case 99:
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("222085908",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 100:
this.state = 101;
this.catchState = 0;
 if (true) break;

case 101:
this.state = 102;
 if (true) break;

case 102:
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e0) {
            // With no active catch state the exception leaves resume. Otherwise the loop continues
            // at the catch state, with the exception recorded so LastException can report it.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * The body is empty; the message handler gets the job result through WaitFor instead.
 */
public static void  _jobdone(com.quavovex.alforatnews.httpjob _j) throws Exception{
}
/**
 * Persists the refreshed token through _updatefcmtoken and returns an empty string.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
_updatefcmtoken(_token);
return "";
}
/**
 * Reads the long timestamp at offset 0 written by _resetpushinfo. Returns 0 when the file is
 * missing or the read fails.
 */
public static long  _getpushlastdate(String _filename) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
long _cpd = 0L;
_cpd = 0L;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,anywheresoftware.b4a.keywords.Common.False);
_cpd = _raf.ReadLong((long) (0));
_raf.Flush();
_raf.Close();
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("222347795",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return _cpd;
}
/**
 * True only when FirstRun.dat exists and its stored millisecond time is more than six days old as
 * a calendar period. Example: 10 days gives Days 10 and true; 5 days 23 hours gives false. A
 * missing file gives false.
 */
public static boolean  _isnotfirstrun() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _sr = null;
String _storedms = "";
long _cpd = 0L;
b4a.example.dateutils._period _p = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FirstRun.dat")) { 
_sr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_sr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FirstRun.dat").getObject()));
_storedms = _sr.ReadAll();
_sr.Close();
_cpd = (long) (Double.parseDouble(_storedms));
_p = new b4a.example.dateutils._period();
_p = mostCurrent._dateutils._periodbetween(processBA,_cpd,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// more than six days since the first run
return (_p.Days>6) || (_p.Months>0) || (_p.Years>0);
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Push rate check: false when the file's time lies within the given hours with no full day or
 * month between. Example: stored 3 hours ago with hours 6 gives Days 0 and Hours 3, so false; 2
 * days ago gives true. A missing file counts as valid, and a failed read yields time 0, which also
 * gives true.
 */
public static boolean  _isvalidpush(String _filename,int _hours) throws Exception{
long _cpd = 0L;
b4a.example.dateutils._period _p = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_cpd = _getpushlastdate(_filename);
_p = new b4a.example.dateutils._period();
_p = mostCurrent._dateutils._periodbetween(processBA,_cpd,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_p.Days<=0 && _p.Months<=0 && _p.Hours<=_hours) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Creates the wrapper without initializing it; _service_create initializes it.
 */
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
/**
 * Replaces the file with the current time stored as a long at offset 0, which _getpushlastdate
 * reads back. The delete and the write fail independently and only log.
 */
public static String  _resetpushinfo(String _filename) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);};
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("222413319",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
try { 
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,anywheresoftware.b4a.keywords.Common.False);
_raf.WriteLong(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(long) (0));
_raf.Flush();
_raf.Close();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("222413331",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Writes the current time as decimal text only when FirstRun.dat is absent, so the first recorded
 * time is never overwritten here. _isnotfirstrun parses it back.
 */
public static String  _savefirstrun() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _w = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FirstRun.dat")==anywheresoftware.b4a.keywords.Common.False) { 
_w = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_w.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FirstRun.dat",anywheresoftware.b4a.keywords.Common.False).getObject()));
_w.Write(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_w.Flush();
_w.Close();
 };
return "";
}
/**
 * Initializing _fm with "fm" links its events to the _fm_ handlers; this must happen before any
 * message arrives.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_fm.Initialize(processBA,"fm");
// silent low-importance notification used while the service runs in the foreground
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
// Silent, low-importance notification with empty texts that the ServiceHelper shows while running
// in automatic foreground. Service start ends that mode with StopAutomaticForeground.
_n.Initialize2(2);
_n.setIcon("icon_transparent");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_n.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),"");
mostCurrent._service.AutomaticForegroundNotification = (android.app.Notification)(_n.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Starts the resumable start handler with a null parent; its static references still resolve.
 */
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.quavovex.alforatnews.firebasemessaging parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
com.quavovex.alforatnews.firebasemessaging parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// An uninitialized intent skips delivery, but the token update still runs.
if (_startingintent.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Hands the start intent to the wrapper, which raises the fm events for any message it carries.
parent._fm.HandleIntent((android.content.Intent)(_startingintent.getObject()));
 if (true) break;

case 6:
this.state = -1;
// Sleep(0) suspends here and resumes at state 7 on a later pass, so the foreground stop and the
// token save run after the intent has been handed off.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
parent.mostCurrent._service.StopAutomaticForeground();
_updatefcmtoken(_fm.getToken());
if (true) break;

            }
        }
    }
}
/**
 * Subscribes to two topics: the package name, and the package name plus "." plus main's platform.
 * Example: platform "android" gives com.quavovex.alforatnews.android. Separate try blocks let the
 * second subscription run even if the first fails.
 */
public static String  _subscribetotopics() throws Exception{
try { 
_fm.SubscribeToTopic(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("221954565",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try { 
_fm.SubscribeToTopic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"."+mostCurrent._main._platform);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("221954571",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Delete then write keeps only the latest token in fcm_token.dat. Each step logs its own failure,
 * so a failed delete still tries the write.
 */
public static String  _updatefcmtoken(String _newtoken) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcm_token.dat");
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
anywheresoftware.b4a.keywords.Common.LogImpl("222609924",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcm_token.dat",_newtoken);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("222609933",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Record of one JSON notification description. The message handler fills it from the payload and
 * writes it to noticication.dat as an object.
 */
public static class _notificationbigpicturestructure{
public boolean IsInitialized;
public String BigContentTitle;
public String SummaryText;
public String ID;
public String BigPicture;
public boolean AutoCancel;
public String Action1Title;
public String Action1Tag;
public String Action2Title;
public String Action2Tag;
public String Action3Title;
public String Action3Tag;
public int[] SetCustomLight;
public long[] CustomVibrate;
public String Ticker;
public String ContentInfo;
public String ContentText;
public String ContentTitle;
public int Priority;
public String LargeIcon;
public String sActivity;
public String PushType;
public String ActivityParameter;
/**
 * Resets every field to empty, false, zero or empty arrays and sets IsInitialized; the handler
 * calls it before assigning fields.
 */
public void Initialize() {
IsInitialized = true;
BigContentTitle = "";
SummaryText = "";
ID = "";
BigPicture = "";
AutoCancel = false;
Action1Title = "";
Action1Tag = "";
Action2Title = "";
Action2Tag = "";
Action3Title = "";
Action3Tag = "";
SetCustomLight = new int[0];
CustomVibrate = new long[0];
Ticker = "";
ContentInfo = "";
ContentText = "";
ContentTitle = "";
Priority = 0;
LargeIcon = "";
sActivity = "";
PushType = "";
ActivityParameter = "";
}
@Override
        public String toString() {
            // Formats the record through BA's type-to-string helper.
            return BA.TypeToString(this, false);
        }}
}
