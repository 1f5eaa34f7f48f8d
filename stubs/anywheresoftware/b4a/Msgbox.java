// Stand-in for the runtime's Msgbox: keeps the open dialogs so that a pause dismisses them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void show(Dialog d) {
        open.add(d);
        d.show();
    }

    public static void dismiss(boolean includeAsync) {
        isDismissing = true;
        for (Dialog d : open)
            d.dismiss();
        open.clear();
    }
}
