// Stand-in for the AdMob library's ConsentManager; a plain stand-in: no real consent service and no consent form.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ConsentManager {
    public final String STATE_UNKNOWN = "UNKNOWN";
    public final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
    public final String STATE_PERSONALIZED = "PERSONALIZED";

    private BA ba;
    private String eventName;
    private String consentState = STATE_UNKNOWN;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** There is no server to ask: the update "succeeds" at once, telling nothing new. */
    public void RequestInfoUpdate(List publisherIds) {
        ba.raiseEventFromUI(this, eventName + "_infoupdated", true);
    }

    public String getConsentState() {
        return consentState;
    }

    /** No server tells the user's location, so it is unknown. */
    public boolean getIsRequestLocationInEeaOrUnknown() {
        return true;
    }

    /** No form is shown: the consent becomes non-personalized and the form "succeeds" without the ad-free option. */
    public void ShowConsentForm(BA ba, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
        consentState = STATE_NON_PERSONALIZED;
        ba.raiseEventFromUI(this, eventName + "_formresult", true, false);
    }
}
