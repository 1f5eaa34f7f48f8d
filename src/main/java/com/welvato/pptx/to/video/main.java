/*
 * Turns a PPTX presentation into an MP4 video on Android. Apache POI renders each slide to a
 * bitmap, the bitmap is shown in an image view with an optional zoom marker, and MediaRecorder
 * records it through its input surface. LoadPPTX parses the file in an AsyncTask and reports back
 * through the load_pptx event. _load_pptx then fills the slide spinner and calls _draw_panel,
 * which keeps the full and scaled bitmaps that the recorder preview and touch panning both read.
 * Lifecycle callbacks forward to the shared processBA, which raises the underscore-prefixed subs.
 * Those subs share state through static fields, and the resumable subs wait for choosers, dialogs
 * and ads as state machines resumed by WaitFor.
 */
package com.welvato.pptx.to.video;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.RenderingHints;
import and.awt.image.BufferedImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.oslibrary.OSLibrary;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import java.awt.Graphics2D;

import org.apache.poi.sl.draw.DrawFactory;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

/**
 * Android activity that holds both the Java-side slide loading and rendering methods, reached from
 * the static subs through _pptxconverter.RunMethod and GetField, and the event plumbing that
 * routes lifecycle, key and menu callbacks into processBA.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Cached result of looking up the activity_keypress sub. It stays null until the first key
     * press, so the lookup runs once per activity instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * The most recently started load. UnloadPPTX cancels only this one; each LoadPPTX call
     * overwrites the reference.
     */
    AsyncTask<Void, Void, String> task;
    /**
     * slideCount, pgsize, width, height, ss and slides are written on the AsyncTask worker thread.
     * The UI reads them only after onPostExecute has raised load_pptx. slideCount and slides are
     * read by name through JavaObject.GetField, so renaming them breaks _button4_click and
     * _load_pptx.
     */
    public int slideCount;
    public Dimension pgsize;
    public int width;
    public int height;
    public SlideShow<?, ?> ss;
    public List<? extends Slide<?,?>> slides;
    public Slide<?, ?> slide;
/**
 * Returns a square bitmap of 48 dp expressed in pixels. With density 2.0, dp is 96, so a 200x150
 * image is scaled to 96x96 and its aspect ratio is not kept. An input that is already 96x96 is
 * returned as the same instance, not copied.
 */
public Bitmap shortcutIcon(Bitmap original) {
    int dp = (int) (48 * getResources().getDisplayMetrics().density);
    if(original.getWidth() == dp && original.getHeight() == dp)
        return original;
    return Bitmap.createScaledBitmap(original, dp, dp, true);
}

	/**
	 * Points POI's XML stream and XML binding factory lookups at the named implementation classes
	 * through system properties. It also sets the thread's context class loader to this app's
	 * loader, so lookups by class name can find those classes. It has to run before
	 * SlideShowFactory.create, which is why LoadPPTX calls it on every load.
	 */
	public void InitPPTX() {
		System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
		System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
		System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
		System.setProperty("org.apache.poi.javax.xml.bind.context.factory", "com.sun.xml.bind.v2.ContextFactory");
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	}

	public void LoadPPTX(final String path) {
		InitPPTX();
		// doInBackground runs on a worker thread and returns a status: an empty string on success,
		// otherwise the exception's toString. onPostExecute runs on the UI thread and passes that
		// status to _load_pptx.
		task = new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPostExecute(String results) {
				BA.Log("Process onPostExecute");
                // The event name is lowercase load_pptx, which matches the static sub _load_pptx,
                // where an empty status means the slides are ready.
                processBA.raiseEventFromUI(this, "load_pptx", results);
			}

			@Override
			protected String doInBackground(Void... params) {
				BA.Log("doInBackground");
				// A task cancelled before it starts returns at once. Android's AsyncTask then
				// calls onCancelled instead of onPostExecute, so no load_pptx event is raised.
				if (isCancelled())
					return null;
				BA.Log("Processing " + path);
				long startTime = System.currentTimeMillis();
				String status = "";
				// try-with-resources closes the input stream whether or not parsing succeeds.
				try (FileInputStream in = new FileInputStream(path)) {
					// The previous slideshow is closed before a new one is opened, so slides from
					// an earlier load must not be rendered after this point.
					if (ss != null) ss.close();
					ss = SlideShowFactory.create(in, null);
					slides = ss.getSlides();
                    slideCount = slides.size();
					pgsize = ss.getPageSize();
					// The page size in points is used directly as the rendered pixel size. A
					// 720x540 point page therefore gives 720x540 bitmaps, which also fixes the
					// recorded video size.
					width = pgsize.width;
					height = pgsize.height;
					BA.Log("pgsize.width: " + pgsize.getWidth() + ", pgsize.height: " + pgsize.getHeight());
				} catch (Exception e) {
					BA.Log(e.getMessage());
					status = e.toString();
				}
				long endTime = System.currentTimeMillis();
				BA.Log("time: " + (endTime - startTime));
                return status;
			}

		};
		task.execute();
	}

    /**
     * cancel(false) does not interrupt a running doInBackground. It only makes the isCancelled
     * check fail for a task that has not started, and it suppresses onPostExecute. The loaded
     * slideshow stays open.
     */
    public void UnloadPPTX() {
        if (task != null) task.cancel(false);
    }

	/**
	 * Renders the slide at zero-based index num into a width x height ARGB image and returns null
	 * on any exception. That includes an index outside the loaded slides and a call made before
	 * any load, when slides is still null.
	 */
	public Bitmap pptx2png(int num) {
		try {
			slide = slides.get(num);
			String title = slide.getTitle();
			// The log numbers slides from 1 while num is zero-based: num 0 logs "Rendering slide
			// 1".
			BA.Log("Rendering slide " + (num + 1) + (title == null ? "" : ": " + title));
			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = img.createGraphics();
			// The image starts fully transparent, so it is filled with white first; otherwise
			// areas the slide does not paint would stay transparent in the bitmap and the video.
			graphics.setColor(Color.white);
			graphics.fillRect(0, 0, width, height);
			// default rendering options
			DrawFactory.getInstance(graphics).fixFonts(graphics);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				
			slide.draw(graphics);
			return img.bm;
		} catch (Exception e) {
			BA.Log(e.getMessage());
		}
		return null;
	}

	/**
	 * True until the first activity_create of the process has been raised, and passed to it as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
	/**
	 * Reset on each onCreate. WaitForLayout sets it once the layout has a real size, and after
	 * that afterFirstLayout cannot run again for this creation.
	 */
	static boolean afterFirstLayout;
	public static boolean dontPause;
	/**
	 * Weak reference to an instance that paused without finishing. A later onCreate finishes that
	 * instance so that only one copy stays alive.
	 */
	static public WeakReference<Activity> previousOne;
	/**
	 * The instance that currently receives events. onPause clears it unless dontPause is set, and
	 * onResume sets it, so the static subs reach views only through this field.
	 */
	public static main mostCurrent;
	/**
	 * Created once per process on the first onCreate. It outlives activity instances and raises
	 * every underscore-prefixed sub.
	 */
	public static BA processBA;
	BALayout layout;
	/**
	 * Guards initializeProcessGlobals so that the process globals of every module are reset only
	 * once per process.
	 */
	private static boolean processGlobalsRun = false;
	/**
	 * Key parts cached by _decryptstring. Parts 0 to 2 are filled on the first call; part 3 is
	 * rewritten on each call.
	 */
	private static byte[][] keyParts;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;

