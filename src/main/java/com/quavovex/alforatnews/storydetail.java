/*
 * Shows one news story: on resume it reads a numeric notification tag from the starting intent,
 * posts a request for that story id, parses the JSON reply into a _storydetailstructure and lays
 * the story out inside a scroll view. The Android lifecycle methods at the top forward each
 * callback to the B4A runtime through processBA, which raises named events (globals,
 * activity_create, activity_resume, activity_pause and others) that are dispatched to the static
 * underscore methods further down. The static handlers read their views through mostCurrent, which
 * holds the live instance between onCreate/onResume and onPause. Steps that must wait for an HTTP
 * reply or a permission answer run as ResumableSub state machines that return from resume() and
 * are re-entered with the awaited event's arguments. Media is picked in a fixed order (video, then
 * YouTube, then a plain thumbnail), and every view below it is stacked by adding to a running
 * vertical offset.
 */
package com.quavovex.alforatnews;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import pack.ImageView2;

/**
 * Implements B4AActivity so the runtime can add menu items and raise events on this instance;
 * every event handler below is static and shares state through the static fields.
 */
public class storydetail extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is in
	 * the foreground; WaitForLayout, ResumeMessage and afterFirstLayout compare against it to drop
	 * work meant for an instance that is no longer current.
	 */
	public static storydetail mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the root layout has a
	 * size, so the first-layout setup runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * _activity_create as FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept for every later instance; the static
	 * handlers raise events and record exceptions through it, so it must exist before any handler
	 * runs.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout; it is null between onCreate and the first
	 * layout pass, which is how onResume tells a fresh creation from a return to a running
	 * instance.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it stays null onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance, so only one copy of this screen stays
     * open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Overwritten in _globals and passed through _frombase64 in _playyoutubevideo before it
     * reaches the player.
     */
    public static String _youtube_developer_key = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnltotal = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public com.glide.Hitex_Glide _glide = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.IntentWrapper _oldintent = null;
/**
 * Id of the story last requested by GetStoryDetail; _lblshare_click sends it with the analytics
 * event and SaveImage builds the saved file name from it.
 */
public static int _intselectedid = 0;
public anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
/**
 * Static, created once by _process_globals, so it outlives a single instance; _activity_pause
 * pauses it and _fillstorydetail initializes and prepares it for a story with a video.
 */
public static anywheresoftware.b4a.objects.SimpleExoPlayerWrapper _player1 = null;
public anywheresoftware.b4a.objects.YouTubeStandalonePlayerWrapper _youtubeplayer = null;
public anywheresoftware.b4a.keywords.LayoutValues _lv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimgfullscreen = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfullscreen = null;
public b4a.example.dateutils _dateutils = null;
public com.quavovex.alforatnews.main _main = null;
public com.quavovex.alforatnews.starter _starter = null;
public com.quavovex.alforatnews.pdfdownloader _pdfdownloader = null;
public com.quavovex.alforatnews.firebasemessaging _firebasemessaging = null;
public com.quavovex.alforatnews.notificationlauncher _notificationlauncher = null;
public com.quavovex.alforatnews.contactus _contactus = null;
public com.quavovex.alforatnews.weather _weather = null;
public com.quavovex.alforatnews.cpublic _cpublic = null;
public com.quavovex.alforatnews.httputils2service _httputils2service = null;

/**
 * Holds one story as read from the "data" object of the server reply; _fillstorydetail reads it
 * and also appends to additional_images_url, so Initialize must run first to create that list and
 * the attribute map.
 */
