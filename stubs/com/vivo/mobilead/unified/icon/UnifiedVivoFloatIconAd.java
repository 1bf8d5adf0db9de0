/*
 * Stand-in for the ad network SDK (no network here): a float icon ad. click() and close() act as
 * the user on the last one made.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloatIconAd extends StandInAd<UnifiedVivoFloatIconAdListener> {
    public static UnifiedVivoFloatIconAd last;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener);
        last = this;
    }

    public void loadAd() {
        load(listener::onAdFailed, listener::onAdReady);
    }

    public void showAd(Activity activity) {
        post(listener::onAdShow);
    }

    public void click() {
        post(listener::onAdClick);
    }

    public void close() {
        post(listener::onAdClose);
    }
}