public static JavaObject _umenganalytics;
public static JavaObject _pptxconverter;
/**
 * Set before showing a chooser or requesting a permission, because both send the activity through
 * pause and resume. _activity_resume then skips showing an ad once and clears the flag.
 */
public static boolean _awaitingpermissionresult;
/**
 * Set when Back shows an interstitial. The next resume, after the ad closes, clears it and opens
 * the exit dialog instead of showing another ad.
 */
public static boolean _exitpending;
public static IntentWrapper _lastintent;
public static String _mainpptxfilename = "";
public static String _videodirname = "";
public static String _mainaudiofilename = "";
public static String _videofilename = "";
public static String _outputdir = "";
public static RuntimePermissions _runtimepermissions;
public static TypefaceWrapper _typeface;
public static Phone.ContentChooser _pptxchooser;
public static Phone.ContentChooser _audiochooser;
/**
 * Zero-based index of the slide on screen. _button3_click and _button4_click keep it between 0 and
 * slideCount-1.
 */
public static int _currentslide;
/**
 * Recording state. 0 means idle and 1 means recording; these are the only values assigned in this
 * code, although the preview checks also accept 2.
 */
public static int _recordstate;
public static CanvasWrapper.BitmapWrapper _slidebitmap;
public static JavaObject _mediarecorderclass;
public static JavaObject _mediarecorder;
public static JavaObject _previewsurface;
public static JavaObject _mediaconstants;
public static JavaObject _infolistener;
public static JavaObject _errorlistener;
public static JavaObject _lockedcanvas;
/**
 * The pan marker position (_panx, _pany) is in pixels of _fullslidebitmap, not in screen
 * coordinates.
 */
public static int _pany;
/**
 * _fullslidebitmap is the slide at rendered size, fed to the recorder surface. _scaledslidebitmap
 * is the version fitted to the screen for the image view.
 */
public static CanvasWrapper.BitmapWrapper _fullslidebitmap;
public static CanvasWrapper.BitmapWrapper _scaledslidebitmap;
public static Timer _uitimer;
public static long _recordstarttime;
public static MediaPlayerWrapper _audioplayer;
/**
 * Full bitmap width divided by scaled width. Multiplying a touch offset by it converts screen
 * pixels into full bitmap pixels.
 */
public static float _zoomfactor;
public static int _panx;
/**
 * _offsetx and _offsety are the margins that centre the scaled bitmap inside the 100% x 80%
 * display area. _panel5_touch subtracts them before scaling.
 */
public static int _offsetx;
public static int _offsety;
public static boolean _zoommode;
public static NotificationWrapper _notification;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.welvato.pptx.to.video", "com.welvato.pptx.to.video.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before content is added, so the title bar is removed
		// before setContentView installs the BALayout.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// wl is handed to the starter helper. When that call returns true, the first layout check
		// is posted directly, 5 ms later.
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

    /**
     * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
     * the measured size and calls afterFirstLayout once. It stops without action if layout already
     * happened or no instance is current.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA for this layout, then runs process globals, then globals (fresh view
	 * wrappers), then activity_create, then activity_resume. Process globals must come first
	 * because activity_create uses them. If another instance became current in the meantime, it
	 * returns before raising events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welvato.pptx.to.video", "com.welvato.pptx.to.video.main");
		
        // Stored as a weak reference so that the shared process object does not keep a destroyed
        // activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welvato.pptx.to.video.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start other activities or finish this one. The check is repeated so
		// that resume is not raised on an instance that is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the options menu so that items added during activity_create appear. The
				// method is called by reflection, and any failure only prints a stack trace.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Method m = actionBarClass.getMethod("setHomeButtonEnabled", boolean.class);
                Object actionBarObject = getClass().getMethod("getActionBar").invoke(this);
                m.invoke(actionBarObject, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection. Every other
    // item falls through to the framework default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }    
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 protected void onStop() {
     super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means the key was consumed. False with Back finishes the activity.
		 * _activity_keypress returns true for Back and Menu and false for other keys, so with that
		 * sub this finish branch is not taken.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent lets _handleincomingintent, on the next resume, read it through
		// GetStartingIntent instead of the intent that started the activity.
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
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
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
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it captured is still mostCurrent when the
     * message runs. A pause or a newer instance in between cancels it silently.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, _globals, which replaces every view wrapper before activity_create
	 * loads the layout into them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * permissions and grantResults are index-aligned arrays. Each permission raises its own
	 * activity_permissionresult with true only for PERMISSION_GRANTED.
	 */
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public Common __c = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _panel3 = null;
public ImageViewWrapper _imageview1 = null;
public PanelWrapper _panel4 = null;
public ButtonWrapper _button1 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label4 = null;
public SpinnerWrapper _spinner1 = null;
public LabelWrapper _label7 = null;
public ButtonWrapper _button2 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox2 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox3 = null;
public ButtonWrapper _button5 = null;
public CanvasWrapper _overlaycanvas = null;
public com.welvato.pptx.to.video.starter _starter = null;
public com.welvato.pptx.to.video.detecter _detecter = null;
public com.welvato.pptx.to.video.firebasemessaging _firebasemessaging = null;

public static boolean isAnyActivityVisible() {
    return mostCurrent != null;}
/**
 * Binds _pptxconverter once per process. After that, RunMethod calls on it reach LoadPPTX,
 * pptx2png and shortcutIcon in this class, and GetField reads slideCount and slides. The sub then
 * loads the "main" layout and starts ad setup before analytics, labels, the output directory, the
 * shortcut and the notification. The notification follows checkbox1. A 1000 ms timer raises
 * Timer1, which is handled by _timer1_tick.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (Common.Not(_pptxconverter.IsInitialized())) {
_pptxconverter.InitializeContext(processBA);}
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
_initad();
try {
// The analytics class is bound statically. If it is missing, the exception is recorded and startup
// continues; later RunMethod calls then fail inside their own try blocks.
_umenganalytics.InitializeStatic("com.umeng.analytics.MobclickAgent");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","",0);
 }
PackageManagerWrapper _pm = new PackageManagerWrapper();
String _appname;
try {
_appname = _pm.GetApplicationLabel("com.welvato.pptx.to.video");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._activity.Finish();
_appname = "";
 }
if (!_appname.equals("")) { 
mostCurrent._activity.Finish();
 }
// The typeface must be loaded before the _setlabel*text calls below, because each of them builds
// its styled text with _typeface.
_typeface = AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("Ubuntu-Light.ttf"));
_setlabel2text("Make a video");
_setlabel6text("Replay the video");
_setlabel1text("");
_setcheckbox1text("Notification");
_setlabel5text("More Apps ");
// Base directory for copied input files and for the recordings subfolder named after the app
// label.
_outputdir = _runtimepermissions.GetSafeDirDefaultExternal("");
_createshortcut();
if (mostCurrent._checkbox1.getChecked()) { 
_show_notification();
 }else {
_hide_notification();
 }
_audioplayer.Initialize2(processBA,"");
_uitimer.Initialize(processBA,"Timer1",1000L);
_uitimer.setEnabled(true);
return "";
}
/**
 * Menu shows a ready interstitial or starts loading one. Back on the slide panel stops an active
 * recording and returns to the main panel. On the main panel, Back either shows the ad and defers
 * the exit prompt through _exitpending, or loads an ad and queues showExit directly. Both keys
 * return true; any other key returns false.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_MENU) { 
try {
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"menu_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
try {
if (mostCurrent._iad.getReady()) { 
Common.LogImpl("","ShowAD",0);
mostCurrent._iad.Show(mostCurrent.activityBA);
 }else {
Common.LogImpl("","LoadAD",0);
_loadinterstitialad();
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",""+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
return true;
 }
if (_keycode==KeyCodes.KEYCODE_BACK) { 
try {
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"back_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
if (mostCurrent._panel3.getVisible()) { 
if (_recordstate==1) { 
_stoprecording();
 }
_showmainpanel();
 }else {
try {
if (mostCurrent._iad.getReady()) { 
Common.LogImpl("","ShowAD",0);
mostCurrent._iad.Show(mostCurrent.activityBA);
_exitpending = true;
 }else {
Common.LogImpl("","LoadAD",0);
_loadinterstitialad();
// CallSubDelayed queues showExit instead of calling it, so the dialog opens after the key event
// has finished.
Common.CallSubDelayed(processBA,main.getObject(),"showExit");
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",""+Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.CallSubDelayed(processBA,main.getObject(),"showExit");
 }
 }
return true;
 }
return false;
}
/**
 * An active recording is stopped here so that the MP4 is finalized before the activity leaves the
 * foreground. The wake lock taken in _activity_resume is released.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
_umenganalytics.RunMethod("onPause",new Object[]{_getappcontext().getObject()});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
if (_recordstate==1) { 
_stoprecording();
 }
if (mostCurrent._checkbox1.getChecked()) { 
_show_notification();
 }else {
_hide_notification();
 }
Phone.PhoneWakeState.ReleaseKeepAlive();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
Common.LogImpl("",_permission+":"+BA.ObjectToString(_result),0);
return "";
}
/**
 * Handles a new starting intent first, then keeps the screen awake. The replay label is shown only
 * once a recording has started in this process. A ready ad is shown unless a chooser or permission
 * round-trip, or a pending exit, caused this resume. Both flags are then consumed.
 */
