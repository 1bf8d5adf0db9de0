/*
 * Stand-in for the ad network SDK (no network here): a splash ad gives a blank View, which reports
 * onAdShow once attached to a window and times over by itself SHOW_MILLIS later. click() and
 * close() (a skip) act as the user on the last one made.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoSplashAd extends StandInAd<UnifiedVivoSplashAdListener> {
    public static final long SHOW_MILLIS = 5000;
    public static UnifiedVivoSplashAd last;
    private boolean ended;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params, listener);
        last = this;
    }

    public void loadAd() {
        load(listener::onAdFailed, () -> listener.onAdReady(reportShowOnAttach(new View(activity), () -> {
            listener.onAdShow();
            postDelayed(() -> end(false), SHOW_MILLIS);
        })));
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public void click() {
        post(listener::onAdClick);
    }

    public void close() {
        post(() -> end(true));
    }
}