public static class _storydetailstructure{
public boolean IsInitialized;
public String id;
public String title;
public String text_summary;
public String text_description;
public String time_publish_view;
public String hits;
public String largeUrl;
public String mediumUrl;
public String thumbUrl;
public anywheresoftware.b4a.objects.collections.List additional_images_url;
public anywheresoftware.b4a.objects.collections.Map attributeList;
/**
 * Gives every string field an empty value and creates an empty list and map; GetStoryDetail then
 * overwrites the fields it reads from the reply.
 */
public void Initialize() {
IsInitialized = true;
id = "";
title = "";
text_summary = "";
text_description = "";
time_publish_view = "";
hits = "";
largeUrl = "";
mediumUrl = "";
thumbUrl = "";
additional_images_url = new anywheresoftware.b4a.objects.collections.List();
attributeList = new anywheresoftware.b4a.objects.collections.Map();
}
@Override
		public String toString() {
			// Formats the structure's fields through the runtime's generic type formatter, used
			// when the structure is logged.
			return BA.TypeToString(this, false);
		}}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates processBA, loads the hot-swappable subs and
		// records the display density for dip conversions; later instances reuse all of these.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.alforatnews", "com.quavovex.alforatnews.storydetail");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (storydetail).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout clears the flag, so events are not
        // treated as running in a visible activity before the UI exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView below, or the window call
		// fails.
		if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }

        // Drops the shared reference to the old activity context until afterFirstLayout stores the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Clears the flag so the WaitForLayout posted below performs the first-layout setup for
		// this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout check is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise nothing is posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Runs once per instance after the root layout is measured: it builds the activity context,
     * raises globals and activity_create, then marks the activity resumed and raises
     * activity_resume.
     */
    private void afterFirstLayout() {
        // Another instance may have become current while the layout check was pending; setup for
        // this one is skipped.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.alforatnews", "com.quavovex.alforatnews.storydetail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity and the activity wrapper is
        // rebuilt for that mode before any user events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.alforatnews.storydetail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both before activity_create,
        // because _activity_create and _createui use the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (storydetail) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after activity_create, so its handler sees true on the first creation in
        // the process.
        isFirst = false;
        // The create handler may have started another activity or finished this one, changing
        // mostCurrent; resume is skipped in that case.
        if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (storydetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so that items added
        // during activity_create are shown; a failing call is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
try {
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			// Each entry gets its icon and, on API 11 and later, is asked to show in the action
			// bar when there is room, if the item requested it.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lower-cased with the runtime's locale, so an item named "mnuShare"
            // raises "mnushare_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home id is routed to activity_actionbarhomeclick and consumed. Other ids go to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
     else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Returns true in every case so the menu is always shown; the hook gets the menu for changes
    // but cannot cancel it.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Only forwards the start callback to any registered hook.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null); 
}
 /**
  * Only forwards the stop callback to any registered hook.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null); 
}
    /**
     * Raises activity_windowfocuschanged only when such a handler exists, passing the new focus
     * state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * The class object is what HttpJob and the PDF downloader use as their event target, so
	 * replies reach this activity's static handlers.
	 */
	public static Class<?> getObject() {
		return storydetail.class;
	}
	/**
	 * Cached per instance after the first key event so subExists is looked up once for key presses
	 * and once for key releases.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled in a posted message and reported as
			// consumed at once; whether the activity then finishes depends on the handler's answer
			// in that later message.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (storydetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here is what makes a pending ResumeMessage or WaitForLayout for
        // this instance do nothing.
        mostCurrent = null;
        // Only an instance that stays alive in the background is remembered, so a later onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        if (processBA.runHook("ondestroy", this, null))
                        return;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        if (processBA.runHook("onresume", this, null))
                        return;
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
	/**
	 * Raises the globals event, which runs _globals and creates fresh view and helper wrappers for
	 * this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Each permission raises its own activity_permissionresult event.
		for (int i = 0;i < permissions.length;i++) {
			// Each event carries the permission name and whether it was granted; the WaitFor in
			// lblPDF_Click and SaveImage receives these two values.
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true,
					new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED});
			
		}
			
	}
    /**
     * Runs the process globals defined on the main class by reflection; any failure is rethrown as
     * an unchecked exception, stopping the activity setup.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    // Retries until the root layout has been measured, then runs the first-layout setup.
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout parameters to the measured size so the views added later are
			// positioned against stable dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Raises activity_resume on a returning instance from a posted message; it holds only a weak
     * reference so a pending message does not keep a destroyed instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            storydetail mc = mostCurrent;
			// Does nothing if the instance that posted it is no longer the current one.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (storydetail) Resume **");
            // The current instance is checked once more before the event, as it may have changed
            // since the first check.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Delivers a key press to activity_keypress either directly or from a posted message,
	 * finishing the activity when back is not consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false on the back key finishes this
			// activity, and false on any other key lets the caller fall back to default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Raises "<eventname>_click" with the item's title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
/**
 * The device layout values are read before _createui because it sizes the logo bitmap from
 * _lv.Width and _lv.Height; the story itself is loaded later from _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._cpublic._inittypeface(mostCurrent.activityBA);
_createui();
return "";
}
/**
 * Only the back key is considered: with the full-screen image showing it hides the overlay and
 * returns True to consume the key; otherwise it returns False, so HandleKeyDelayed finishes the
 * activity, and other keys get default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._pnlimgfullscreen.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._pnlimgfullscreen.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlimgfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Pauses the shared player on every pause; an exception from the player is recorded and ignored so
 * pausing always completes.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
_player1.Pause();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
return "";
};
return "";
}
/**
 * Loads a story only when the starting intent differs from the one last handled, so resuming with
 * the same intent does not reload the story.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _newintent = null;
String _tag = "";
try {
_newintent = new anywheresoftware.b4a.objects.IntentWrapper();
_newintent = mostCurrent._activity.GetStartingIntent();
// The handled intent is remembered before loading, so a failing load is not retried on the next
// resume with the same intent.
if (_newintent.IsInitialized() && (_newintent.equals(mostCurrent._oldintent)) == false) { 
mostCurrent._oldintent = _newintent;
if (_newintent.HasExtra("Notification_Tag")) { 
_tag = BA.ObjectToString(_newintent.GetExtra("Notification_Tag"));
// Only numeric tags are used; the value is parsed as a double and cast, so "42" and "42.0" both
// load story 42, and a non-numeric tag is ignored.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_tag)) { 
_getstorydetail((int)(Double.parseDouble(_tag)));
 };
 };
 } 
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("219398683",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Builds the fixed frame: a full-screen grey panel, a header 10%y tall, the scroll view that
 * _fillstorydetail fills, and a full-screen image overlay added last so it is drawn above
 * everything else.
 */
public static String  _createui() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblexitfullscreen = null;
mostCurrent._pnltotal.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (225),(int) (225),(int) (225)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnltotal.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheader.Initialize(mostCurrent.activityBA,"");
_pnlheader.setColor(mostCurrent._starter._intcolor1);
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbltitle.setText(BA.ObjectToCharSequence("riverside daily"));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setTextSize((float) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)*300)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imglogo.Initialize(mostCurrent.activityBA,"");
_imglogo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
// The logo bitmap is sampled to at most half the layout width and a fifth of its height, limiting
// memory for the decoded image.
_imglogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"title.jpg",(int) (mostCurrent._lv.Width/(double)2),(int) (mostCurrent._lv.Height/(double)5)).getObject()));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name routes taps on this label to _lblback_click.
_lblback.Initialize(mostCurrent.activityBA,"lblBack");
_lblback.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblback.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblback.setTextSize((float) (23));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf060))));
_pnlheader.AddView((android.view.View)(_lblback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The logo is centered in the header: 33.8%x plus half of its 32.4%x width gives 50%x.
_pnlheader.AddView((android.view.View)(_imglogo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32.4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._pnltotal.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The scroll view starts 2.5%x below the 10%y header and is 90%y minus 2.5%x tall, so its bottom
// meets the screen bottom; its 95%x width at 2.5%x left leaves equal margins.
mostCurrent._pnltotal.AddView((android.view.View)(mostCurrent._sv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA)));
_lblexitfullscreen = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name routes taps on this label to _lblexitfullscreen_click.
_lblexitfullscreen.Initialize(mostCurrent.activityBA,"lblExitFullScreen");
_lblexitfullscreen.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblexitfullscreen.setTextColor(mostCurrent._starter._intcolor2);
_lblexitfullscreen.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_lblexitfullscreen.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblexitfullscreen.setTextSize((float) (30));
// Giving the overlay the event name "ignore" makes taps on it go to _ignore_click, so they are
// taken by the overlay rather than by the views beneath it.
mostCurrent._pnlimgfullscreen.Initialize(mostCurrent.activityBA,"ignore");
// Alpha 200 out of 255 over black darkens the story behind the full-screen image.
mostCurrent._pnlimgfullscreen.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
// The overlay starts hidden; _imgthumbnail_click shows it, and the back key or the exit label
// hides it.
mostCurrent._pnlimgfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgfullscreen.Initialize(mostCurrent.activityBA,"");
mostCurrent._imgfullscreen.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
mostCurrent._pnlimgfullscreen.AddView((android.view.View)(mostCurrent._imgfullscreen.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The exit label sits 85%x from the left and 2%y from the top, over the full-screen image.
mostCurrent._pnlimgfullscreen.AddView((android.view.View)(_lblexitfullscreen.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.WRAP_CONTENT);
mostCurrent._pnltotal.AddView((android.view.View)(mostCurrent._pnlimgfullscreen.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Lays out one story inside the scroll view's panel, top to bottom, keeping the next free y
 * position in _lastusedheight; any exception in the whole layout is logged and leaves the views
 * added so far.
 */
public static String  _fillstorydetail(storydetail._storydetailstructure _ostory) throws Exception{
String _text_description = "";
String _text_summary = "";
String _youtube = "";
String _video = "";
String _pdf = "";
String[] _link = null;
boolean _additionalimagesfound = false;
boolean _showpdf = false;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
com.glide.Hitex_ImageView _imgthumbnail = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcontent = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvisit = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
uk.co.martinpearman.b4a.text.Html _html = null;
uk.co.martinpearman.b4a.objects.labelextras.LabelExtras _labelextras = null;
uk.co.martinpearman.b4a.text.method.LinkMovementMethod _lmm = null;
uk.co.martinpearman.b4a.text.SpannableStringBuilder _spnbuilder = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshare = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
int _sharewidth = 0;
int _datewidth = 0;
int _lastusedheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlvideo = null;
String _lnk = "";
com.glide.Hitex_ImageView _imgimage = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgyoutube = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlplayyoutube = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpdf = null;
try {
_text_description = _ostory.text_description;
_text_summary = _ostory.text_summary;
// Image tags are removed before entities are decoded; if cleaning fails, the text keeps whatever
// steps already succeeded.
try {
_text_description = _removetags(_text_description);
_text_description = _removehtmlentity(_text_description);
_text_summary = _removetags(_text_summary);
_text_summary = _removehtmlentity(_text_summary);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("220119568",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_youtube = "";
_video = "";
_pdf = "";
// Ten slots are pre-filled with empty strings, so slots for missing attributes are skipped by the
// loop below.
_link = new String[(int) (10)];
java.util.Arrays.fill(_link,"");
_additionalimagesfound = false;
_showpdf = false;
try {
// Attributes are read only when the map exists and has entries; otherwise every media and link
// value stays empty.
if (_ostory.attributeList.IsInitialized() && _ostory.attributeList.getSize()!=0) { 
_youtube = BA.ObjectToString(_ostory.attributeList.Get((Object)("youtube")));
_video = BA.ObjectToString(_ostory.attributeList.Get((Object)("video")));
_pdf = BA.ObjectToString(_ostory.attributeList.Get((Object)("pdf")));
_link[(int) (0)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-1")));
_link[(int) (1)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-2")));
_link[(int) (2)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-3")));
_link[(int) (3)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-4")));
_link[(int) (4)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-5")));
_link[(int) (5)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-6")));
_link[(int) (6)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-7")));
_link[(int) (7)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-8")));
_link[(int) (8)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-9")));
_link[(int) (9)] = BA.ObjectToString(_ostory.attributeList.Get((Object)("link-10")));
 };
 } 
       catch (Exception e38) {
			processBA.setLastException(e38); };
{
final int step47 = 1;
final int limit47 = (int) (_link.length-1);
// Walks indices 0 to 9 and appends each non-empty link after any URLs already taken from the
// reply's additional_images_url list.
for (int i = (int) (0) ; (step47 > 0 && i <= limit47) || (step47 < 0 && i >= limit47); i = ((int)(0 + i + step47)) ) {
if ((_link[i]).equals("") == false) { 
_ostory.additional_images_url.Add((Object)(_link[i]));};
 }
};
// The two flags decide below whether the extra image list and the PDF button are added.
_additionalimagesfound = (_ostory.additional_images_url.getSize()!=0);
_showpdf = ((_pdf).equals("") == false);
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubtitle.Initialize(mostCurrent.activityBA,"");
_imgthumbnail = new com.glide.Hitex_ImageView();
// The event name makes taps and long taps on the thumbnail go to _imgthumbnail_click and
// _imgthumbnail_longclick.
_imgthumbnail.Initialize(processBA,"imgThumbnail");
_imgthumbnail.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_lblcontent = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcontent.Initialize(mostCurrent.activityBA,"");
_lblvisit = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvisit.Initialize(mostCurrent.activityBA,"");
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldate.Initialize(mostCurrent.activityBA,"");
final com.glide.Hitex_RequestOptions _ops = new com.glide.Hitex_RequestOptions();
_ops.Initialize().CenterCrop();
// The large image is loaded with CenterCrop under the event prefix "Glide", so _glide_ongetbitmap
// receives the bitmap and stores it for the full-screen view.
mostCurrent._glide.GetBitmap2(mostCurrent.activityBA,"Glide",(android.widget.ImageView)(_imgthumbnail.getObject()),_ostory.largeUrl,_ops);
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltitle.setText(BA.ObjectToCharSequence(_ostory.title));
_lbltitle.setTypeface(mostCurrent._main._ttypefacebold.getObject());
_lbltitle.setTextSize((float) (20));
_lblsubtitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblsubtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblsubtitle.setText(BA.ObjectToCharSequence(_text_summary));
_lblsubtitle.setTypeface(mostCurrent._main._ttypeface.getObject());
_lblsubtitle.setTextSize((float) (16));
_lblcontent.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblcontent.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblcontent.setTypeface(mostCurrent._main._ttypeface.getObject());
_lblcontent.setTextSize((float) (16));
try {
_html = new uk.co.martinpearman.b4a.text.Html();
_labelextras = new uk.co.martinpearman.b4a.objects.labelextras.LabelExtras();
_lmm = new uk.co.martinpearman.b4a.text.method.LinkMovementMethod();
_spnbuilder = new uk.co.martinpearman.b4a.text.SpannableStringBuilder();
// The description is rendered as HTML into a spannable, and the link movement method makes links
// in it respond to taps.
_spnbuilder.Initialize(_html.FromHtml(_text_description));
_lblcontent.setText(BA.ObjectToCharSequence(_spnbuilder.getObject()));
_labelextras.SetMovementMethod((android.widget.TextView)(_lblcontent.getObject()),_lmm.GetInstance());
 } 
       catch (Exception e97) {
			processBA.setLastException(e97); };
_lbldate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbldate.setText(BA.ObjectToCharSequence(_ostory.time_publish_view));
_lbldate.setTypeface(mostCurrent._main._ttypefacelight.getObject());
_lbldate.setTextSize((float) (14));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
// Builds the views line: the hit count in gray light type, then a FontAwesome glyph in the second
// theme color; each pair of Pop calls closes one Color and Typeface span.
_csb.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Typeface(mostCurrent._main._ttypefacelight.getObject()).Append(BA.ObjectToCharSequence(_ostory.hits+" ")).Pop().Pop().Color(mostCurrent._starter._intcolor2).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf06e)))).Pop().Pop();
_csb.PopAll();
_lblvisit.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblvisit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblvisit.setTypeface(mostCurrent._main._ttypefacelight.getObject());
_lblvisit.setTextSize((float) (14));
_lblvisit.setText(BA.ObjectToCharSequence(_csb.getObject()));
_lblshare = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name routes taps on the share label to _lblshare_click.
_lblshare.Initialize(mostCurrent.activityBA,"lblShare");
_lblshare.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblshare.setTextColor(mostCurrent._starter._intcolor2);
_lblshare.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1e0))));
_lblshare.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblshare.setTextSize((float) (14));
final String _sharelink = "https://riversidedaily.example/news/share/"+_ostory.id;
// The share text is title, a blank line, summary, description and a story link built from the id,
// with every tag replaced by a space; _lblshare_click reads it back from the tag.
_lblshare.setTag((Object)(_removetags2(_removetags(_ostory.title))+"\n\n"+_removetags2(_text_summary)+"\n"+_removetags2(_text_description)+"\n"+_sharelink));
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cs.Initialize((android.view.View)(mostCurrent._activity.getObject()));
// The share label width is its measured glyph width plus 5%x; the date width is measured exactly
// so the date can be right-aligned below.
_sharewidth = (int) (_cs.MeasureStringWidth(_lblshare.getText(),_lblshare.getTypeface(),_lblshare.getTextSize())+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
_datewidth = (int) (_cs.MeasureStringWidth(_lbldate.getText(),_lbldate.getTypeface(),_lbldate.getTextSize()));
// Media goes first at y 0; each later view is placed at this offset and then moves it down by its
// own height.
_lastusedheight = 0;
// A video attribute wins over YouTube, which wins over the plain thumbnail; the video panel is
// 38%y tall and the offset moves 39%y, leaving 1%y below it.
if (_video.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
try {
_pnlvideo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlvideo.Initialize(mostCurrent.activityBA,"");
mostCurrent._sv.getPanel().AddView((android.view.View)(_pnlvideo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA));
_lastusedheight = (int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_player1.Initialize(processBA,"player");
// The player view is set up only after LoadLayout has filled _simpleexoplayerview1 from the "exo"
// layout; a failure here is logged and the rest of the story is still laid out.
_pnlvideo.LoadLayout("exo",mostCurrent.activityBA);
_player1.Prepare(_player1.CreateUriSource(_video));
mostCurrent._simpleexoplayerview1.setPlayer(_player1);
 } 
       catch (Exception e135) {
			processBA.setLastException(e135);
anywheresoftware.b4a.keywords.Common.LogImpl("220119752",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 }else if(anywheresoftware.b4a.keywords.Common.Not(_youtube.equalsIgnoreCase(""))) { 
// When no video id can be taken from the link, no media view is added and the title starts at y 0.
final String _videoid = _getvideoid(_youtube);
if (_videoid.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sv.getPanel().AddView((android.view.View)(_imgthumbnail.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA));
// The offset becomes the thumbnail's height plus 1%y.
_lastusedheight = (int) (_imgthumbnail.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_pnlplayyoutube = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlplayyoutube.Initialize(mostCurrent.activityBA,"pnlPlayYouTube");
// The panel's tag carries the video id that _pnlplayyoutube_click plays; _inityoutube replaces it
// with "-1" when the player is not supported.
_pnlplayyoutube.setTag((Object)(_videoid));
_imgyoutube = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgyoutube.Initialize(mostCurrent.activityBA,"");
_imgyoutube.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_imgyoutube.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_youtube.png",(int) (mostCurrent._lv.Width/(double)3),(int) (mostCurrent._lv.Height/(double)5)).getObject()));
// The icon is centered over the thumbnail: 38.7%x plus half of 17.6%x is 47.5%x, half of the 95%x
// width, and 15.5%y plus half of 7%y is 19%y, half of the 38%y height.
_pnlplayyoutube.AddView((android.view.View)(_imgyoutube.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38.7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17.6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._sv.getPanel().AddView((android.view.View)(_pnlplayyoutube.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA));
_inityoutube(_pnlplayyoutube);
 };
 }else {
mostCurrent._sv.getPanel().AddView((android.view.View)(_imgthumbnail.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA));
_lastusedheight = (int) (_imgthumbnail.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
 };
// The title is placed at the offset with wrap-content height, and the offset grows by its measured
// multi-line height.
mostCurrent._sv.getPanel().AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),_lastusedheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.WRAP_CONTENT);
_lastusedheight = (int) (_lastusedheight+mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),(CharSequence)(_lbltitle.getText())));
// The date is right-aligned: with a 1000 px wide screen and a 200 px date, its left edge is 950 −
// 25 − 200 = 725 px.
mostCurrent._sv.getPanel().AddView((android.view.View)(_lbldate.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA)-_datewidth),_lastusedheight,_datewidth,anywheresoftware.b4a.keywords.Common.WRAP_CONTENT);
// The views label ends 2.5%x left of the date (20%x back, 17.5%x wide); it and the share label
// share the date's row, whose height is the date text height.
mostCurrent._sv.getPanel().AddView((android.view.View)(_lblvisit.getObject()),(int) (_lbldate.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),_lastusedheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17.5),mostCurrent.activityBA),(int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldate.getObject()),(CharSequence)(_lbldate.getText()))));
mostCurrent._sv.getPanel().AddView((android.view.View)(_lblshare.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),_lastusedheight,_sharewidth,(int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldate.getObject()),(CharSequence)(_lbldate.getText()))));
_lastusedheight = (int) (_lastusedheight+mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldate.getObject()),(CharSequence)(_lbldate.getText())));
// The summary is added only when non-empty, 2%y below the previous view, and the offset includes
// that gap.
if (_lblsubtitle.getText().equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sv.getPanel().AddView((android.view.View)(_lblsubtitle.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),(int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.WRAP_CONTENT);
_lastusedheight = (int) (_lastusedheight+mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsubtitle.getObject()),(CharSequence)(_lblsubtitle.getText()))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
 };
// The description follows the same rule as the summary, with its own 2%y gap.
if (_lblcontent.getText().equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sv.getPanel().AddView((android.view.View)(_lblcontent.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),(int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.WRAP_CONTENT);
_lastusedheight = (int) (_lastusedheight+mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lblcontent.getObject()),(CharSequence)(_lblcontent.getText()))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
 };
if (_additionalimagesfound) { 
_lastusedheight = (int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
{
final anywheresoftware.b4a.BA.IterableList group105 = _ostory.additional_images_url;
final int groupLen105 = group105.getSize()
;int index105 = 0;
;
// Each extra image is 38%y tall with a 1%y gap, loaded under the prefix "GlideAdditionalImage";
// reusing the event name imgThumbnail gives these images the thumbnail's tap and long-tap
// handlers.
for (; index105 < groupLen105;index105++){
_lnk = BA.ObjectToString(group105.Get(index105));
_imgimage = new com.glide.Hitex_ImageView();
_imgimage.Initialize(processBA,"imgThumbnail");
mostCurrent._sv.getPanel().AddView((android.view.View)(_imgimage.getObject()),(int) (0),_lastusedheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA));
_lastusedheight = (int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (39),mostCurrent.activityBA));
final com.glide.Hitex_RequestOptions _ops2 = new com.glide.Hitex_RequestOptions();
_ops2.Initialize().CenterCrop();
mostCurrent._glide.GetBitmap2(mostCurrent.activityBA,"GlideAdditionalImage",(android.widget.ImageView)(_imgimage.getObject()),_lnk,_ops2);
 }
};
 };
// The PDF button's tag holds the PDF link read by lblPDF_Click, and 12%y is reserved below the
// offset for the button.
if (_showpdf) { 
_lastusedheight = (int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lblpdf = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpdf.Initialize(mostCurrent.activityBA,"lblPDF");
_lblpdf.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblpdf.setTextColor(mostCurrent._starter._intcolor2);
_lblpdf.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblpdf.setTextSize((float) (25));
_lblpdf.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c1))));
_lblpdf.setTag((Object)(_pdf));
mostCurrent._sv.getPanel().AddView((android.view.View)(_lblpdf.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42.5),mostCurrent.activityBA),_lastusedheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.WRAP_CONTENT);
_lastusedheight = (int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
 };
// The inner panel is sized to the final offset plus 1%y, which sets how far the scroll view can
// scroll.
mostCurrent._sv.getPanel().setHeight((int) (_lastusedheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._sv.getPanel().Invalidate();
 } 
       catch (Exception e161) {
			processBA.setLastException(e161);
anywheresoftware.b4a.keywords.Common.LogImpl("220119853",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Starts the load state machine; this call returns at the first wait, and the rest runs when the
 * HTTP job completes.
 */
public static void  _getstorydetail(int _storyid) throws Exception{
ResumableSub_GetStoryDetail rsub = new ResumableSub_GetStoryDetail(null,_storyid);
rsub.resume(processBA, null);
}
/**
 * Each case is one step; state names the next step, and catchState names the step that handles an
 * exception, with 0 meaning the exception is rethrown.
 */
public static class ResumableSub_GetStoryDetail extends BA.ResumableSub {
public ResumableSub_GetStoryDetail(com.quavovex.alforatnews.storydetail parent,int _storyid) {
this.parent = parent;
this._storyid = _storyid;
}
com.quavovex.alforatnews.storydetail parent;
int _storyid;
com.quavovex.alforatnews.httpjob _j = null;
String _sdata = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
anywheresoftware.b4a.objects.collections.List _error = null;
com.quavovex.alforatnews.storydetail._storydetailstructure _ostory = null;
anywheresoftware.b4a.objects.collections.Map _data = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The id is stored before the request so share and image saving use it even if the load later
// fails.
parent._intselectedid = _storyid;
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// Views from any previous story are removed first; a failure here only logs (state 5) and the load
// continues.
parent.mostCurrent._sv.getPanel().RemoveAllViews();
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("219791883",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 6:
this.state = 38;
this.catchState = 0;
// Without internet a toast is shown and the sub ends at state 38, without showing the progress
// dialog.
if (parent.mostCurrent._cpublic._checkforinternet(parent.mostCurrent.activityBA)) { 
this.state = 8;
}else {
this.state = 37;
}if (true) break;

case 8:
this.state = 9;
// The progress dialog shown here is hidden in state 35, which every path after the request passes
// through.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._starter._please_wait),anywheresoftware.b4a.keywords.Common.False);
_j = new com.quavovex.alforatnews.httpjob();
_j._initialize(processBA,"",storydetail.getObject());
// The body is form-encoded from main's platform and token values plus the story id, matching the
// Content-Type header set next.
_j._poststring(parent.mostCurrent._main._sbaseurl+"/api/news/story/single","platform="+parent.mostCurrent._main._platform+"&token="+parent.mostCurrent._main._token+"&id="+BA.NumberToString(_storyid));
_j._getrequest().SetHeader("Content-Type","application/x-www-form-urlencoded");
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_j._getrequest().SetContentEncoding("UTF8");
// The sub returns here; the jobdone event raised with this job resumes it at state 39, where
// result[0] is the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 39;
return;
case 39:
this.state = 9;
_j = (com.quavovex.alforatnews.httpjob) result[0];
;
 if (true) break;

case 9:
this.state = 35;
// A failed job shows its error message (state 34); both outcomes then reach state 35, which hides
// the dialog and releases the job.
if (_j._success) { 
this.state = 11;
}else {
this.state = 34;
}if (true) break;

case 11:
this.state = 12;
_sdata = "";
_sdata = _j._getstring();
 if (true) break;

case 12:
this.state = 32;
// An empty body skips parsing and goes straight to cleanup.
if (anywheresoftware.b4a.keywords.Common.Not(_sdata.equalsIgnoreCase(""))) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// A body that is not JSON goes to state 40, which logs it; the dialog is then hidden and the job
// released at state 35.
this.catchState = 40;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_sdata);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_result = BA.ObjectToString(_root.Get((Object)("result")));
_error = new anywheresoftware.b4a.objects.collections.List();
// The reply's "error" value is wrapped as a list so it can be shown in the toast of state 30.
_error.setObject((java.util.List)(_root.Get((Object)("error"))));
if (true) break;

case 15:
this.state = 31;
this.catchState = 0;
// Only a "result" value equal to "true", ignoring case, leads to building the story; any other
// value shows the error toast.
if (_result.equalsIgnoreCase("true")) { 
this.state = 17;
}else {
this.state = 30;
}if (true) break;

case 17:
this.state = 18;
_ostory = new com.quavovex.alforatnews.storydetail._storydetailstructure();
_ostory.Initialize();
_data = new anywheresoftware.b4a.objects.collections.Map();
// The story fields are copied one by one from the reply's "data" object into a freshly initialized
// structure.
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get((Object)("data"))));
_ostory.id = BA.ObjectToString(_data.Get((Object)("id")));
_ostory.title = BA.ObjectToString(_data.Get((Object)("title")));
_ostory.text_summary = BA.ObjectToString(_data.Get((Object)("text_summary")));
_ostory.text_description = BA.ObjectToString(_data.Get((Object)("text_description")));
_ostory.time_publish_view = BA.ObjectToString(_data.Get((Object)("time_publish_view")));
_ostory.hits = BA.ObjectToString(_data.Get((Object)("hits")));
_ostory.largeUrl = BA.ObjectToString(_data.Get((Object)("largeUrl")));
_ostory.mediumUrl = BA.ObjectToString(_data.Get((Object)("mediumUrl")));
_ostory.thumbUrl = BA.ObjectToString(_data.Get((Object)("thumbUrl")));
if (true) break;

case 18:
this.state = 23;
// The extra image list and the attribute map are each read inside their own handler (states 22 and
// 27), which continue without logging, so a failure in either still lets the story be shown.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
_ostory.additional_images_url.setObject((java.util.List)(_data.Get((Object)("additional_images_url"))));
 if (true) break;

case 22:
this.state = 23;
this.catchState = 0;
 if (true) break;

case 23:
this.state = 28;
this.catchState = 0;
this.catchState = 27;
this.state = 25;
if (true) break;

case 25:
this.state = 28;
this.catchState = 27;
_ostory.attributeList.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_data.Get((Object)("attributeList"))));
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
 if (true) break;

case 28:
this.state = 31;
this.catchState = 0;
// Lays the parsed story out; by now the scroll panel has been emptied in state 3.
_fillstorydetail(_ostory);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._starter._error_msg+" : "+BA.ObjectToString(_error)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 31:
this.state = 32;
;
 if (true) break;

case 32:
this.state = 35;
;
 if (true) break;

case 34:
this.state = 35;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_j._errormessage),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 35:
this.state = 38;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_j._release();
 if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._starter._no_internet_connection),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 38:
this.state = -1;
;
if (true) break;

case 40:
this.state = 35;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("219791931",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;
}
}catch (Exception e0) {
			
// With catchState 0 the exception leaves resume; otherwise it is recorded and the loop continues
// at the handler state.
if (catchState == 0)
    throw e0;
else {
    state = catchState;
processBA.setLastException(e0);}
            }
        }
    }
}
/**
 * Left empty: the WaitFor in GetStoryDetail receives the jobdone event for the job it started.
 */