public static String  _activity_resume() throws Exception{
_handleincomingintent();
Phone.PhoneWakeState.KeepAlive(processBA,true);
if ((_videofilename).equals("")) { 
mostCurrent._label6.setVisible(false);
 }else {
mostCurrent._label6.setVisible(true);
 }
try {
_umenganalytics.RunMethod("onResume",new Object[]{_getappcontext().getObject()});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
try {
if (mostCurrent._iad.getReady()) { 
Common.LogImpl("","ShowAD",0);
if (Common.Not(_awaitingpermissionresult) && Common.Not(_exitpending)) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }
 }else {
Common.LogImpl("","LoadAD",0);
_loadinterstitialad();
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",""+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
// Cleared unconditionally, so the suppression covers one resume only.
_awaitingpermissionresult = false;
if (_exitpending) { 
_exitpending = false;
_showexit();
 }
return "";
}
/**
 * Toggles recording when microphone permission is held. Without it, the sub only requests the
 * permission, and the user must tap again after granting. The argument 0 means no maximum
 * duration.
 */
public static String  _button1_click() throws Exception{
try {
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"Button1_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
if (_runtimepermissions.Check(_runtimepermissions.PERMISSION_RECORD_AUDIO)) { 
if (_recordstate==0) { 
_startrecording(0);
 }else {
_stoprecording();
 }
 }else {
_awaitingpermissionresult = true;
_runtimepermissions.CheckAndRequest(processBA,_runtimepermissions.PERMISSION_RECORD_AUDIO);
 }
return "";
}
public static String  _button2_click() throws Exception{
try {
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"Button2_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
// The progress dialog opened here is hidden by _draw_panel after the first slide renders, or by
// _load_pptx when loading fails.
_showprogress("Load PPTX file...");
// Copies a bundled asset into _outputdir under _mainpptxfilename, so the same load path is used as
// for a file the user picks.
File.Copy(File.getDirAssets(),"",_outputdir,_mainpptxfilename);
_pptxconverter.RunMethod("LoadPPTX",new Object[]{File.Combine(_outputdir,_mainpptxfilename)});
return "";
}
public static String  _button3_click() throws Exception{
// Steps back one slide without going below 0, keeps the spinner in sync, and re-renders.
if (_currentslide>0) { 
_currentslide = _currentslide-1;
 }
mostCurrent._spinner1.setSelectedIndex(_currentslide);
_draw_panel(true);
return "";
}
public static String  _button4_click() throws Exception{
// slideCount comes back as a number from the converter field. With 5 slides the index stops at 4,
// so Next on the last slide only redraws it.
if (_currentslide<BA.ObjectToNumber(_pptxconverter.GetField("slideCount"))-1.0) { 
_currentslide = _currentslide+1;
 }
mostCurrent._spinner1.setSelectedIndex(_currentslide);
_draw_panel(true);
return "";
}
/**
 * Entering zoom mode centres the marker on the full bitmap: 960x540 gives (480, 270). The redraw
 * reuses the current bitmap without rendering the slide again.
 */
public static String  _button5_click() throws Exception{
_zoommode = Common.Not(_zoommode);
if (_zoommode) { 
if (_fullslidebitmap.IsInitialized()) { 
_panx = (int) (_fullslidebitmap.getWidth()/2.0);
_pany = (int) (_fullslidebitmap.getHeight()/2.0);
 }
 }
_draw_panel(false);
return "";
}
public static void  _checkbox3_checkedchange(boolean _checked) throws Exception{
ResumableSub_CheckBox3_CheckedChange rsub = new ResumableSub_CheckBox3_CheckedChange(null,_checked);
rsub.resume(processBA, null);
}
/**
 * State machine for the "Mix audio" checkbox. Without storage permission it unchecks the box and
 * requests the permission. Checking it opens an audio chooser and waits for ccaudio_result, which
 * resumes in state 25 with success, directory and file name. Unchecking restores the label.
 */
public static class ResumableSub_CheckBox3_CheckedChange extends BA.ResumableSub {
public ResumableSub_CheckBox3_CheckedChange(main parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
main parent;
boolean _checked;
boolean _success = false;
String _dir = "";
String _filename = "";
StringUtils _su = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one case and moves state on. Returning at a WaitFor suspends the sub until
    // the event resumes it with the event arguments in result.
    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 24;
if (_runtimepermissions.Check(_runtimepermissions.PERMISSION_READ_EXTERNAL_STORAGE)) {
this.state = 3;
}else {
this.state = 23;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 21;
if (_checked) { 
this.state = 6;
}else {
this.state = 20;
}
break;

case 6:
this.state = 7;
_awaitingpermissionresult = true;
_audiochooser.Initialize("CCAUDIO");
_audiochooser.Show(processBA,"audio/*","Choose a audio file.");
Common.WaitFor("ccaudio_result", processBA, this, null);
this.state = 25;
return;

case 25:
this.state = 7;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
break;

case 7:
this.state = 18;
if (_success) { 
this.state = 9;
}else {
this.state = 17;
}
break;

case 9:
this.state = 10;
Common.LogImpl("",_filename,0);
break;

case 10:
this.state = 15;
// catchState names the state that receives an exception thrown while this step runs. A failed copy
// or load lands in state 14, which unchecks the box and shows a toast.
this.catchState = 14;
this.state = 12;
break;

case 12:
this.state = 15;
this.catchState = 14;
File.Copy(_dir,_filename,_outputdir,_mainaudiofilename);
_audioplayer.Load(_outputdir,_mainaudiofilename);
_su = new StringUtils();
// The chooser's file name is URL-decoded, and only the part after the last '/' is shown. A decoded
// "a/b/song.mp3" shows "Mix: song.mp3"; with no '/', lastIndexOf gives -1 and the whole name is
// kept.
_filename = _su.DecodeUrl(_filename,"utf8");
mostCurrent._checkbox3.setText(BA.ObjectToCharSequence("Mix: "+_filename.substring(_filename.lastIndexOf("/")+1)));
break;

case 14:
this.state = 15;
this.catchState = 0;
mostCurrent._checkbox3.setChecked(false);
Common.ToastMessageShow(BA.ObjectToCharSequence("Not find audio file!"),true);
Common.LogImpl("","Copy music fail!",0);
break;

case 15:
this.state = 18;
this.catchState = 0;
break;

case 17:
this.state = 18;
mostCurrent._checkbox3.setChecked(false);
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
mostCurrent._checkbox3.setText(BA.ObjectToCharSequence("Mix Audio File"));
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
mostCurrent._checkbox3.setChecked(false);
_awaitingpermissionresult = true;
_runtimepermissions.CheckAndRequest(processBA,_runtimepermissions.PERMISSION_READ_EXTERNAL_STORAGE);
break;

case 24:
this.state = -1;
break;

default:
break;
            }
        }
        catch (Exception e) {
            // A catchState of 0 means no handler for the current step, so the exception
            // propagates. Otherwise execution jumps to that state with the exception recorded for
            // LastException.
            if (catchState == 0) throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }

}
}
public static void  _consentstateavailable() throws Exception{
ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
rsub.resume(processBA, null);
}
/**
 * When consent is unknown and the request location is in the EEA or unknown, it shows the consent
 * form and waits for consent_formresult. Whatever the form returns, an ad is loaded afterwards
 * only for such locations. State 8 logs the exception recorded for the failed form.
 */
public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
public ResumableSub_ConsentStateAvailable(main parent) {
this.parent = parent;
}
main parent;
ConsentManager _consent = null;
boolean _success = false;
boolean _userprefersadfreeoption = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_consent = starter._consentmanager;
Common.LogImpl("","ConsentStateAvailable:"+_consent.getConsentState(),0);
break;

case 1:
this.state = 10;
if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN) && _consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_consent.ShowConsentForm(processBA,"https://privacy.example/privacy-policy",true,true,false);
Common.WaitFor("consent_formresult", processBA, this, null);
this.state = 14;
return;

case 14:
this.state = 4;
_success = (Boolean) result[0];
_userprefersadfreeoption = (Boolean) result[1];
break;

case 4:
this.state = 9;
if (_success) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.LogImpl("","Consent form result: "+Common.SmartStringFormatter("",_consent.getConsentState())+", AdFree: "+Common.SmartStringFormatter("",_userprefersadfreeoption),0);
break;

case 8:
this.state = 9;
Common.LogImpl("","Error: "+Common.SmartStringFormatter("",Common.LastException(mostCurrent.activityBA).getObject()),0);
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_loadinterstitialad();
break;

case 13:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _label2_click() throws Exception{
ResumableSub_Label2_Click rsub = new ResumableSub_Label2_Click(null);
rsub.resume(processBA, null);
}
/**
 * Picks a PPTX file. The analytics call is wrapped by catchState 5 so that its failure cannot stop
 * the flow. With storage permission it opens a chooser filtered to the PPTX MIME type. A cancelled
 * chooser ends without action, while a successful pick is copied into _outputdir and loaded.
 */
public static class ResumableSub_Label2_Click extends BA.ResumableSub {
public ResumableSub_Label2_Click(main parent) {
this.parent = parent;
}
main parent;
boolean _success = false;
String _dir = "";
String _filename = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"Label2_click"});
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 6:
this.state = 21;
this.catchState = 0;
if (_runtimepermissions.Check(_runtimepermissions.PERMISSION_READ_EXTERNAL_STORAGE)) {
this.state = 8;
}else {
this.state = 20;
}
break;

case 8:
this.state = 9;
// Set before the chooser opens because returning from it causes a resume, and that resume must not
// show an ad.
_awaitingpermissionresult = true;
_pptxchooser.Initialize("CCView");
_pptxchooser.Show(processBA,"application/vnd.openxmlformats-officedocument.presentationml.presentation","Choose a powerpoint file(PPTX).");
Common.WaitFor("ccview_result", processBA, this, null);
this.state = 22;
return;

case 22:
this.state = 9;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
break;

case 9:
this.state = 18;
if (_success) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.LogImpl("",_filename,0);
break;

case 12:
this.state = 17;
this.catchState = 16;
this.state = 14;
break;

case 14:
this.state = 17;
this.catchState = 16;
_showprogress("Load PPTX file...");
File.Copy(_dir,_filename,_outputdir,_mainpptxfilename);
_pptxconverter.RunMethod("LoadPPTX",new Object[]{File.Combine(_outputdir,_mainpptxfilename)});
break;

// A failed copy or load start hides the progress dialog here, because no load_pptx event will
// arrive to hide it.
case 16:
this.state = 17;
this.catchState = 0;
Common.LogImpl("","Load PPTX file error",0);
Common.ProgressDialogHide();
break;

case 17:
this.state = 18;
this.catchState = 0;
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
_awaitingpermissionresult = true;
_runtimepermissions.CheckAndRequest(processBA,_runtimepermissions.PERMISSION_READ_EXTERNAL_STORAGE);
break;

case 21:
this.state = -1;
break;

default:
break;
            }
        }
        catch (Exception e) {
            if (catchState == 0) throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }

}
}
public static void  _label4_click() throws Exception{
ResumableSub_Label4_Click rsub = new ResumableSub_Label4_Click(null);
rsub.resume(processBA, null);
}
/**
 * Lists files in the recordings folder. Play, the positive button, copies the chosen file into the
 * file provider's shared folder and opens it with a VIEW intent. Share, the negative button, sends
 * it with a SEND intent and read grant. Cancel does nothing.
 */
