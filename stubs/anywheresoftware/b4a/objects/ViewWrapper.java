// Stand-in for the runtime's View wrapper: position and size within a BALayout, visibility, click events.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected int backgroundGravity = Gravity.FILL;

    /** Binds the view's events to the subs that exist: eventName_click, eventName_longclick. */
    public void innerInitialize(final BA ba, final String eventName) {
        if (ba.subExists(eventName + "_click")) {
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            getObject().setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ba.raiseEvent(v, eventName + "_longclick");
                    return true;
                }
            });
        }
    }

    private BALayout.LayoutParams lp() {
        View v = getObject();
        if (!(v.getLayoutParams() instanceof BALayout.LayoutParams))
            v.setLayoutParams(new BALayout.LayoutParams(0, 0, v.getWidth(), v.getHeight()));
        return (BALayout.LayoutParams) v.getLayoutParams();
    }

    public void setLeft(int left) {
        lp().left = left;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        lp().top = top;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        lp().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        lp().height = height;
        getObject().requestLayout();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    /** Shows the bitmap as the view's background, placed by the view's gravity. */
    public void SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(getObject().getResources(), bitmap);
        d.setGravity(backgroundGravity);
        getObject().setBackground(d);
    }
}
