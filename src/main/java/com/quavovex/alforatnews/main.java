/*
 * Runs the app's launcher activity on the BA event runtime: Android lifecycle, key, menu and
 * permission callbacks become named events such as activity_create and activity_resume. These
 * events reach the static underscore subs at the bottom of the class through a process-wide BA.
 * onCreate installs an empty BALayout, and WaitForLayout polls until the layout has a width;
 * afterFirstLayout then builds the per-instance BA and raises globals, activity_create and
 * activity_resume in that order. The static mostCurrent marks the live instance, and callbacks and
 * posted runnables check it so a replaced instance raises no events.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance that last ran onCreate or onResume; onPause sets it to null. afterFirstLayout,
	 * ResumeMessage and WaitForLayout act only while it still points at the expected instance.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the first measured layout has been handled, and reset by onCreate
	 * so each new instance runs afterFirstLayout once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process; it is passed to that event as the
	 * first-time flag and then cleared, so later instances see false.
	 */
	static boolean isFirst = true;
    /**
     * Guard for initializeProcessGlobals; once true, later calls from this activity or from any
     * service do nothing.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every main instance for the life of the process; created by the first onCreate
	 * only.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it stays null until then, which is why onResume
	 * only posts ResumeMessage once it is set.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, for example through AddMenuItem in _activity_create, and turned into
     * Android menu entries in onCreateOptionsMenu; null while no item has been added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * it is set to null in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists results: null means not checked yet, after which true or false is kept for
     * this instance's lifetime.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ttypeface = null;
    public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ttypefacebold = null;
    public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ttypefacelight = null;
    public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ttypefacemedium = null;
    public static String _sbaseurl = "";
    public static String _platform = "";
    public static String _token = "";
    public dateutils _dateutils = null;
    public contactus _contactus = null;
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
        // The process-wide BA is made once per process. A later instance reuses it and closes a
        // paused previous instance, so only one main stays alive.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.quavovex.alforatnews",
                    "com.quavovex.alforatnews.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // The process stays marked paused from here until afterFirstLayout, after activity_create,
        // or ResumeMessage sets it unpaused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops any earlier instance's activity BA reference; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Resetting the flag lets WaitForLayout run the setup for this instance. When
        // startFromActivity returns true the waiter is posted here with a 5 ms delay; otherwise it
        // stays with the starter helper, which was given it as an argument.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance after the first non-zero layout, and does nothing if another instance
     * has become current meanwhile. The activity BA and ActivityWrapper must exist before globals
     * and activity_create run, and activity_create must run before isFirst is cleared and before
     * activity_resume.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.quavovex.alforatnews", "com.quavovex.alforatnews.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts ViewWrapper's id counter at 0 for the views of this new activity.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.alforatnews.main", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // A service's onCreate may already have run the process globals; in that case the
            // guard inside makes this call a no-op.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because the create event runs the activity_create sub, which may have
            // changed mostCurrent.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called by reflection and only from API 11 on, so the
                // menu is rebuilt after activity_create has had the chance to add items.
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

    /**
     * Creates the list on first use. Items keep their insertion order, and duplicates are kept,
     * each becoming its own menu entry.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * A hook returning true takes over menu building. Otherwise each stored item becomes an entry
     * with its title, optional icon and click listener. The method returns false when there is
     * neither a hook result nor any item, and Android then shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection keeps this from failing to link on API levels without ActionBar; there
            // the exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                // The event name is lowercased with BA.cul to match the lowercase sub names; for
                // example, mnuContactUs produces the event mnucontactus_click, handled by
                // _mnucontactus_click below.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // android.R.id.home is the action-bar home button and raises activity_actionbarhomeclick;
        // every other item goes to the default handling.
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
        // Always returns true, so the menu is shown whatever the hook does.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // Raised only when the sub exists, with the new focus state as its single argument.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class so other modules can start this activity by class, in the same way
     * _mnucontactus_click starts contactus.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * A hook that returns true consumes the key. Otherwise, if an activity_keypress sub exists,
     * Back on API 18 and later is posted to run after this callback and reported as handled at
     * once, while other keys run the sub immediately. When there is no sub, default handling
     * applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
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
                // runDirectly returns false only when the sub returned false for a non-Back key,
                // and that key then falls through to super.onKeyDown.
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
        // The key-up is consumed by a hook returning true or by an activity_keyup sub returning
        // true or nothing (null); only an explicit false lets default handling run.
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean consumed = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current, fully created instance handles the pause: it raises activity_pause
        // with whether the activity is finishing, then clears mostCurrent. If it is not finishing,
        // it keeps a weak link to itself so the next onCreate can finish it.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            mostCurrent = null;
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
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume event is posted, not raised, and only once the activity BA exists. On a first
        // start activityBA is still null, and afterFirstLayout raises activity_resume itself.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data intent goes only to the process BA; the hook receives just the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission in the result becomes its own activity_permissionresult event carrying
        // the permission name and whether it was granted, so two permissions give two events. An
        // empty result raises nothing.
        for (int index = 0; index < permissions.length; index++) {
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[]{permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED});
        }
    }

    public static void initializeProcessGlobals() {
        // Each module's process globals are set once per process, whichever module starts first.
        if (!main.processGlobalsRun) {
            main.processGlobalsRun = true;
            try {
                dateutils._process_globals();
                main._process_globals();
                starter._process_globals();
                storydetail._process_globals();
                pdfdownloader._process_globals();
                firebasemessaging._process_globals();
                notificationlauncher._process_globals();
                contactus._process_globals();
                weather._process_globals();
                cpublic._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                // Failures are rethrown unchecked; processGlobalsRun is already true by then, so a
                // later call will not retry.
                throw new RuntimeException(e);
            }
        }
    }
/**
 * Runs once per process through initializeProcessGlobals. It creates the four typeface wrappers
 * and sets the fixed base URL, platform and token values held in these public statics.
 */
public static String  _process_globals() throws Exception{
_ttypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_ttypefacebold = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_ttypefacelight = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_ttypefacemedium = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_sbaseurl = "https://riversidedaily.example";
_platform = "android";
_token = "alforatnews-android";
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Loads the fonts and the splash layout, and adds the action bar item that opens the contact form.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._cpublic._inittypeface(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
// The event name mnuContactUs reaches the _mnucontactus_click sub below through the lowercased
// name built in onCreateOptionsMenu.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("اتصل بنا"),"mnuContactUs");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _mnucontactus_click() throws Exception{
// Starts the contact form activity through the class returned by contactus.getObject.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contactus.getObject()));
return "";
}

    /**
     * Posted by onResume. It holds the instance weakly and raises activity_resume only if that
     * instance is still mostCurrent when the message runs, so an activity that was paused or
     * replaced in the meantime gets no resume event.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            if (current != null && current == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (current == main.mostCurrent) {
                    main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress for one key, either immediately through runDirectly or later as a
     * posted runnable with kc set. A false result for Back finishes the activity; any other
     * result, including none, counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the item's click event from the UI with the item title as the sender, and always
     * reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    // Polls until the layout has a size, then runs the first-layout setup once.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Does nothing once the setup has run or while no instance is current. A width of 0
            // means the layout has not been measured yet, so the waiter posts itself again in 5
            // ms.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Pins the measured height and width into the layout params, and sets the flag
                    // before calling afterFirstLayout so any further run of the waiter stops at
                    // the first check.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