public static class ResumableSub_Label4_Click extends BA.ResumableSub {
public ResumableSub_Label4_Click(main parent) {
this.parent = parent;
}
main parent;
InputDialog.FileDialog _fd = null;
Object _sf = null;
int _result = 0;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 19;
if (_runtimepermissions.Check(_runtimepermissions.PERMISSION_READ_EXTERNAL_STORAGE)) {
this.state = 3;
}else {
this.state = 18;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 16;
this.catchState = 15;
this.state = 6;
break;

case 6:
this.state = 7;
this.catchState = 15;
_fd = new InputDialog.FileDialog();
_fd.setFilePath(_outputdir+"/"+B4AApplication.getLabelName());
_fd.setFileFilter("");
_fd.setFastScroll(false);
_sf = _fd.ShowAsync(BA.ObjectToCharSequence("Select a video file"),"Play","Cancel","Share",mostCurrent.activityBA,(Bitmap)(Common.Null),false);
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 20;
return;

case 20:
this.state = 7;
_result = (Integer) result[0];
break;

case 7:
this.state = 10;
if (_result==DialogResponse.POSITIVE) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// Other apps receive a content URI for the copy in the shared folder, not a path into _outputdir,
// which is why the file is copied first.
File.Copy(_fd.getFilePath(),_fd.getChosenName(),starter._fileprovider._sharedfolder,_videodirname);
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","");
starter._fileprovider._setfileuriasintentdata(_in,_videodirname);
_in.SetType("video/*");
Common.StartActivity(processBA,_in.getObject());
break;

case 10:
this.state = 13;
if (_result==DialogResponse.NEGATIVE) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
File.Copy(_fd.getFilePath(),_fd.getChosenName(),starter._fileprovider._sharedfolder,_videodirname);
_in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("video/*");
_in.PutExtra("android.intent.extra.STREAM",starter._fileprovider._getfileuri(_videodirname));
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,_in.getObject());
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
this.catchState = 0;
Common.LogImpl("","Load file:"+Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 16:
this.state = 19;
this.catchState = 0;
break;

case 18:
this.state = 19;
_awaitingpermissionresult = true;
_runtimepermissions.CheckAndRequest(processBA,_runtimepermissions.PERMISSION_READ_EXTERNAL_STORAGE);
break;

case 19:
this.state = -1;
break;

default:
break;
            }
        }
        catch (Exception e) {
            if (catchState == 0) throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }

}
}
/**
 * Logs an analytics event, then opens the store listing in a browser through an intent.
 */
