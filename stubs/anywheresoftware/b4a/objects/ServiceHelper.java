// Stand-in for the runtime's ServiceHelper: starts the starter service before the first activity's layout,
// and hands calls that wait for a service (CallSubDelayed) to it once it is created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceHelper {
    private static final HashMap<Class<?>, ArrayList<Runnable>> waitingCalls = new HashMap<Class<?>, ArrayList<Runnable>>();
    private final Service service;

    /** Called from the service's onCreate: runs the calls that waited for it. */
    public ServiceHelper(Service service) {
        this.service = service;
        ArrayList<Runnable> calls = waitingCalls.remove(service.getClass());
        if (calls != null) {
            for (Runnable r : calls)
                BA.handler.post(r);
        }
    }

    public static void callWhenCreated(Class<?> serviceClass, Runnable call) {
        ArrayList<Runnable> calls = waitingCalls.get(serviceClass);
        if (calls == null)
            waitingCalls.put(serviceClass, calls = new ArrayList<Runnable>());
        calls.add(call);
    }

    /** Process-wide set-up when the starter is created: calls left from an earlier process are dropped. */
    public static void init() {
        waitingCalls.clear();
    }

    public void StopForeground(int id) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        /**
         * True when the starter service already runs; else starts it and keeps the activity's
         * layout runnable until the service is created.
         */
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b) {
            try {
                Class<?> starter = Class.forName(BA.packageName + ".starter");
                if (starter.getField("processBA").get(null) != null)
                    return true;
                waitForLayouts.add(waitForLayout);
                activity.startService(new Intent(activity, starter));
                return false;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        public static void runWaitForLayouts() {
            for (Runnable r : waitForLayouts)
                BA.handler.post(r);
            waitForLayouts.clear();
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
            waitForLayouts.clear();
        }

        /** The intent that started the service: a receiver's original intent travels in an extra. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent", Intent.class);
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
