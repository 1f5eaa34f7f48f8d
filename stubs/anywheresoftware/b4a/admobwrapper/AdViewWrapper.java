// Stand-in for the AdMob library's AdViewWrapper (mobile ads, ad requests, interstitial ads); a plain stand-in: no real ad service, no ad is ever loaded or shown.
package anywheresoftware.b4a.admobwrapper;

import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper {

    /** Initializes the (absent) ads SDK: "mobileads_ready" is raised later with this object as sender. */
    public static class MobileAdsWrapper {
        public Object Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }

    /** The request's extras; "npa" = "1" asks for non-personalized ads. */
    public static class AdRequestBuilderWrapper extends AbsObjectWrapper<Bundle> {
        public void Initialize() {
            setObject(new Bundle());
        }

        public void NonPersonalizedAds() {
            getObject().putString("npa", "1");
        }
    }

    /** An interstitial ad that never loads: every load fails with a network error. */
    public static class InterstitialAdWrapper {
        /** The error code raised with the failure: AdMob's network error code (there is no ad network here). */
        public static final String NO_AD_NETWORK = "2";

        private String eventName;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public boolean getReady() {
            return false;
        }

        public void LoadAdWithBuilder(BA ba, Object request) {
            ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", NO_AD_NETWORK);
        }

        public void Show(BA ba) {
            // No ad is ever loaded, so there is nothing to show.
        }
    }
}
