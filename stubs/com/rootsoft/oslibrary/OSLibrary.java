// Stand-in for the OSLibrary's OSLibrary object: here only the SDK level.
package com.rootsoft.oslibrary;

import android.os.Build;

import anywheresoftware.b4a.BA;

public class OSLibrary {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public int getSDK() {
        return Build.VERSION.SDK_INT;
    }
}
