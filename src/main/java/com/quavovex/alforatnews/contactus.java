/*
 * Runs a contact form screen: four text fields and a send label in a scroll view under a header
 * bar with a back label and a logo. onCreate creates the process-wide processBA on first use and
 * installs a BALayout. WaitForLayout then builds the per-instance activityBA and raises the
 * globals and activity_create events, and _activity_create builds the views. Tapping send checks
 * the fields in _lblsend_click, and _sendmail then runs ResumableSub_SendMail, which posts the
 * form, waits for the job, parses the JSON reply and shows a toast. The static mostCurrent is how
 * the static event subs and the resumable sub reach the live instance's views.
 */
package com.quavovex.alforatnews;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class contactus extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub below dereferences it,
	 * so they assume an instance is current.
	 */
	public static contactus mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout just before afterFirstLayout, so
	 * the first-layout setup runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag; it becomes false after the first create in
	 * the process and stays false for later instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances in the process; it is created only when it is still null in
	 * onCreate, and carries the hooks and events.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, null until afterFirstLayout builds it; onResume uses that null to skip
	 * posting a resume event before the first layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu adds no items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the sub lookup; null means the lookup has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _pnltotal = null;
    public ScrollViewWrapper _sv = null;
    public LayoutValues _lv = null;
    public StringUtils _su = null;
    /**
     * Created with four entries in _globals; _lblsend_click reads them in order as name, subject,
     * email and message.
     */
    public EditTextWrapper[] _edtdata = null;
    public IME _oime = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public storydetail _storydetail = null;
    public pdfdownloader _pdfdownloader = null;
    public firebasemessaging _firebasemessaging = null;
    public notificationlauncher _notificationlauncher = null;
    public weather _weather = null;
    public cpublic _cpublic = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA; later instances take the else
        // branch and finish a stale paused instance.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.quavovex.alforatnews",
                    "com.quavovex.alforatnews.contactus");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (contactus).");
                previous.finish();
            }
        }
        // Kept paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before content is added, so this must come before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the old activity BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true;
        // waitForLayout is also handed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced mostCurrent while layout was pending; in that case no
        // setup is done for this one.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.quavovex.alforatnews", "com.quavovex.alforatnews.contactus");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering before this instance's views are built.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode, SHELL is raised on the first create only, and CREATE is raised every
            // time before the activity wrapper is reinitialized.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.alforatnews.contactus", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals first, then the "globals" event, which creates the view wrappers
            // that activity_create needs; swapping these with the create event would leave those
            // fields null.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (contactus) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again after the create event: resume is raised and the pause flag cleared
            // only while this instance is still current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (contactus) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is reached by reflection and only on HONEYCOMB or later,
                // so the menu is rebuilt with items added during create; a failure is printed and
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // First item creates the list; duplicates are kept and each one becomes its own menu
        // entry.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when the app defines activity_actionbarhomeclick;
            // the ActionBar calls go through reflection and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles menu creation wins over the stored items. With no hook and no items
        // this returns false, and Android then shows no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            // Set by reflection for the same API-level reason.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul; a click raises that name plus
                // "_click".
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action-bar home button raises its own event instead of going through the stored menu
        // items.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        // Always true, so the menu is always shown after the hook has had a chance to change it.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when the sub exists, which saves an event dispatch on every focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class used as the event target, for example when the send job is initialized.
     */
    public static Class<?> getObject() {
        return contactus.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key. Otherwise, when activity_keypress exists,
        // Back on JELLY_BEAN_MR2 or later is posted to the handler and consumed at once, and other
        // keys are dispatched directly. In this file the keypress sub always returns false, so
        // Back finishes the activity in HandleKeyDelayed and any other key falls through to
        // super.onKeyDown.
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            // Looked up once per instance and then reused from the cache.
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean consumed = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A null result counts as consumed; only an explicit false falls through to the
                // default key-up handling.
                if (consumed == null || consumed) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent and not the one that started the
        // activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause work is done only for the current instance after its first layout, when _activity
        // exists.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            // isFinishing is reported as UserClosed: true when the activity is closing, false when
            // it is only being backgrounded.
            BA.LogInfo("** Activity (contactus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // With mostCurrent cleared, a pending ResumeMessage or layout poll does nothing for
            // this instance until onResume sets it again.
            mostCurrent = null;
            // Only an instance that is not finishing is remembered, so a later onCreate can finish
            // it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared whichever instance is destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null and resume is raised by afterFirstLayout;
        // after that it is posted through ResumeMessage on every onResume.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook receives only the request and result codes,
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raising "globals" runs _globals, which creates fresh view wrappers for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, paired by index with whether that
        // grant equals PERMISSION_GRANTED; two permissions give two events.
        for (int index = 0; index < permissions.length; index++) {
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[]{permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED});
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection; any
            // failure, including a missing method, is rethrown wrapped in a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Coroutine for sending the form. Each call to resume runs states until it suspends at WaitFor or
 * Sleep, or until it reaches state -1. Fields hold the values that must survive between calls.
 */
public static class ResumableSub_SendMail extends BA.ResumableSub {

/**
 * Stores the trimmed field values checked by _lblsend_click; the body reaches the UI only through
 * mostCurrent.
 */
public ResumableSub_SendMail(com.quavovex.alforatnews.contactus parent,String _name,String _subject,String _email,String _message) {
this.parent = parent;
this._name = _name;
this._subject = _subject;
this._email = _email;
this._message = _message;
}
com.quavovex.alforatnews.contactus parent;
httpjob _j = null;
String _sdata = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
anywheresoftware.b4a.objects.collections.Map _data = null;
String _succesmessage = "";
anywheresoftware.b4a.objects.collections.Map _error = null;
int _code = 0;
anywheresoftware.b4a.objects.collections.Map _mpmessage = null;
String _errormessage = "";
String _name;
String _subject;
String _email;
String _message;

// States continue after WaitFor/Sleep; catchState picks the handler state on an exception.
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each break leaves the switch with a new state and the loop runs it; only return statements,
    // including the one in state -1, leave resume.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 34;
// Without a connection the next state is 34, which ends the sub with no dialog or toast.
if (mostCurrent._cpublic._checkforinternet(mostCurrent.activityBA)) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The progress dialog is shown as not cancelable until ProgressDialogHide runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._please_wait),anywheresoftware.b4a.keywords.Common.False);
_j = new httpjob();
_j._initialize(processBA,"",contactus.getObject());
// Email, name, subject and message are URL-encoded as UTF-8, so a name "A B" is sent as "A+B";
// platform and token are appended as they are.
_j._poststring(mostCurrent._main._sbaseurl +"/api/contact/send","platform="+mostCurrent._main._platform +"&token="+mostCurrent._main._token +"&email="+java.net.URLEncoder.encode(_email,"UTF-8")+"&name="+java.net.URLEncoder.encode(_name,"UTF-8")+"&subject="+java.net.URLEncoder.encode(_subject,"UTF-8")+"&message="+java.net.URLEncoder.encode(_message,"UTF-8"));
_j._getrequest().SetHeader("Content-Type","application/x-www-form-urlencoded");
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_j._getrequest().SetContentEncoding("UTF8");
// WaitFor registers this sub for the job's jobdone event; state 35 is set before returning, so the
// next resume call starts there with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 35;
return;
case 35:
this.state = 4;
_j = (httpjob) result[0];
// The dialog is hidden once the reply arrives; state 33 also hides it on every exit path.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 4:
this.state = 33;
// A failed job skips straight to state 33.
if (_j._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sdata = "";
_sdata = _j._getstring();
 if (true) break;

case 7:
this.state = 32;
// An empty body skips parsing and also ends at state 33.
if (anywheresoftware.b4a.keywords.Common.Not(_sdata.equalsIgnoreCase(""))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// A body that is not JSON goes to state 37, which only logs it.
this.catchState = 37;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_sdata);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The result field is turned into a string and compared ignoring case, so a JSON true or a string
// "True" both take the success branch.
_result = BA.ObjectToString(_root.Get((Object)("result")));
if (true) break;

case 10:
this.state = 31;
// After parsing, catchState goes back to 0, so an exception in a state with no handler is thrown
// out of resume.
this.catchState = 0;
if (_result.equalsIgnoreCase("true")) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get((Object)("data"))));
 if (true) break;

