/*
 * Adapts the vivo unified splash ad to IHNAd, with all fetching done at show time. load fetches
 * nothing and reports ready at once, and isReady always returns true. show waits for Entry.adInit,
 * builds AdParams with a fetch timeout and orientation, creates and loads a UnifiedVivoSplashAd,
 * and adds its view to the container when it is ready. Skip and time-over both report dismissal
 * and empty the container. The placement id and extra params live in static fields shared by every
 * instance, so callbacks read whatever the latest show stored.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.json.JSONObject;

/**
 * describe: vivo 开屏
 */

public class Splash implements IHNAd {

    private UnifiedVivoSplashAd splashAd;
    /**
     * Overwritten by every show; callbacks from an earlier splash that fire after a newer show log
     * and report under the newer id.
     */
    public static String placementId;
    public static JSONObject extraParams;

    @Override
    public void entryAdScenario(String scenario) {

    }

    @Override
    public void setVisibility(boolean isVisible) {
    }


    @Override
    public boolean isReady() {
        // Readiness is not tracked; the outcome is known only after show requests the ad.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject adParams, IHNAdListener listener) {
        if (listener != null) {
            // No ad is requested here, so onAdReady reaching the caller does not mean an ad was
            // fetched.
            listener.onAdReady();
        }
    }

    @Override
    public void show(final Activity activity, final ViewGroup container, final String placementId, final JSONObject extraParams, final IHNAdListener listener) {

        Splash.placementId = placementId;
        Splash.extraParams = extraParams;
        Entry.adInit(new Entry.InitCallback() {
            @Override
            public void onReady() {
                try {
                    Ut.vShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.SPLASH.name(), placementId);
                    AdParams.Builder adParamsBuilder = new AdParams.Builder(placementId);
                    // Default fetch timeout of 5 * 1000 = 5000 ms, kept unless the extra params
                    // supply a value.
                    adParamsBuilder.setFetchTimeout(5 * 1000);
                    try {
                        // A non-numeric value makes parseInt throw, and a null extraParams throws
                        // here too; both are caught so the 5000 ms default stays. A value such as
                        // "3000" sets 3 seconds.
                        String timeoutString = extraParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!Ut.isStringEmpty(timeoutString)) {
                            adParamsBuilder.setFetchTimeout(Integer.parseInt(timeoutString));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Landscape passes 2 to the SDK and every other orientation passes 1.
                    if (Ut.isScreenOriatationLandscape(activity)) {
                        adParamsBuilder.setSplashOrientation(2);
                    } else {
                        adParamsBuilder.setSplashOrientation(1);
                    }

                    splashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {

                        @Override
                        public void onAdShow() {
                            Ut.vOnShow(Splash.placementId);
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            AdHelper.report(AdHelper.AdType.SPLASH, Splash.placementId, false);

                        }

                        @Override
                        public void onAdReady(View view) {
                            Ut.vOnReady(Splash.placementId);
                            // The ad view is attached only once the SDK has it ready; a null
                            // container throws inside this callback rather than in the outer
                            // catch.
                            container.addView(view);
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {

                            Ut.vOnFail(Splash.placementId);
                            if (listener != null) {
                                // Keeps the vivo error code and message instead of a plain string.
                                listener.onAdFailed(new HNAdError(vivoAdError.getCode(), vivoAdError.getMsg()));
                            }
                        }

                        @Override
                        public void onAdClick() {

                            Ut.vOnClick(Splash.placementId);

                            if (listener != null) {
                                listener.onAdClick();
                            }

                            AdHelper.report(AdHelper.AdType.SPLASH, Splash.placementId, true);


                        }

                        @Override
                        public void onAdSkip() {
                            Ut.vOnClose(Splash.placementId);
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                            // Skip and time-over end the same way, and removeAllViews also clears
                            // any views the caller had placed in the container.
                            container.removeAllViews();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Ut.vOnClose(Splash.placementId);
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                            container.removeAllViews();
                        }
                    }, adParamsBuilder.build());


                    Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.SPLASH.name(), Splash.placementId);
                    splashAd.loadAd();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAdFailed(new HNAdError(e.getMessage()));
                    }

                }

            }

            @Override
            public void onFail(String msg) {
                // Init failure is forwarded without any logging call or view change.
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(msg));
                }
            }
        });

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


}
