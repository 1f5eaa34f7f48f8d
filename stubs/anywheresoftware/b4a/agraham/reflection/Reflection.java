// Stand-in for the Reflection library object: here only GetActivity, the current activity.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The activity in front, null when none is. */
    public Activity GetActivity(BA ba) {
        return ba.currentActivity();
    }
}