case 13:
this.state = 18;
// Exceptions while showing the success message are logged in state 17 and end at state 18.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
_succesmessage = BA.ObjectToString(_data.Get((Object)("message")));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_succesmessage),anywheresoftware.b4a.keywords.Common.True);
// Waits 1000 ms after the toast; state 36 then finishes the activity.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 36;
return;
case 36:
this.state = 18;
mostCurrent._activity.Finish();
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("225362478",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 18:
this.state = 31;
this.catchState = 0;
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 30;
// Exceptions while reading the error object are logged in state 29 and do not reach the caller.
this.catchState = 29;
this.state = 23;
if (true) break;

case 23:
this.state = 24;
this.catchState = 29;
_error = new anywheresoftware.b4a.objects.collections.Map();
_error.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get((Object)("error"))));
_code = (int) (BA.ObjectToNumber(_error.Get((Object)("code"))));
_mpmessage = new anywheresoftware.b4a.objects.collections.Map();
_mpmessage.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_error.Get((Object)("message"))));
 if (true) break;

case 24:
this.state = 27;
// Only the first entry of the error message map is shown, so an error with two messages shows one
// toast; an empty map shows none.
if (_mpmessage.getSize()!=0) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_errormessage = BA.ObjectToString(_mpmessage.GetValueAt((int) (0)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_errormessage),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("225362493",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = 34;
// Common exit for success, server error, failed job, empty body and parse failure, so the dialog
// is hidden on each of these paths.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 34:
this.state = -1;
if (true) break;

case 37:
this.state = 33;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("225362500",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

            }
        } catch (Exception e) {
            // With no handler set, the exception propagates; otherwise resume continues at the
            // handler state and records the exception so LastException can log it.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Layout values are read before _createui, which sizes the logo from them. _createui must run
 * before _createform, because the form is added to the scroll view panel that _createui
 * initializes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._cpublic._inittypeface(mostCurrent.activityBA);
mostCurrent._oime.Initialize("");
_createui();
_createform();
return "";
}
/**
 * Hides the keyboard on Back and always returns false, so HandleKeyDelayed finishes the activity
 * for Back and every other key gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._oime.HideKeyboard(mostCurrent.activityBA);
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Styles all four fields alike, then sets single-line, gravity and hints per index and lays them
 * out at fixed shares of the screen.
 */
public static String  _createform() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _r = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblsend = null;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._edtdata.length-1);
_r = (int) (0) ;
// Inclusive bound of length-1, so indices 0 to 3 are styled; each field gets its own white
// drawable with a 5dip corner and a 1dip gray border.
for (;_r <= limit3 ;_r = _r + step3 ) {
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._edtdata[_r].Initialize(mostCurrent.activityBA,"");
mostCurrent._edtdata[_r].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edtdata[_r].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._edtdata[_r].setTypeface((android.graphics.Typeface)(mostCurrent._main._ttypeface.getObject()));
mostCurrent._edtdata[_r].setTextSize((float) (18));
mostCurrent._edtdata[_r].setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._edtdata[_r].setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
mostCurrent._edtdata[_r].setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }
};
// The first three fields are single-line; the message field stays multi-line with text at the top,
// and no hint is set on it.
mostCurrent._edtdata[(int) (0)].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (1)].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (2)].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (3)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edtdata[(int) (0)].setHint("الاسم");
mostCurrent._edtdata[(int) (1)].setHint("الموضوع");
mostCurrent._edtdata[(int) (2)].setHint("البريد الإلكتروني");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._intcolor2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0));
_lblsend = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsend.Initialize(mostCurrent.activityBA,"lblSend");
_lblsend.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lblsend.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblsend.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblsend.setText(BA.ObjectToCharSequence("إرسال"));
_lblsend.setTypeface((android.graphics.Typeface)(mostCurrent._main._ttypefacemedium.getObject()));
_lblsend.setTextSize((float) (14));
// Positions are percentages of screen height. The fields at 0, 10 and 20 are 8 tall; the message
// starts at 30 and is 42.5 tall, ending at 72.5. Send sits at 77.5 with height 8, ending at 85.5,
// and the panel height of 87.5 leaves 2 below it.
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._edtdata[(int) (0)].getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._edtdata[(int) (1)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._edtdata[(int) (2)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._edtdata[(int) (3)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (42.5),mostCurrent.activityBA));
mostCurrent._sv.getPanel().AddView((android.view.View)(_lblsend.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (77.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._sv.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (87.5),mostCurrent.activityBA));
return "";
}
/**
 * Builds a full-screen gray panel with a header 10% tall, and places the scroll view below it with
 * a 2.5%-of-width margin on the left and top.
 */
public static String  _createui() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
mostCurrent._pnltotal.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (225),(int) (225),(int) (225)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnltotal.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheader.Initialize(mostCurrent.activityBA,"");
_pnlheader.setColor(mostCurrent._starter._intcolor1);
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setText(BA.ObjectToCharSequence("alforat news"));
// Text size scales with screen height: with a height of 800 px and a density of 2 this gives
// 80*300/2000 = 12.
_lbltitle.setTextSize((float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)*300/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imglogo.Initialize(mostCurrent.activityBA,"");
_imglogo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
// The logo is decoded from the assets sampled to about half the screen width and a fifth of its
// height, which is why _lv must be filled first.
_imglogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"title.jpg",(int) (mostCurrent._lv.Width/(double)2),(int) (mostCurrent._lv.Height/(double)5)).getObject()));
// The event prefix "lblBack" routes clicks to _lblback_click.
_lblback.Initialize(mostCurrent.activityBA,"lblBack");
_lblback.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblback.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblback.setTextSize((float) (23));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf060))));
_pnlheader.AddView((android.view.View)(_lblback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_pnlheader.AddView((android.view.View)(_imglogo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32.4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._pnltotal.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The scroll view's height of 90% minus the top margin keeps its bottom at the screen edge.
mostCurrent._pnltotal.AddView((android.view.View)(mostCurrent._sv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA));
return "";
}
/**
 * Creates new wrappers for each instance, so _createui and _createform always initialize fresh
 * objects; each of the four array slots is filled, never null.
 */
public static String  _globals() throws Exception{
mostCurrent._pnltotal = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lv = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._edtdata = new anywheresoftware.b4a.objects.EditTextWrapper[(int) (4)];
{
int d0 = mostCurrent._edtdata.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._edtdata[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
mostCurrent._oime = new anywheresoftware.b4a.objects.IME();
return "";
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * The keyboard is hidden before finishing so it does not remain over the previous screen.
 */
public static String  _lblback_click() throws Exception{
mostCurrent._oime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * Trimmed values are checked in field order; the first empty one gets a toast and focus, so "  "
 * as the name focuses field 0. Only when all four are nonempty is the mail sent, and the email
 * format is not checked.
 */
public static String  _lblsend_click() throws Exception{
String _name = "";
String _subject = "";
String _email = "";
String _message = "";
_name = mostCurrent._edtdata[(int) (0)].getText().trim();
_subject = mostCurrent._edtdata[(int) (1)].getText().trim();
_email = mostCurrent._edtdata[(int) (2)].getText().trim();
_message = mostCurrent._edtdata[(int) (3)].getText().trim();
if (_name.equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._please_fill_out_field),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (0)].RequestFocus();
 }else if(_subject.equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._please_fill_out_field),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (1)].RequestFocus();
 }else if(_email.equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._please_fill_out_field),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (2)].RequestFocus();
 }else if(_message.equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._please_fill_out_field),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtdata[(int) (3)].RequestFocus();
 }else {
_sendmail(_name,_subject,_email,_message);
 }
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The sub runs at once on the calling thread until its first WaitFor, or to the end when there is
 * no connection.
 */
public static void  _sendmail(String _name,String _subject,String _email,String _message) throws Exception{
ResumableSub_SendMail rsub = new ResumableSub_SendMail(null,_name,_subject,_email,_message);
rsub.resume(processBA, null);
}

    /**
     * Holds only a weak reference, and raises resume only if that instance is still mostCurrent
     * when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            contactus current = contactus.mostCurrent;
            if (current != null && current == activity.get()) {
                contactus.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (contactus) Resume **");
                if (current == contactus.mostCurrent) {
                    contactus.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result from the sub means handled. An explicit false finishes the
         * activity for Back and returns true, and for any other key returns false so default
         * handling runs.
         */
        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) contactus.processBA.raiseEvent2(contactus.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    contactus.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender.
            contactus.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    // Polls until the layout has a size, then runs the first-layout setup once.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops once setup has run or when no instance is current; a width of 0 means no
            // layout yet, so it retries after 5 ms. Otherwise it fixes the layout params to the
            // measured size before running setup.
            if (!contactus.afterFirstLayout && contactus.mostCurrent != null) {
                if (contactus.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    contactus.mostCurrent.layout.getLayoutParams().height = contactus.mostCurrent.layout.getHeight();
                    contactus.mostCurrent.layout.getLayoutParams().width = contactus.mostCurrent.layout.getWidth();
                    contactus.afterFirstLayout = true;
                    contactus.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
