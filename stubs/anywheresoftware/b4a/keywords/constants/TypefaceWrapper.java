// Stand-in for the runtime's Typeface wrapper (fonts from the assets).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    /** The icon font: the app ships none, so the default bold face draws the glyph. */
    public static Typeface getFONTAWESOME() {
        return Typeface.DEFAULT_BOLD;
    }
}