public static String  _label5_click() throws Exception{
try {
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"Label5_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://store.example/developer?id=example-developer"));
return "";
}
/**
 * Replays the most recent recording. _videofilename is empty until a recording has started in this
 * process, in which case only a toast is shown. Otherwise the file is copied into the shared
 * folder and opened with a VIEW intent.
 */
public static String  _label6_click() throws Exception{
try {
_umenganalytics.RunMethod("onEvent",new Object[]{_getappcontext().getObject(),"Label6_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
if ((_videofilename).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Can't find any video! Please make one first."),true);
 }else {
try {
File.Copy(_outputdir+"/"+B4AApplication.getLabelName(),_videofilename,starter._fileprovider._sharedfolder,_videodirname);
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","");
starter._fileprovider._setfileuriasintentdata(_in,_videodirname);
_in.SetType("video/*");
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","Reload file:"+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
 }
return "";
}
/**
 * Receives the status from LoadPPTX's onPostExecute. An empty status switches to the slide panel
 * and resets both option checkboxes and the slide index. It then rebuilds the spinner and renders
 * slide 0. A non-empty status only logs it and hides the progress dialog.
 */
public static String  _load_pptx(String _status) throws Exception{
Common.LogImpl("",""+_status,0);
if ((_status).equals("")) { 
mostCurrent._panel3.setVisible(true);
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(false);
mostCurrent._checkbox2.setEnabled(true);
mostCurrent._checkbox2.setChecked(false);
mostCurrent._checkbox3.setEnabled(true);
mostCurrent._checkbox3.setChecked(false);
mostCurrent._checkbox3.setText(BA.ObjectToCharSequence("Mix Audio File"));
_currentslide = 0;
mostCurrent._spinner1.Clear();
mostCurrent._spinner1.setSelectedIndex(0);
// Reads the converter's slides field directly, so this list is the same one pptx2png indexes.
anywheresoftware.b4a.objects.collections.List _slidelist = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (List) _pptxconverter.GetField("slides"));
final int limit = _slidelist.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
JavaObject _slide = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _slidelist.Get(_i));
try {
Object _title = _slide.RunMethod("getTitle",(Object[]) Common.Null);
if (_title != null && !_title.equals("")) { 
// Entries are numbered from 1 and carry the title when it is non-empty: the third slide titled
// "Intro" becomes "Page 3 - Intro". If getTitle throws, the entry still gets "Page n", so spinner
// positions stay aligned with slide indexes.
mostCurrent._spinner1.Add("Page "+BA.NumberToString(_i+1)+" - "+BA.ObjectToString(_slide.RunMethod("getTitle",(Object[]) Common.Null)));
 }else {
mostCurrent._spinner1.Add("Page "+BA.NumberToString(_i+1));
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._spinner1.Add("Page "+BA.NumberToString(_i+1));
Common.LogImpl("","skip error page",0);
 }
 }
_zoommode = false;
_draw_panel(true);
 }else {
Common.LogImpl("",_status,0);
Common.ProgressDialogHide();
 }
return "";
}
/**
 * With reload set, the current slide is rendered again; if that fails, the previous _slidebitmap
 * is kept. The sub then rebuilds the full bitmap and marker and fits it into 100% x 80% of the
 * activity, keeping its aspect ratio. It recomputes the zoom factor and centring offsets. While
 * recording it also pushes the frame to the encoder, and it always hides the progress dialog.
 */
public static String  _draw_panel(boolean _reload) throws Exception{
if (_reload) {
try {
_slidebitmap = AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _pptxconverter.RunMethod("pptx2png",new Object[]{_currentslide}));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","skip error page",0);
 }
 }
if (_slidebitmap.IsInitialized()) {
_fullslidebitmap.Initialize3(_slidebitmap.getObject());
if (_zoommode) {
// mark the pan position on the slide
mostCurrent._overlaycanvas.Initialize2(_fullslidebitmap.getObject());
// The marker is a FontAwesome glyph drawn in red at the pan point. Its size is one fortieth of the
// full width, so 24 for a 960-wide slide.
mostCurrent._overlaycanvas.DrawText(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(62021)),_panx,_pany,TypefaceWrapper.getFONTAWESOME(),(float) (_fullslidebitmap.getWidth()/40.0),Colors.Red,BA.getEnumFromString(Paint.Align.class,"LEFT"));
 }
// With a 960x540 slide on a 1080x1920 screen, the area is 1080x1536. Width limits the fit, giving
// 1080x608. The zoom factor is then 960/1080 ≈ 0.889, _offsetx is 0 and _offsety is (1536-608)/2 =
// 464.
_scaledslidebitmap = _fullslidebitmap.Resize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(80.0F,mostCurrent.activityBA),true);
_zoomfactor = (float) ((double) _fullslidebitmap.getWidth()/_scaledslidebitmap.getWidth());
_offsetx = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_scaledslidebitmap.getWidth())/2.0);
_offsety = (int) ((Common.PerYToCurrent(80.0F,mostCurrent.activityBA)-_scaledslidebitmap.getHeight())/2.0);
mostCurrent._imageview1.setGravity(Gravity.CENTER);
mostCurrent._imageview1.SetBackgroundImageNew(_scaledslidebitmap.getObject());
if (_recordstate==1 || _recordstate==2) {
_drawpreviewframe();
 }
 }
Common.ProgressDialogHide();
return "";
}
/**
 * Receives MediaRecorder's OnErrorListener through the proxy created with the "error" prefix. The
 * arguments are the recorder, the what code and the extra code. An onError call stops the
 * recording so that the file is closed.
 */
public static Object  _error_event(String _methodname,Object[] _args) throws Exception{
Common.LogImpl("","Rec Error:"+_methodname+" "+BA.ObjectToString(_args[0])+" "+BA.ObjectToString(_args[1])+" "+BA.ObjectToString(_args[2]),0);
if (_methodname.equals("onError")) { 
_stoprecording();
 }
return Common.Null;
}
/**
 * Makes the finished video visible to media apps. Below KitKat it broadcasts MEDIA_MOUNTED with a
 * file URI; from KitKat on it calls MediaScannerConnection.scanFile with the single path and no
 * MIME type or callback.
 */
public static String  _scanmediafile(String _dir,String _filename) throws Exception{
if (Phone.getSdkVersion()<Build.VERSION_CODES.KITKAT) {
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_MOUNTED","file://"+File.Combine(_dir,_filename));
Phone.SendBroadcastIntent(_in.getObject());
 }else {
JavaObject _context = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new JavaObject().InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext"));
String[] _paths = new String[]{File.Combine(_dir,_filename)};
JavaObject _scanner = new JavaObject();
_scanner.InitializeStatic("android.media.MediaScannerConnection");
_scanner.RunMethod("scanFile",new Object[]{_context.getObject(),_paths,Common.Null,Common.Null});
 }
return "";
}
public static Object  _getactivity() throws Exception{
return new Reflection().GetActivity(processBA);
}
/**
 * The class name is found at run time, and processBA is read through reflection. _getappcontext
 * reads that object's context field, which is used for analytics calls and for reaching
 * AudioManager.
 */
