// Stand-in for the runtime's Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** A new intent with the action and, unless uri is empty, the data Uri. */
    public void Initialize(String action, String uri) {
        setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public void SetComponent(String componentName) {
        getObject().setComponent(ComponentName.unflattenFromString(componentName));
    }

    /** Parcelables (intents, bitmaps, Uris) as they are, anything else as text. */
    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else
            getObject().putExtra(name, String.valueOf(value));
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
