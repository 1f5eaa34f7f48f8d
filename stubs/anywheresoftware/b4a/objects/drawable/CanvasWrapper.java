// Stand-in for the runtime's Canvas wrapper, with its Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
    /** Draws on the given mutable bitmap. */
    public void Initialize2(Bitmap bitmap) {
        setObject(new Canvas(bitmap));
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(textSize);
        p.setColor(color);
        p.setTextAlign(align);
        getObject().drawText(text, x, y, p);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** A mutable copy of the given bitmap. */
        public void Initialize3(Bitmap bitmap) {
            setObject(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        /** A scaled copy; keeping the ratio, it fits inside width x height. */
        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float r = Math.min(width / getWidth(), height / getHeight());
                width = getWidth() * r;
                height = getHeight() * r;
            }
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(Bitmap.createScaledBitmap(getObject(), Math.max(1, (int) width), Math.max(1, (int) height), true));
            return b;
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