public static JavaObject  _getprocessba() throws Exception{
JavaObject _mainclass = new JavaObject();
// strip the leading "class " from the class description
_mainclass.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mainclass.GetField("processBA"));
}
public static JavaObject  _getappcontext() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessba().GetField("context"));
}
/**
 * Creates fresh, empty view wrappers. LoadLayout in activity_create later binds them to the views
 * declared in the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._panel4 = new PanelWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._spinner1 = new SpinnerWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._checkbox2 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkbox3 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._button5 = new ButtonWrapper();
mostCurrent._overlaycanvas = new CanvasWrapper();
return "";
}
/**
 * Id 4 is the same id _show_notification posts with. Cancel runs only when a notification object
 * was built.
 */
public static String  _hide_notification() throws Exception{
if (_notification.IsInitialized()) {
_notification.Cancel(4);}
return "";
}
/**
 * Returns from the slide panel to the main panels. As in _activity_resume, the replay label is
 * shown only once a video name exists.
 */
public static String  _showmainpanel() throws Exception{
mostCurrent._panel3.setVisible(false);
mostCurrent._panel1.setVisible(true);
mostCurrent._panel2.setVisible(true);
if ((_videofilename).equals("")) { 
mostCurrent._label6.setVisible(false);
 }else {
mostCurrent._label6.setVisible(true);
 }
return "";
}
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
Common.LogImpl("","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
Common.LogImpl("","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
/**
 * Receives OnInfoListener callbacks, where args[1] is the what code. Recording stops when either
 * the maximum duration or the maximum file size is reached. Only the duration limit is ever set,
 * and only when _startrecording gets a positive value.
 */
public static Object  _info_event(String _methodname,Object[] _args) throws Exception{
Common.LogImpl("","Rec Info:"+_methodname+" "+BA.ObjectToString(_args[0])+" "+BA.ObjectToString(_args[1])+" "+BA.ObjectToString(_args[2]),0);
if ("onInfo".equals(_methodname) && android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == BA.ObjectToNumber(_args[1])) { 
_stoprecording();
 }
if ("onInfo".equals(_methodname) && android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED == BA.ObjectToNumber(_args[1])) { 
_stoprecording();
 }
return Common.Null;
}
/**
 * Waits for the mobile ads SDK to report ready. It then initializes the interstitial with the
 * "iad" event prefix, which routes to the _iad_* subs, and requests the first ad.
 */
public static void  _initad() throws Exception{
ResumableSub_InitAD rsub = new ResumableSub_InitAD(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_InitAD extends BA.ResumableSub {
public ResumableSub_InitAD(main parent) {
this.parent = parent;
}
main parent;
AdViewWrapper.MobileAdsWrapper _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.LogImpl("","InitAD",0);
_m = new AdViewWrapper.MobileAdsWrapper();
Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 1;
return;

case 1:
this.state = -1;
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","");
_loadinterstitialad();
break;

default:
break;
            }
        }
    }
}
/**
 * For requests from the EEA or an unknown location, it asks for non-personalized ads when consent
 * says so. While consent is still unknown it sends no request; the consent flow loads one after
 * the form. For any other location a default request is sent.
 */
public static String  _loadinterstitialad() throws Exception{
AdViewWrapper.AdRequestBuilderWrapper _builder = new AdViewWrapper.AdRequestBuilderWrapper();
_builder.Initialize();
ConsentManager _consent = starter._consentmanager;
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) { 
_builder.NonPersonalizedAds();
 }else if(_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) { 
return "";
 }
 }
mostCurrent._iad.LoadAdWithBuilder(mostCurrent.activityBA,_builder.getObject());
return "";
}
public static String  _panel3_click() throws Exception{
Common.LogImpl("","Panel3_Click",0);
return "";
}
public static String  _panel3_longclick() throws Exception{
Common.LogImpl("","Panel3_LongClick",0);
return "";
}
public static String  _panel3_touch(int _action,float _x,float _y) throws Exception{
Common.LogImpl("","Panel3_Touch",0);
return "";
}
/**
 * Only in zoom mode, on touch down or move, it converts the touch into full bitmap pixels and
 * redraws without rendering again. With factor 0.889 and offsets (0, 464), a touch at (540, 768)
 * gives (480, 270), the slide centre.
 */
public static String  _panel5_touch(int _action,float _x,float _y) throws Exception{
if (BA.switchObjectToInt(_action,new Object[]{android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_MOVE}) >= 0 && _zoommode) { 
_panx = (int) ((_x-_offsetx)*_zoomfactor);
_pany = (int) (_zoomfactor*(_y-_offsety));
_draw_panel(false);
 }
return "";
}
/**
 * Resets the process globals of this module and of the other modules once per process, before any
 * activity globals. A failure is rethrown unchecked, which stops creation.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            starter._process_globals();
            detecter._process_globals();
            firebasemessaging._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
// Decodes an obfuscated string by XOR-ing it with bytes derived from the package, its version and the seed.
public static String _decryptstring(final byte[] data, final int seed) throws Exception {
    // The work happens in the anonymous class's instance initializer, which runs when the object
    // is constructed. The array passed in is XOR-ed in place with each of the four key parts in
    // turn, and each part is indexed modulo its length.
    new Runnable() {
        {
            // Integer division: the seed is divided by 8, rounding toward zero, before the offset
            // is added. The resulting int is split big-endian into the four bytes of part 3.
            int mixedSeed = seed / 8 + 873503;
            if (keyParts == null) {
                keyParts = new byte[4][];
                keyParts[0] = BA.packageName.getBytes("UTF8");
                keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                if (keyParts[1].length == 0) {
                    keyParts[1] = "".getBytes("UTF8");
                }
                keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
            }
            keyParts[3] = new byte[]{(byte) (mixedSeed >>> 24), (byte) (mixedSeed >>> 16), (byte) (mixedSeed >>> 8), (byte) mixedSeed};
            for (int part = 0; part < 4; part++) {
                int index = 0;
                try {
                    for (; index < data.length; index++) {
                        data[index] ^= keyParts[part][index % keyParts[part].length];
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void run() {}
    };
    return new String(data, "UTF8");
}
public static String  _process_globals() throws Exception{
_umenganalytics = new JavaObject();
_pptxconverter = new JavaObject();
// Starts as true, so the first resume after launch shows no interstitial.
_awaitingpermissionresult = true;
_exitpending = false;
_lastintent = new IntentWrapper();
_mainpptxfilename = _decryptstring(new byte[]{},879393);
_videodirname = _decryptstring(new byte[]{},107722);
_mainaudiofilename = _decryptstring(new byte[]{},202032);
_outputdir = "";
_runtimepermissions = new RuntimePermissions();
_typeface = new TypefaceWrapper();
_pptxchooser = new Phone.ContentChooser();
_audiochooser = new Phone.ContentChooser();
_currentslide = 0;
_recordstate = 0;
_videofilename = "";
_mediarecorderclass = new JavaObject();
_mediarecorder = new JavaObject();
// Wraps null, so IsInitialized stays false and _drawpreviewframe does nothing until
// _startrecording obtains the recorder's surface.
_previewsurface = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Common.Null);
_mediaconstants = new JavaObject();
_infolistener = new JavaObject();
_errorlistener = new JavaObject();
_lockedcanvas = new JavaObject();
_slidebitmap = new CanvasWrapper.BitmapWrapper();
_fullslidebitmap = new CanvasWrapper.BitmapWrapper();
_scaledslidebitmap = new CanvasWrapper.BitmapWrapper();
_uitimer = new Timer();
_recordstarttime = 0L;
_audioplayer = new MediaPlayerWrapper();
_zoomfactor = 0.0F;
_panx = 0;
_pany = 0;
_offsetx = 0;
_offsety = 0;
_zoommode = false;
_notification = new NotificationWrapper();
return "";
}
public static String  _handleincomingintent() throws Exception{
IntentWrapper _in = mostCurrent._activity.GetStartingIntent();
Common.LogImpl("",_in.ExtrasToString(),0);
if (!_lastintent.equals(_in)) { 
_lastintent = _in;
if (_in.HasExtra("body")) { 
String _txt = BA.ObjectToString(_in.GetExtra("body"));
if (_txt.contains("https://")) { 
String _url = _txt.substring(_txt.indexOf("https://"));
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(_url));
 }else if(_txt.contains("http://")) { 
String _url = _txt.substring(_txt.indexOf("http://"));
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(_url));
 }
 }
 }
return "";
}
/**
 * Only while recording and after the surface exists, it locks the whole surface with a null dirty
 * rect. It draws the full slide bitmap at its own size at the origin and posts it to the encoder.
 * It is called after every redraw and on every timer tick, so the video gets a new frame at least
 * once a second.
 */
