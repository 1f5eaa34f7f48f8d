/*
 * Test harness that drives the app under Robolectric as if it were a fresh process. The
 * constructor clears the static state the B4A runtime keeps. start builds main and pumps the
 * looper. run and until alternate looper steps with creating the services the app asked for, and
 * they reuse one controller per service class. Helpers find views by tag, count log lines under
 * the B4A tag, write a two-slide presentation with Apache POI, and load it through main's
 * converter.
 */
package com.welvato.pptx.to.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import android.view.View;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideLayout;
import org.robolectric.shadows.ShadowLog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Starts the app as Android does: main, then each service that is asked for, with the looper running. */
public class AppRunner {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by service class, so a second start of the same service only delivers another start
     * command, as Android does.
     */
    public final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    public ActivityController<main> controller;
    public main activity;

    public AppRunner() throws Exception {
        // A new process: the runtime's static state starts over.
        for (Class<?> c : new Class<?>[] {main.class, starter.class, firebasemessaging.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
        }
        set(main.class, "isFirst", true);
        set(main.class, "afterFirstLayout", false);
        set(main.class, "processGlobalsRun", false);
        set(main.class, "previousOne", null);
        set(anywheresoftware.b4a.keywords.Common.class, "progressDialog", null);
        // The open list is emptied in place, so the runtime keeps the same list object and sees no
        // dialogs left from an earlier test.
        Field open = anywheresoftware.b4a.Msgbox.class.getDeclaredField("open");
        open.setAccessible(true);
        ((java.util.List<?>) open.get(null)).clear();
    }

    /**
     * Writes a static field through reflection, private ones included. It throws
     * NoSuchFieldException if the class has no field of that name.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public AppRunner start() {
        return start(new Intent(app, main.class));
    }

    public AppRunner start(Intent intent) {
        // setup() carries the activity through create, start, resume and visible before any check
        // runs.
        controller = Robolectric.buildActivity(main.class, intent).setup();
        activity = controller.get();
        // Half a second of looper time lets the services that main asks for, such as the starter,
        // be created and started.
        run(Duration.ofMillis(500));
        return this;
    }

    /** Lets the looper run for the given time, creating and starting the services that were asked for. */
    public void run(Duration time) {
        // Time is spent in 50 ms steps. For example, 500 ms gives 10 rounds, and any duration from
        // 1 to 50 ms still gives one round.
        for (long t = 0; t < time.toMillis(); t += 50) {
            Intent in;
            // Drains every queued service start before each step. A service started by another
            // service is then picked up in the next round.
            while ((in = shadowOf(app).getNextStartedService()) != null)
                startService(in);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the looper until the condition holds (background work, such as loading a file, goes on meanwhile). */
    public void until(BooleanSupplier condition) throws InterruptedException {
        // At most 1500 rounds, which is about 30 s of real sleep and 75 s of looper time. If the
        // condition never holds, it returns without failing, so callers must assert afterwards.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            // The real sleep lets background threads move on; the looper only advances simulated
            // time.
            Thread.sleep(20);
            run(Duration.ofMillis(50));
        }
    }

    public View view(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    public static boolean logged(String message) {
        return logCount(message) > 0;
    }

    public static long logCount(String message) {
        // Matches whole messages only, so a line that merely contains the text is not counted.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> message.equals(l.msg)).count();
    }

    /** A presentation of two titled slides; slide 1 holds a red rectangle at (100, 100, 200, 100). */
    public File pptx() throws Exception {
        // Every call overwrites the same cache file.
        File f = new File(app.getCacheDir(), "test.pptx");
        try (XMLSlideShow ppt = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(f)) {
            // Uses the title-only layout of the first master, so placeholder 0 below is each
            // slide's title.
            XSLFSlideLayout layout = ppt.getSlideMasters().get(0).getLayout(SlideLayout.TITLE_ONLY);
            for (String title : new String[] {"Intro", "End"}) {
                XSLFSlide slide = ppt.createSlide(layout);
                slide.getPlaceholder(0).setText(title);
            }
            // The rectangle is on slide 1 only. The point (200, 150) lies inside it (x 100 to 300,
            // y 100 to 200), so it is red on slide 1 and white on slide 2.
            XSLFAutoShape rect = ppt.getSlides().get(0).createAutoShape();
            rect.setShapeType(ShapeType.RECT);
            rect.setAnchor(new Rectangle(100, 100, 200, 100));
            rect.setFillColor(Color.RED);
            ppt.write(out);
        }
        return f;
    }

    /** Loads the presentation as the app does and waits for its slides to show. */
    public void load(File pptx) throws Exception {
        // The converter loads in the background. The wait also ends on the onPostExecute log,
        // which covers files that never produce a slide bitmap. The extra 100 ms lets the UI apply
        // the result.
        main._pptxconverter.RunMethod("LoadPPTX", new Object[] {pptx.getPath()});
        until(() -> main._fullslidebitmap.IsInitialized() || logged("Process onPostExecute"));
        run(Duration.ofMillis(100));
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent in) {
        try {
            // The started intent must name an explicit component; the class is resolved from that
            // component.
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(in.getComponent().getClassName());
            ServiceController<? extends Service> sc = services.get(c);
            if (sc == null)
                services.put(c, sc = Robolectric.buildService(c, in).create());
            // Each start delivers flags 0 and start id 1, even when the service has already
            // started before.
            sc.withIntent(in).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
