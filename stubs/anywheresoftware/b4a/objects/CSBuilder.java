// Stand-in for the runtime's CSBuilder: rich text built from typeface, size and colour spans.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> spans = new ArrayList<Object>();
    private final ArrayList<Integer> starts = new ArrayList<Integer>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        spans.clear();
        starts.clear();
        return this;
    }

    private CSBuilder open(Object span) {
        spans.add(span);
        starts.add(getObject().length());
        return this;
    }

    public CSBuilder Typeface(android.graphics.Typeface typeface) {
        return open(new TypefaceSpan(typeface));
    }

    /** The text size, scaled like dips. */
    public CSBuilder Size(int size) {
        return open(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder Color(int color) {
        return open(new ForegroundColorSpan(color));
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    /** Closes every open span at the end of the text. */
    public CSBuilder PopAll() {
        for (int i = 0; i < spans.size(); i++)
            getObject().setSpan(spans.get(i), starts.get(i), getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.clear();
        starts.clear();
        return this;
    }
}
