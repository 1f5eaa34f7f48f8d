// Stand-in for the runtime's Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** A new intent with the action and, unless uri is empty, the data Uri. */
    public void Initialize(String action, String uri) {
        setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public void SetComponent(String componentName) {
        getObject().setComponent(ComponentName.unflattenFromString(componentName));
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String)
            i.putExtra(name, (String) value);
        else if (value instanceof CharSequence)
            i.putExtra(name, (CharSequence) value);
        else if (value instanceof Boolean)
            i.putExtra(name, ((Boolean) value).booleanValue());
        else if (value instanceof Integer)
            i.putExtra(name, ((Integer) value).intValue());
        else if (value instanceof Long)
            i.putExtra(name, ((Long) value).longValue());
        else if (value instanceof Float)
            i.putExtra(name, ((Float) value).floatValue());
        else if (value instanceof Double)
            i.putExtra(name, ((Double) value).doubleValue());
        else if (value instanceof String[])
            i.putExtra(name, (String[]) value);
        else if (value instanceof Parcelable)
            i.putExtra(name, (Parcelable) value);
        else if (value instanceof Serializable)
            i.putExtra(name, (Serializable) value);
        else
            i.putExtra(name, String.valueOf(value));
    }

    public void setAction(String action) {
        getObject().setAction(action);
    }

    /** Sets the MIME type, keeping the data already set. */
    public void SetType(String type) {
        Intent i = getObject();
        i.setDataAndType(i.getData(), type);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }

    @SuppressWarnings("deprecation")
    public Object GetExtra(String name) {
        Bundle extras = getObject().getExtras();
        return extras == null ? null : extras.get(name);
    }

    public String ExtrasToString() {
        Bundle extras = getObject().getExtras();
        if (extras == null)
            return "no extras";
        extras.keySet(); // unparcels, so that toString lists the values
        return extras.toString();
    }
}