public static void  _jobdone(com.quavovex.alforatnews.httpjob _j) throws Exception{
}
/**
 * Returns everything after the first "=", so "watch?v=abc123" gives "abc123"; with no "=" indexOf
 * gives −1, the start becomes 0 and the whole string is returned.
 */
public static String  _getvideoid(String _fulllink) throws Exception{
String _videoid = "";
try {
_videoid = "";
_videoid = _fulllink.substring((int) (_fulllink.indexOf("=")+1),_fulllink.length());
if (true) return _videoid;
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("220447239",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (true) return "";
return "";
}
/**
 * Shows the loaded bitmap in the thumbnail and also keeps it in Tag2, where _imgthumbnail_click
 * looks for it.
 */
public static String  _glide_ongetbitmap(Object _imageview,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
com.glide.Hitex_ImageView _imgthumbnail1 = null;
try {
_imgthumbnail1 = new com.glide.Hitex_ImageView();
_imgthumbnail1.setObject((ImageView2)(_imageview));
_imgthumbnail1.setBitmap((android.graphics.Bitmap)(_bitmap.getObject()));
_imgthumbnail1.setTag2((Object)(_bitmap.getObject()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("220185095",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Stores the bitmap in Tag2 for the full-screen view, then shows it through _setimageview with
 * FIT_CENTER scaling instead of setting it directly.
 */
public static String  _glideadditionalimage_ongetbitmap(Object _imageview,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
com.glide.Hitex_ImageView _imgthumbnail1 = null;
try {
_imgthumbnail1 = new com.glide.Hitex_ImageView();
_imgthumbnail1.setObject((ImageView2)(_imageview));
_imgthumbnail1.setTag2((Object)(_bitmap.getObject()));
_setimageview((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgthumbnail1.getObject()))),_bitmap,"fitcenter");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("220250632",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Runs from the globals event for each new instance, before activity_create, replacing every view
 * and helper wrapper so no handler touches views from an earlier instance; the selected id goes
 * back to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._pnltotal = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._glide = new com.glide.Hitex_Glide();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._oldintent = new anywheresoftware.b4a.objects.IntentWrapper();
_intselectedid = 0;
mostCurrent._simpleexoplayerview1 = new anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper();
mostCurrent._youtube_developer_key = "QUl6YVN5QWtGOEZ5U0dlNS1YUVdhNkFESTVTb2NmVWVObUxKczBN";
mostCurrent._youtubeplayer = new anywheresoftware.b4a.objects.YouTubeStandalonePlayerWrapper();
mostCurrent._lv = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._pnlimgfullscreen = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgfullscreen = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Absorbs taps on the full-screen overlay without doing anything.
 */
public static String  _ignore_click() throws Exception{
return "";
}
/**
 * Opens the full-screen overlay with the bitmap kept in the sender's Tag2; if none has been stored
 * yet the IsInitialized check leaves the overlay hidden.
 */
public static String  _imgthumbnail_click() throws Exception{
com.glide.Hitex_ImageView _osender = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
try {
_osender = new com.glide.Hitex_ImageView();
_osender.setObject((ImageView2)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_osender.getTag2()));
if (_bmp.IsInitialized()) { 
_setimageview(mostCurrent._imgfullscreen,_bmp,"fitcenter");
mostCurrent._pnlimgfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("220643856",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Saves the bitmap currently shown in the tapped view; a view with no bitmap saves nothing.
 */
public static String  _imgthumbnail_longclick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
try {
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject(_imageview.getBitmap());
if (_bmp.IsInitialized()) { 
_saveimage(_bmp);
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("220578318",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * When CheckPlayerSupported does not report "SUCCESS" a message box shows the reason, and the tag
 * "-1" makes later taps show a toast instead of playing.
 */
public static String  _inityoutube(anywheresoftware.b4a.objects.PanelWrapper _pnlplayyoutube) throws Exception{
try {
mostCurrent._youtubeplayer.Initialize("YouTube");
if ((mostCurrent._youtubeplayer.CheckPlayerSupported()).equals("SUCCESS") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._starter._youtube_not_available+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._youtubeplayer.CheckPlayerSupported()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
_pnlplayyoutube.setTag((Object)("-1"));
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("221037068",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Finishes this activity when the header's back label is tapped.
 */
public static String  _lblback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Hides the full-screen overlay if it is showing.
 */
public static String  _lblexitfullscreen_click() throws Exception{
if (mostCurrent._pnlimgfullscreen.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlimgfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Starts the PDF state machine; this call returns at the permission wait.
 */
public static void  _lblpdf_click() throws Exception{
ResumableSub_lblPDF_Click rsub = new ResumableSub_lblPDF_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for storage permission, then opens the PDF named by the tapped label's tag: an existing
 * file in the app's external subfolder opens at once, and a missing one is downloaded first and
 * opened by _pdfdownloaderdone.
 */
public static class ResumableSub_lblPDF_Click extends BA.ResumableSub {
public ResumableSub_lblPDF_Click(com.quavovex.alforatnews.storydetail parent) {
this.parent = parent;
}
com.quavovex.alforatnews.storydetail parent;
anywheresoftware.b4a.objects.LabelWrapper _osender = null;
String _sdownloadlink = "";
String _permission = "";
boolean _result = false;
String _sfilename = "";
anywheresoftware.b4a.objects.collections.Map _maplinks = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_osender = new anywheresoftware.b4a.objects.LabelWrapper();
_osender.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)));
_sdownloadlink = BA.ObjectToString(_osender.getTag());
// The request is followed by a wait for the activity_permissionresult event, whose permission name
// and granted flag resume the sub at state 27.
parent.mostCurrent._starter._rp.CheckAndRequest(processBA,parent.mostCurrent._starter._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
this.state = 26;
// Without the permission the sub ends at state 26 with no message.
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_sfilename = "";
// The file name is the text after the last "/", so a link ending "/files/report.pdf" gives
// "report.pdf".
_sfilename = _sdownloadlink.substring((int) (_sdownloadlink.lastIndexOf("/")+1),_sdownloadlink.length());
 if (true) break;

case 4:
this.state = 25;
if ((_sdownloadlink.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_maplinks = new anywheresoftware.b4a.objects.collections.Map();
_maplinks.Initialize();
_maplinks.Put((Object)("SelectedPDF"),(Object)(_sdownloadlink));
 if (true) break;

case 7:
this.state = 24;
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_sfilename)==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._starter._downloading_file_please_wait),anywheresoftware.b4a.keywords.Common.False);
// The downloader is told which class and sub to call when done, so _pdfdownloaderdone runs here
// after the delayed Download call.
parent.mostCurrent._pdfdownloader._parent = storydetail.getObject();
parent.mostCurrent._pdfdownloader._callbackfunction = "PDFDownloaderDone";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._pdfdownloader.getObject()),"Download",(Object)(_maplinks));
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("220316193",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 15:
this.state = 24;
this.catchState = 0;
;
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// An existing file is opened with a VIEW intent of type application/pdf through a chooser; if
// starting it fails, state 22 shows a toast.
_i.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_sfilename));
_i.SetType("application/pdf");
_i.WrapAsIntentChooser("Choose PDF Viewer");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 if (true) break;

case 22:
this.state = 23;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._starter._no_proper_program),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = -1;
;
if (true) break;
}
}catch (Exception e0) {
			
if (catchState == 0)
    throw e0;
else {
    state = catchState;
processBA.setLastException(e0);}
            }
        }
    }
}
/**
 * Left empty: the WaitFor calls in lblPDF_Click and SaveImage receive this event.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Sends an analytics event with the story id and then opens the system share chooser with the text
 * stored in the label's tag; each part has its own handler so a failed analytics call still lets
 * sharing go ahead.
 */
public static String  _lblshare_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _osender = null;
String _sharetext = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try {
mostCurrent._starter._analytics.SendEvent("Share_Story",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Story_ID"),(Object)(_intselectedid)}));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("220971526",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_osender = new anywheresoftware.b4a.objects.LabelWrapper();
_osender.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_sharetext = BA.ObjectToString(_osender.getTag());
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",(Object)(_sharetext));
_i.WrapAsIntentChooser("Share to");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("220971542",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Called by the PDF downloader with the saved file name; it hides the dialog shown by lblPDF_Click
 * and opens the file the same way as for an existing file, showing a toast if no viewer starts.
 */
public static String  _pdfdownloaderdone(String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
try {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),mostCurrent._starter._ssubfoldername+"/"+_filename));
_i.SetType("application/pdf");
_i.WrapAsIntentChooser("Choose PDF Viewer");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._no_proper_program),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Raised for the player initialized with the "player" prefix; it only logs.
 */
public static String  _player_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219988481","complete",0);
return "";
}
/**
 * Only logs the player's error message; playback is not retried.
 */
public static String  _player_error(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219922945","Error: "+_message,0);
return "";
}
/**
 * Only logs that the player is ready.
 */
public static String  _player_ready() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219857409","Ready",0);
return "";
}
/**
 * Starts the standalone YouTube player with the decoded key and the given video id, from position
 * 0.
 */
public static String  _playyoutubevideo(String _videokey) throws Exception{
mostCurrent._youtubeplayer.StartVideo(mostCurrent.activityBA,mostCurrent._cpublic._frombase64(mostCurrent.activityBA,mostCurrent._youtube_developer_key),_videokey,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The panel's tag holds either a video id or "-1"; "-1" shows a toast and any other value is
 * played.
 */
public static String  _pnlplayyoutube_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlplayyoutube = null;
String _tag = "";
try {
_pnlplayyoutube = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlplayyoutube.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = BA.ObjectToString(_pnlplayyoutube.getTag());
if ((_tag).equals("-1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._unable_play_video),anywheresoftware.b4a.keywords.Common.False);
 }else {
_playyoutubevideo(_tag);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("221102604",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates the shared player once per process; instances reuse it.
 */
public static String  _process_globals() throws Exception{
_player1 = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
return "";
}
/**
 * Replaces line-break tags and a fixed set of named entities with plain characters and returns the
 * trimmed result; on failure it returns the text as decoded so far.
 */
public static String  _removehtmlentity(String _txt) throws Exception{
try {
// Entities listed before &amp; are decoded one level only. "&amp;quot;" ends as the text "&quot;".
// &lt; and &gt; come after &amp;, so "&amp;lt;" ends as "<".
_txt = _txt.replace("<br />",anywheresoftware.b4a.keywords.Common.CRLF);
_txt = _txt.replace("<br/>",anywheresoftware.b4a.keywords.Common.CRLF);
_txt = _txt.replace("<br>",anywheresoftware.b4a.keywords.Common.CRLF);
_txt = _txt.replace("&quot;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0022))));
_txt = _txt.replace("&nbsp;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0020))));
_txt = _txt.replace("&ndash;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x002d))));
_txt = _txt.replace("&mdash;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2014))));
_txt = _txt.replace("&rlm;","");
_txt = _txt.replace("&amp;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0026))));
_txt = _txt.replace("&lt;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x003c))));
_txt = _txt.replace("&gt;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x003e))));
_txt = _txt.replace("&euro;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x20ac))));
_txt = _txt.replace("&tilde;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x02dc))));
_txt = _txt.replace("&ensp;"," ");
_txt = _txt.replace("&emsp;"," ");
_txt = _txt.replace("&thinsp;"," ");
_txt = _txt.replace("&zwnj;"," ");
_txt = _txt.replace("&zwj;"," ");
_txt = _txt.replace("&lsquo;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2018))));
_txt = _txt.replace("&rsquo;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2019))));
_txt = _txt.replace("&sbquo;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x201a))));
_txt = _txt.replace("&ldquo;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x201c))));
_txt = _txt.replace("&rdquo;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x201d))));
// These are the literal two-character sequences backslash-n and backslash-r-backslash-n, not real
// line breaks; "a\r\nb" written that way becomes "a", CRLF, "b".
_txt = _txt.replace("\\r\\n",anywheresoftware.b4a.keywords.Common.CRLF).replace("\\n",anywheresoftware.b4a.keywords.Common.CRLF);
// Every backslash left after that is dropped before trimming.
_txt = _txt.replace("\\","").trim();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("220054028",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (true) return _txt;
return "";
}
// Replaces every <img .../> tag with a space.
public static String  _removetags(String _s) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The lazy [\w\W]+? also matches across line breaks and stops at the first "/>", so '<img
// src="a.jpg"/>' becomes one space; only tags closed with "/>" match.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("<img([\\w\\W]+?)/>",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_s);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The underlying Java matcher's replaceAll is called by reflection, replacing every match with a
// single space.
_r.Target = (Object)(_m.getObject());
if (true) return BA.ObjectToString(_r.RunMethod2("replaceAll"," ","java.lang.String"));
return "";
}
// Replaces every HTML tag with a space.
public static String  _removetags2(String _s) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Matches any text from "<" to the next ">", so "<b>Hi</b>" becomes " Hi ".
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("<[^>]*>",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_s);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_m.getObject());
if (true) return BA.ObjectToString(_r.RunMethod2("replaceAll"," ","java.lang.String"));
return "";
}
/**
 * Starts the save state machine; this call returns at the permission wait.
 */
public static void  _saveimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmptosave) throws Exception{
ResumableSub_SaveImage rsub = new ResumableSub_SaveImage(null,_bmptosave);
rsub.resume(processBA, null);
}
/**
 * Asks for storage permission, then writes the bitmap as PNG into the app's external subfolder,
 * deleting any earlier file of the same name, and asks the media scanner to index it; any failure
 * ends in state 19, which logs it.
 */
public static class ResumableSub_SaveImage extends BA.ResumableSub {
public ResumableSub_SaveImage(com.quavovex.alforatnews.storydetail parent,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmptosave) {
this.parent = parent;
this._bmptosave = _bmptosave;
}
com.quavovex.alforatnews.storydetail parent;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmptosave;
String _permission = "";
boolean _result = false;
String _sfilename = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.Phone _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
parent.mostCurrent._starter._rp.CheckAndRequest(processBA,parent.mostCurrent._starter._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 4:
this.state = 17;
if (_result) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The name is a fixed prefix plus the selected story id, so story 42 always saves to a name ending
// "_42.png" and replaces the earlier save.
_sfilename = "riversidedaily_"+BA.NumberToString(parent._intselectedid)+".png";
 if (true) break;

case 7:
this.state = 16;
this.catchState = 15;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 15;
if (true) break;

case 10:
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_sfilename)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_sfilename);
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

// A failure while deleting the old file is only logged; state 16 still writes the new file.
case 15:
this.state = 16;
this.catchState = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("220774929",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 16:
this.state = 17;
this.catchState = 19;
;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_sfilename,anywheresoftware.b4a.keywords.Common.False);
// PNG output at quality 100; the stream is closed before the media scanner broadcast so the
// scanner reads a complete file.
_bmptosave.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent.mostCurrent._starter._ssubfoldername+"/"+_sfilename));
_p = new anywheresoftware.b4a.phone.Phone();
_p.SendBroadcastIntent((android.content.Intent)(_i.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._starter._image_saved_gallery),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("220774947",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
}catch (Exception e0) {
			
if (catchState == 0)
    throw e0;
else {
    state = catchState;
processBA.setLastException(e0);}
            }
        }
    }
}
/**
 * FullScroll with True scrolls the given horizontal scroll view to its far end.
 */
public static String  _scrolladditionaimage(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sv) throws Exception{
_sv.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets the bitmap and scale type through reflection: "fitcenter" gives FIT_CENTER, "contain" gives
 * CENTER_INSIDE, and any other value leaves the scale type unchanged.
 */
public static String  _setimageview(anywheresoftware.b4a.objects.ImageViewWrapper _output,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,String _align) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
try {
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_output.getObject()));
_jo.RunMethod("setImageBitmap",new Object[]{(Object)(_b.getObject())});
switch (BA.switchObjectToInt(_align,"fitcenter","contain")) {
case 0: {
_jo.RunMethod("setScaleType",new Object[]{(Object)("FIT_CENTER")});
 break; }
case 1: {
_jo.RunMethod("setScaleType",new Object[]{(Object)("CENTER_INSIDE")});
 break; }
}
;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("220709386",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Only logs the result reported by the standalone YouTube player.
 */
public static String  _youtube_result(String _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221233665","Result = "+_result,0);
return "";
}
}
