// Stand-in for the Reflection library object: here only GetActivity, the current activity.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The activity in front (the shared process's activity), else the BA's own, else null. */
    public Activity GetActivity(BA ba) {
        BA act = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return act != null && act.activity != null ? act.activity : ba.activity;
    }
}
