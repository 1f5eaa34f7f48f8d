// Stand-in for the RuntimePermissions library object: permission checks and requests, and the app's external folder.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Raises Activity_PermissionResult (permission, true) at once when granted, else asks the
     * current activity, whose onRequestPermissionsResult raises the event.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        ba.currentActivity().requestPermissions(new String[] {permission}, 1);
    }

    /** The app's external files folder (internal when there is none), plus subFolder, created. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        Context ctx = BA.applicationContext;
        java.io.File dir = ctx.getExternalFilesDir(null);
        if (dir == null)
            dir = ctx.getFilesDir();
        if (subFolder.length() > 0)
            dir = new java.io.File(dir, subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}
