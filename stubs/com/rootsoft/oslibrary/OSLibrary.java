// Stand-in for the OSLibrary's OSLibrary object: here only the SDK level.
package com.rootsoft.oslibrary;

import android.os.Build;

import anywheresoftware.b4a.BA;

public class OSLibrary {
    /** The library raises no event that this program handles: nothing to keep. */
    public void Initialize(BA ba, String eventName) {
    }

    public int getSDK() {
        return Build.VERSION.SDK_INT;
    }
}
