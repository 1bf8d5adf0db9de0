/*
 * Stand-in for the ad network SDK (no network here): an interstitial, as a picture (loadAd, showAd)
 * or a full-screen video (loadVideoAd, showVideoAd). click() and close() act as the user on the
 * last one made.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends StandInAd<UnifiedVivoInterstitialAdListener> {
    public static UnifiedVivoInterstitialAd last;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener);
        last = this;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(listener::onAdFailed, listener::onAdReady);
    }

    public void loadVideoAd() {
        load(listener::onAdFailed, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
            listener.onAdReady();
        });
    }

    public void showAd() {
        post(listener::onAdShow);
    }

    public void showVideoAd(Activity activity) {
        post(() -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    public void click() {
        post(listener::onAdClick);
    }

    public void close() {
        post(listener::onAdClose);
    }
}