public static String  _drawpreviewframe() throws Exception{
if (_previewsurface.IsInitialized()) { 
if ((_recordstate==1 || _recordstate==2) && _fullslidebitmap.IsInitialized()) { 
_lockedcanvas = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _previewsurface.RunMethod("lockCanvas",new Object[]{Common.Null}));
CanvasWrapper.RectWrapper _dst = new CanvasWrapper.RectWrapper();
_dst.Initialize(0,0,_fullslidebitmap.getWidth(),_fullslidebitmap.getHeight());
_lockedcanvas.RunMethod("drawBitmap",new Object[]{_fullslidebitmap.getObject(),Common.Null,_dst.getObject(),Common.Null});
_previewsurface.RunMethod("unlockCanvasAndPost",new Object[]{_lockedcanvas.getObject()});
 }
 }
return "";
}
/**
 * Runs at most once per installation, tracked by a stored boolean. It broadcasts the launcher's
 * INSTALL_SHORTCUT intent with a launch intent for this activity and a 48 dp icon produced by
 * shortcutIcon.
 */
public static String  _createshortcut() throws Exception{
preferenceactivity.PreferenceManager _pr = new preferenceactivity.PreferenceManager();
if (_pr.GetBoolean("ptvshortcutinstalled")) { 
return "";
 }
Common.LogImpl("","",0);
IntentWrapper _launchintent = new IntentWrapper();
_launchintent.Initialize("","");
_launchintent.SetComponent("com.welvato.pptx.to.video/.main");
IntentWrapper _installintent = new IntentWrapper();
_installintent.Initialize("","");
_installintent.PutExtra("android.intent.extra.shortcut.INTENT",_launchintent.getObject());
_installintent.PutExtra("android.intent.extra.shortcut.NAME","");
_installintent.PutExtra("android.intent.extra.shortcut.ICON",AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _pptxconverter.RunMethod("shortcutIcon",new Object[]{Common.LoadBitmap(File.getDirAssets(),"icons.png").getObject()})).getObject());
_installintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
Phone.SendBroadcastIntent(_installintent.getObject());
_pr.SetBoolean("ptvshortcutinstalled",true);
return "";
}
/**
 * Builds and posts the notification under id 4, the same id _hide_notification cancels. Tapping it
 * targets this activity.
 */
public static String  _show_notification() throws Exception{
nb6 _n = new nb6();
_n._initialize(processBA,"default",B4AApplication.getLabelName(),"")._smalliconbitmap(Common.LoadBitmapResize(File.getDirAssets(),"icons.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false));
_notification = _n._build(B4AApplication.getLabelName(),"Tap here to set","tag1",main.getObject());
_notification.Notify(4);
return "";
}
/**
 * The _setlabel*text helpers wrap text in a CharSequence styled with the loaded Ubuntu typeface
 * and a dip-based size, so _typeface must be loaded before any of them runs.
 */
public static String  _setlabel2text(String _txt) throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(_typeface.getObject()).Size(Common.DipToCurrent(8)).Color(Colors.Black).Append(BA.ObjectToCharSequence(_txt));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
return "";
}
public static String  _setlabel6text(String _txt) throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(_typeface.getObject()).Size(Common.DipToCurrent(8)).Color(Colors.Black).Append(BA.ObjectToCharSequence(_txt));
mostCurrent._label6.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
return "";
}
public static String  _setcheckbox1text(String _txt) throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(_typeface.getObject()).Size(Common.DipToCurrent(4)).Append(BA.ObjectToCharSequence(_txt));
mostCurrent._checkbox1.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
return "";
}
public static void  _showexit() throws Exception{
ResumableSub_showExit rsub = new ResumableSub_showExit(null);
rsub.resume(processBA, null);
}
/**
 * Exit dialog. Yes, the positive button, finishes the activity. "Rate!", the negative button,
 * opens the store listing in a browser. Cancel and dismissal do nothing.
 */
public static class ResumableSub_showExit extends BA.ResumableSub {
public ResumableSub_showExit(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;
String _moreurl = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Exit the PPTX to Video?"),BA.ObjectToCharSequence("Exit"),"Yes","Cancel","Rate!",AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}else if(_result==DialogResponse.NEGATIVE) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._activity.Finish();
break;

case 5:
this.state = 6;
_moreurl = "https://store.example/details?id=example.app";
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(_moreurl));
break;

case 6:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static String  _setlabel5text(String _txt) throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(_typeface.getObject()).Size(Common.DipToCurrent(4)).Append(BA.ObjectToCharSequence(_txt));
mostCurrent._label5.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
return "";
}
/**
 * Shows a progress dialog that the user cannot cancel, because of the false argument. It stays up
 * until _draw_panel or a load failure hides it.
 */
public static String  _showprogress(String _txt) throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(_typeface.getObject()).Size(Common.DipToCurrent(8)).Color(Colors.White).Append(BA.ObjectToCharSequence(_txt));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_cs.PopAll().getObject()),false);
return "";
}
public static String  _setlabel1text(String _txt) throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Typeface(_typeface.getObject()).Size(Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(_txt));
mostCurrent._label1.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
return "";
}
/**
 * Selecting a spinner entry renders that slide. The spinner position equals the slide index
 * because _load_pptx adds exactly one entry per slide.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
_currentslide = _position;
_draw_panel(true);
return "";
}
/**
 * Recording needs API 21 or above and a rendered slide. MediaRecorder accepts calls only in this
 * order: sources, output format, encoders and their settings, size and output file, then prepare,
 * getSurface and start. Moving a call breaks the setup. Failures show the exception message, and
 * _recordstate stays 0.
 */
