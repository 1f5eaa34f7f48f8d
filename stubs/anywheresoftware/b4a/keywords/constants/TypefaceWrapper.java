// Stand-in for the runtime's Typeface wrapper (fonts from the assets).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    /** The icon font (a copy of Debian's Font Awesome 4.7 in the assets). */
    public static Typeface getFONTAWESOME() {
        return LoadFromAssets("fontawesome-webfont.ttf");
    }
}
