// Stand-in for the runtime's Common keywords (WaitFor, Sleep, CallSubDelayed, dialogs, toasts, sizes, bitmaps).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
    public static final Object Null = null;
    public static float Density = 1f;
    public static final File File = null;
    private static ProgressDialog progressDialog;

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", String.valueOf(message));
    }

    /** The sub resumes when the event is raised (by the given sender, when one is given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
        ba.waitFor(event, sub, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.resumeSub(sub, null);
            }
        }, milliseconds);
    }

    /** Calls the component's sub later; a service that is not running is started first. */
    public static void CallSubDelayed(BA ba, final Object component, final String sub) {
        final Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        BA.handler.post(new Runnable() {
            public void run() {
                BA target = processBAOf(cls);
                if (target == null && Service.class.isAssignableFrom(cls)) {
                    ServiceHelper.callWhenCreated(cls, this);
                    BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
                } else if (target != null) {
                    target.raiseEvent2(null, true, sub, false);
                }
            }
        });
    }

    public static boolean IsPaused(BA ba, Object component) {
        BA target = processBAOf(component instanceof Class ? (Class<?>) component : component.getClass());
        return target == null || target.isActivityPaused();
    }

    static BA processBAOf(Class<?> cls) {
        try {
            return (BA) cls.getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
        list.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return list;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored and the value is only turned into a string, whereas the
        // runtime's formatter applies the format, such as a number format, to the value.
        return String.valueOf(value);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.context);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        if (ba.currentActivity() != null) {
            ba.currentActivity().startActivity(in);
        } else {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(in);
        }
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows the question; the clicked button's DialogResponse is raised as msgbox_result. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity() == null ? ba.context : ba.currentActivity());
        b.setMessage(message).setTitle(title).setCancelable(cancelable);
        final Object[] sender = new Object[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEventFromUI(sender[0], "msgbox_result", which);
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon.getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEventFromUI(sender[0], "msgbox_result", DialogInterface.BUTTON_NEUTRAL);
            }
        });
        AlertDialog d = b.create();
        sender[0] = d;
        Msgbox.show(d);
        return d;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        return LoadBitmapResize(dir, fileName, 0, 0, false);
    }

    /** Loads the image, scaled to the given size (0 = as it is), keeping its ratio when asked. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws IOException {
        Bitmap bm;
        InputStream in = File.OpenInput(dir, fileName);
        try {
            bm = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bm == null)
            throw new IOException("Error loading bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(bm);
        return width > 0 && height > 0 ? w.Resize(width, height, keepAspectRatio) : w;
    }
}