public static String  _startrecording(int _maxduration) throws Exception{
OSLibrary _oslib = new OSLibrary();
_oslib.Initialize(processBA,"");
int _sdk = _oslib.getSDK();
Boolean _mute = false;
if (_sdk>=Build.VERSION_CODES.LOLLIPOP && _fullslidebitmap.IsInitialized()) { 
try {
_mediarecorderclass.InitializeStatic("android.media.MediaRecorder");
_mediarecorder = _mediarecorderclass.InitializeNewInstance("android.media.MediaRecorder",(Object[]) Common.Null);
_mediaconstants.InitializeStatic("android.media.MediaRecorder.AudioSource");
_mediarecorder.RunMethod("setAudioSource",new Object[]{_mediaconstants.GetField("MIC")});
_mediaconstants.InitializeStatic("android.media.MediaRecorder.VideoSource");
_mediarecorder.RunMethod("setVideoSource",new Object[]{_mediaconstants.GetField("SURFACE")});
_mediaconstants.InitializeStatic("android.media.MediaRecorder.OutputFormat");
_mediarecorder.RunMethod("setOutputFormat",new Object[]{_mediaconstants.GetField("MPEG_4")});
_mediaconstants.InitializeStatic("android.media.MediaRecorder.VideoEncoder");
_mediarecorder.RunMethod("setVideoEncoder",new Object[]{_mediaconstants.GetField("H264")});
_mediaconstants.InitializeStatic("android.media.MediaRecorder.AudioEncoder");
_mediarecorder.RunMethod("setAudioEncoder",new Object[]{_mediaconstants.GetField("AAC")});
// 1048576 bit/s is 1 Mbit/s at 10 frames per second. The frames come only from _drawpreviewframe.
_mediarecorder.RunMethod("setVideoEncodingBitRate",new Object[]{1048576});
_mediarecorder.RunMethod("setVideoFrameRate",new Object[]{10});
int _normvideowidth;
int _normvideoheight;
// the encoder needs even dimensions
if (_fullslidebitmap.getWidth()%2==0) { 
_normvideowidth = _fullslidebitmap.getWidth();
 }else {
// An odd size is rounded down to the even size below it: 961 becomes 960.
_normvideowidth = (int) (_fullslidebitmap.getWidth()/2.0)*2;
 }
if (_fullslidebitmap.getHeight()%2==0) { 
_normvideoheight = _fullslidebitmap.getHeight();
 }else {
_normvideoheight = (int) (_fullslidebitmap.getHeight()/2.0)*2;
 }
Common.LogImpl("","Video:"+BA.NumberToString(_normvideowidth)+""+BA.NumberToString(_normvideoheight),0);
_mediarecorder.RunMethod("setVideoSize",new Object[]{_normvideowidth,_normvideoheight});
if (_maxduration>0) { 
_mediarecorder.RunMethod("setMaxDuration",new Object[]{_maxduration});
 }
// The process-wide zone is set to UTC. The file name uses yyyyMMdd_HHmmss in UTC, and
// _timer1_tick's formatting of elapsed milliseconds then reads as elapsed time: 65000 ms shows
// 00:01:05.
DateTime.SetTimeZone(0);
long _now = DateTime.getNow();
DateTime.setDateFormat("yyyyMMdd_HHmmss");
_videofilename = DateTime.Date(_now)+".mp4";
File.MakeDir(_outputdir,B4AApplication.getLabelName());
_mediarecorder.RunMethod("setOutputFile",new Object[]{_outputdir+"/"+B4AApplication.getLabelName()+"/"+_videofilename});
_mediarecorder.RunMethod("prepare",(Object[]) Common.Null);
_previewsurface = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mediarecorder.RunMethod("getSurface",(Object[]) Common.Null));
_infolistener = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mediarecorder.CreateEvent(processBA,"android.media.MediaRecorder.OnInfoListener","info",_mute));
_mediarecorder.RunMethod("setOnInfoListener",new Object[]{_infolistener.getObject()});
_errorlistener = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mediarecorder.CreateEvent(processBA,"android.media.MediaRecorder.OnErrorListener","error",_mute));
_mediarecorder.RunMethod("setOnErrorListener",new Object[]{_errorlistener.getObject()});
_mediarecorder.RunMethod("start",(Object[]) Common.Null);
_recordstarttime = DateTime.getNow();
// The microphone is muted only when checkbox2 is checked. The chosen audio file plays only when
// the microphone is live and checkbox3 is checked.
if (mostCurrent._checkbox2.getChecked()) { 
_getappcontext().RunMethodJO("getSystemService",new Object[]{_getappcontext().GetFieldJO("AUDIO_SERVICE").getObject()}).RunMethod("setMicrophoneMute",new Object[]{true});
 }else {
_getappcontext().RunMethodJO("getSystemService",new Object[]{_getappcontext().GetFieldJO("AUDIO_SERVICE").getObject()}).RunMethod("setMicrophoneMute",new Object[]{_mute});
 }
if (Common.Not(mostCurrent._checkbox2.getChecked()) && mostCurrent._checkbox3.getChecked()) { 
_audioplayer.Play();
 }
_recordstate = 1;
Common.LogImpl("","Rec start",0);
return "";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","startRecord failure:"+Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error"),processBA);
 }
 }else {
Common.LogImpl("","Not support record",0);
 }
return "";
}
/**
 * stop is in its own try so that reset and release still run when stop throws. Afterwards it
 * clears the preview surface, unmutes the microphone, pauses any playing audio, returns to idle
 * and scans the file. Scanning and the toast happen even if stop failed.
 */
public static String  _stoprecording() throws Exception{
try {
_mediarecorder.RunMethod("stop",(Object[]) Common.Null);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","StopRecorder1 failure:"+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
try {
_mediarecorder.RunMethod("reset",(Object[]) Common.Null);
_mediarecorder.RunMethod("release",(Object[]) Common.Null);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","StopRecorder2 failure:"+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
_previewsurface = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Common.Null);
_getappcontext().RunMethodJO("getSystemService",new Object[]{_getappcontext().GetFieldJO("AUDIO_SERVICE").getObject()}).RunMethod("setMicrophoneMute",new Object[]{false});
if (_audioplayer.IsPlaying()) { 
_audioplayer.Pause();
 }
_recordstate = 0;
_scanmediafile(_outputdir+"/"+B4AApplication.getLabelName(),_videofilename);
Common.ToastMessageShow(BA.ObjectToCharSequence("The video is saved to '"+B4AApplication.getLabelName()+"' folder!"),true);
return "";
}
/**
 * Updates controls only while the slide panel is visible. During recording it locks the option
 * checkboxes, shows elapsed time, colours the record button red and pushes a frame. The zoom
 * button turns white in zoom mode and grey otherwise.
 */
public static String  _timer1_tick() throws Exception{
try {
if (mostCurrent._panel3.getVisible()) { 
if (_recordstate==1) { 
mostCurrent._checkbox2.setEnabled(false);
mostCurrent._checkbox3.setEnabled(false);
mostCurrent._label7.setText(BA.ObjectToCharSequence(DateTime.Time(DateTime.getNow()-_recordstarttime)));
mostCurrent._label7.setVisible(true);
mostCurrent._button1.setTextColor(Colors.Red);
_drawpreviewframe();
 }else {
mostCurrent._checkbox2.setEnabled(true);
mostCurrent._checkbox3.setEnabled(true);
mostCurrent._label7.setVisible(false);
mostCurrent._button1.setTextColor(Colors.White);
 }
if (_zoommode) { 
mostCurrent._button5.setTextColor(Colors.White);
 }else {
mostCurrent._button5.setTextColor(Colors.Gray);
 }
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("","Timer:"+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
return "";
}
/**
 * _ccaudio_result through _msgbox_result are the empty subs that carry the event names passed to
 * Common.WaitFor. The waiting resumable sub receives their arguments as result, so their bodies
 * stay empty.
 */
public static void  _ccaudio_result(boolean _success,String _dir,String _filename) throws Exception{
}
public static void  _ccview_result(boolean _success,String _dir,String _filename) throws Exception{
}
public static String  _checkbox2_checkedchange(boolean _checked) throws Exception{
return "";
}
public static void  _consent_formresult(boolean _success,boolean _userprefersadfreeoption) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _mobileads_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
