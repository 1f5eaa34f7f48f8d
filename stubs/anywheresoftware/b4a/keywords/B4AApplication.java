// Stand-in for the runtime's Application keyword object: here only the app's label.
package anywheresoftware.b4a.keywords;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getLabelName() {
        Context ctx = BA.applicationContext;
        return ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo()).toString();
    }
}
