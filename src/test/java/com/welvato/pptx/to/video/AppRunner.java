package com.welvato.pptx.to.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Starts the app as Android does: main, then each service that is asked for, with the looper running. */
public class AppRunner {
    public final Application app = RuntimeEnvironment.getApplication();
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
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public AppRunner start() {
        return start(new Intent(app, main.class));
    }

    public AppRunner start(Intent intent) {
        controller = Robolectric.buildActivity(main.class, intent).setup();
        activity = controller.get();
        run(Duration.ofMillis(500));
        return this;
    }

    /** Lets the looper run for the given time, creating and starting the services that were asked for. */
    public void run(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 50) {
            Intent in;
            while ((in = shadowOf(app).getNextStartedService()) != null)
                startService(in);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent in) {
        try {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(in.getComponent().getClassName());
            ServiceController<? extends Service> sc = services.get(c);
            if (sc == null)
                services.put(c, sc = Robolectric.buildService(c, in).create());
            sc.withIntent(in).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
