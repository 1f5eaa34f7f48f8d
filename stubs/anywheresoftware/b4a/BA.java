// Stand-in for the Basic-to-Android runtime's BA class: raises the generated code's subs by name,
// resumes waiting subs (WaitFor / Sleep), tracks the pause state and hands on activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static Handler handler;
    public static final Locale cul = Locale.US;

    public final Context context;
    public final Activity activity;
    public final ViewGroup vg;
    public final String className;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;

    /** What the activity's BA and its process BA share. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
        final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
        final HashMap<Integer, IOnActivityResult> onActivityResults = new HashMap<Integer, IOnActivityResult>();
        int lastRequestCode;
    }

    /** A sub that waits (WaitFor / Sleep) and is resumed by the runtime. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    static class Waiter {
        final String event;
        final ResumableSub sub;
        final Object sender;
        Waiter(String event, ResumableSub sub, Object sender) {
            this.event = event;
            this.sub = sub;
            this.sender = sender;
        }
    }

    public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.processBA = processBA;
        BA.packageName = packageName;
        if (applicationContext != context.getApplicationContext()) {
            applicationContext = context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
        }
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /**
     * This stub always answers false; the runtime's check tells whether the app runs in the
     * debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Subs are the static methods whose names start with '_', found by their lower-case names. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        // No library registers hooks in this program.
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes the subs that wait for the event, else runs the event's sub. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        if (processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        event = event.toLowerCase(cul);
        ArrayList<Waiter> resumed = new ArrayList<Waiter>();
        for (Iterator<Waiter> it = sharedProcessBA.waiters.iterator(); it.hasNext();) {
            Waiter w = it.next();
            if (w.event.equals(event) && (w.sender == null || w.sender == sender)) {
                resumed.add(w);
                it.remove();
            }
        }
        if (!resumed.isEmpty()) {
            for (Waiter w : resumed)
                resumeSub(w.sub, params);
            return null;
        }
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            RuntimeException r = uncaught(e.getCause());
            if (r != null)
                throw r;
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissing, params);
            }
        });
    }

    public void waitFor(String event, ResumableSub sub, Object sender) {
        sharedProcessBA.waiters.add(new Waiter(event.toLowerCase(cul), sub, sender));
    }

    public void resumeSub(ResumableSub sub, Object[] result) {
        try {
            sub.resume(this, result);
        } catch (Exception e) {
            RuntimeException r = uncaught(e);
            if (r != null)
                throw r;
        }
    }

    /**
     * Hands an uncaught error to the starter's Application_Error, as the runtime's error handler does:
     * when it answers true the error goes on (as a crash), else it is dropped (null).
     */
    RuntimeException uncaught(Throwable t) {
        Log.e("B4A", "Error occurred in a sub", t);
        try {
            Method m = Class.forName(packageName + ".starter").getMethod("_application_error",
                    anywheresoftware.b4a.objects.B4AException.class, String.class);
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            anywheresoftware.b4a.objects.B4AException ex = new anywheresoftware.b4a.objects.B4AException();
            ex.setObject(t instanceof Exception ? (Exception) t : new Exception(t));
            if (!Boolean.TRUE.equals(m.invoke(null, ex, sw.toString())))
                return null;
        } catch (ReflectiveOperationException e) {
            Log.e("B4A", "Application_Error failed", e);
        }
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /** The activity in front, null when none is. */
    public Activity currentActivity() {
        BA act = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return act == null ? null : act.activity;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        Activity act = currentActivity();
        if (act == null) {
            callback.ResultArrived(Activity.RESULT_CANCELED, null);
            return;
        }
        int code = ++sharedProcessBA.lastRequestCode;
        sharedProcessBA.onActivityResults.put(code, callback);
        act.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult callback = sharedProcessBA.onActivityResults.remove(requestCode);
        if (callback != null)
            callback.ResultArrived(resultCode, data);
    }

    public static void Log(String msg) {
        Log.i("B4A", String.valueOf(msg));
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    /** The index of the first value that equals the tested one, -1 if none. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
                    return i;
            } else if (values[i] != null && values[i].equals(test)) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
