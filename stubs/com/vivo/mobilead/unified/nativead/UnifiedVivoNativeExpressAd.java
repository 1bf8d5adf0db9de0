/*
 * Stand-in for the ad network SDK (no network here): a native express ad gives a blank
 * VivoNativeExpressView, which reports onAdShow once attached to a window. click() and close()
 * act as the user on the last view of the last one made.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoNativeExpressAd extends StandInAd<UnifiedVivoNativeExpressAdListener> {
    public static UnifiedVivoNativeExpressAd last;
    private VivoNativeExpressView view;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params, listener);
        last = this;
    }

    public void loadAd() {
        load(listener::onAdFailed, () -> {
            final VivoNativeExpressView loaded = new VivoNativeExpressView(activity);
            view = loaded;
            listener.onAdReady(reportShowOnAttach(loaded, () -> listener.onAdShow(loaded)));
        });
    }

    public void click() {
        post(() -> listener.onAdClick(view));
    }

    public void close() {
        post(() -> listener.onAdClose(view));
    }
}
