/*
 * Wraps the vivo unified reward-video ad behind the host SDK's IHNAd interface. load stores the
 * activity, container, placement id, params and listener in fields, then loadRewardVideo waits for
 * Entry.adInit before building and loading a UnifiedVivoRewardVideoAd. That ad's callbacks forward
 * to the stored listener and set or clear the adReady flag. show plays the ad after a delay when
 * adReady is set; otherwise it reports a failure and starts a new load. isReady returns adReady
 * and may post a main-thread toast; the lifecycle hooks do nothing.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;

/**
 * describe: vivo激励视频
 */

public class RewardVideo implements IHNAd {

    /**
     * Rebuilt on every successful init callback, and stays null until Entry.adInit first reaches
     * onReady.
     */
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    private Activity activity;
    private IHNAdListener adListener;
    private String placementId;
    /**
     * Params kept from the last load; show reads its delay from this stored copy, not from the
     * adParams argument it is passed.
     */
    private JSONObject adParams;
    private ViewGroup container;
    /**
     * Set true only in onAdReady and cleared on close, ad failure or init failure; show plays the
     * ad only while it is true.
     */
    private boolean adReady = false;
    /**
     * Read in load; when false, isReady shows a toast each time it finds no ad ready.
     */
    private boolean toastOnNotReady;

    @Override
    public void entryAdScenario(String scenario) {

    }

    @Override
    public void setVisibility(boolean isVisible) {
    }

    @Override
    public boolean isReady() {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + adReady);
        // The toast needs an activity, so isReady called before any load shows nothing; posting to
        // the main looper lets isReady be called from a background thread.
        if (!toastOnNotReady && !adReady && activity != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return adReady;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject adParams, IHNAdListener adListener) {
        this.adListener = adListener;
        this.activity = activity;
        this.container = container;
        this.adParams = adParams;
        this.placementId = placementId;
        // optBoolean gives false for a missing key, so the not-ready toast is on unless the params
        // turn it off; a null adParams throws here before anything loads.
        toastOnNotReady = adParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadRewardVideo();
    }

    @Override
    public void show(final Activity activity, ViewGroup container, String placementId, JSONObject adParams, IHNAdListener adListener) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardVideoAd != null && adReady) {

            // optInt gives 0 for a missing or non-numeric value, so 0 or any negative number, say
            // -5, falls back to AdHelper.getDefaultDelay().
            int delay = this.adParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (delay <= 0) {
                delay = AdHelper.getDefaultDelay();
            }
            showVideoAd(delay);
        } else {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.adListener != null) {
                // The failure goes to the listener stored by the previous load, before the load
                // call below replaces it.
                this.adListener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // Reloading overwrites every stored field with this call's arguments, so later ready
            // and failure callbacks go to the new listener.
            load(activity, container, placementId, adParams, adListener);
        }
    }


    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    public void loadRewardVideo() {

        // The ad object is created only after the SDK init reports ready; on init failure no ad
        // exists and rewardVideoAd keeps its old value.
        Entry.adInit(new Entry.InitCallback() {
            @Override
            public void onReady() {
                Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.REWARD_VIDEO.name(), placementId);
                // Only the placement id is set on the request; nothing from adParams is passed to
                // the vivo SDK.
                AdParams.Builder adParamsBuilder = new AdParams.Builder(placementId);
                rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParamsBuilder.build(),
                        new UnifiedVivoRewardVideoAdListener() {
                            @Override
                            public void onAdShow() {
                                Ut.vOnShow(placementId);
                                if (adListener != null) {
                                    adListener.onAdShow();
                                }
                                AdHelper.report(AdHelper.AdType.REWARD_VIDEO, placementId, false);
                            }

                            @Override
                            public void onAdClose() {
                                Ut.vOnClose(placementId);
                                // Clearing the flag on close means the next show goes down the
                                // reload path until a new onAdReady arrives.
                                adReady = false;
                                if (adListener != null) {
                                    adListener.onAdDismissed();
                                }
                            }

                            @Override
                            public void onAdFailed(VivoAdError error) {
                                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                                adReady = false;
                                Ut.vOnFail(placementId);
                                if (adListener != null) {
                                    adListener.onAdFailed(new HNAdError(error.toString()));
                                }
                            }

                            @Override
                            public void onAdReady() {
                                adReady = true;
                                Ut.vOnReady(placementId);
                                if (adListener != null) {
                                    adListener.onAdReady();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                Ut.vOnClick(placementId);
                                if (adListener != null) {
                                    adListener.onAdClick();
                                }
                                AdHelper.report(AdHelper.AdType.REWARD_VIDEO, placementId, true);

                            }

                            // The reward is reported separately from close, so a listener can
                            // receive onAdDismissed with or without a prior onAdReward.
                            @Override
                            public void onRewardVerify() {
                                if (adListener != null) {
                                    adListener.onAdReward();
                                }
                            }

                        });
                // Loading is asynchronous; adReady turns true only when onAdReady fires later.
                rewardVideoAd.loadAd();
            }

            @Override
            public void onFail(String msg) {
                // An init failure also clears readiness, so a previously loaded ad is no longer
                // shown by show.
                adReady = false;
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(msg));
                }
            }
        });

    }

    public void showVideoAd(final int delay) {
        // The delay is in milliseconds and the ad is shown on the main thread, whatever thread
        // show was called from.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Null only when no init has ever succeeded; otherwise the most recently built ad
                // is shown.
                if (rewardVideoAd != null) {
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Ut.vShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.REWARD_VIDEO.name(), placementId);
                    // adReady is not cleared here; it drops when the SDK reports close or failure.
                    rewardVideoAd.showAd(activity);
                } else {
                    if (adListener != null) {
                        adListener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
        }, delay);
    }

}
