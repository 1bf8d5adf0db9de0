/*
 * Stand-in for the ad network SDK (no network here): a banner ad gives a blank View, which reports
 * onAdShow once attached to a window. click() and close() act as the user on the last one made.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoBannerAd extends StandInAd<UnifiedVivoBannerAdListener> {
    public static UnifiedVivoBannerAd last;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener);
        last = this;
    }

    public void loadAd() {
        load(listener::onAdFailed, () -> listener.onAdReady(reportShowOnAttach(new View(activity), listener::onAdShow)));
    }

    public void click() {
        post(listener::onAdClick);
    }

    public void close() {
        post(listener::onAdClose);
    }
}
