// Stand-in for the runtime's LayoutBuilder: inflates res/layout/<name>.xml into a panel, binds each
// tagged view to the activity's _<tag> wrapper and its events, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        int first = parent.getChildCount();
        // This stub inflates an Android XML layout from res/layout, while the runtime's
        // LayoutBuilder reads the layout from a .bal file in the assets.
        int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        Map<String, ViewWrapperAndAnchor> props = new HashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < parent.getChildCount(); i++)
            bind(ba, parent.getChildAt(i), props);
        LayoutValues lv = new LayoutValues();
        lv.Width = parent.getWidth();
        lv.Height = parent.getHeight();
        lv.Scale = Common.Density;
        Class.forName(BA.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, lv, new HashMap<Object, Object>(), props, lv.Width, lv.Height, lv.Scale);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, View v, Map<String, ViewWrapperAndAnchor> props) throws Exception {
        String tag = ((String) v.getTag()).toLowerCase(BA.cul);
        v.setId(++ViewWrapper.lastId);
        ViewWrapper w = null;
        Field f = null;
        try {
            f = ba.activity.getClass().getField("_" + tag);
            w = (ViewWrapper) f.get(ba.activity);
        } catch (NoSuchFieldException e) {
            // a view that the code reaches only through its events
        }
        if (w == null) {
            w = f != null ? (ViewWrapper) f.getType().getDeclaredConstructor().newInstance() : wrapperFor(v);
            if (f != null)
                f.set(ba.activity, w);
        }
        w.setObject(v);
        w.innerInitialize(ba, tag);
        props.put(tag, new ViewWrapperAndAnchor(w));
        if (v instanceof ViewGroup && !(v instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(ba, ((ViewGroup) v).getChildAt(i), props);
        }
    }

    private static ViewWrapper<?> wrapperFor(View v) {
        if (v instanceof Spinner)
            return new SpinnerWrapper();
        if (v instanceof CheckBox)
            return new CompoundButtonWrapper.CheckBoxWrapper();
        if (v instanceof Button)
            return new ButtonWrapper();
        if (v instanceof TextView)
            return new LabelWrapper();
        if (v instanceof ImageView)
            return new ImageViewWrapper();
        return new PanelWrapper();
    }
}
