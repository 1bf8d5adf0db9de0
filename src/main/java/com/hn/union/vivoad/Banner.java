/*
 * Wraps a vivo unified banner ad behind BaseBanner. show stores the activity, container, position
 * id, extras and listener, registers this instance in Entry.bannerAd and calls loadBanner, which
 * replaces any previous ad object and starts a load. The ad's callbacks place the ready view in
 * the container, report each event to Ut and AdHelper and forward it to the caller's listener.
 * setVisibility shows or hides the container, and onDestroy releases the ad object and clears the
 * shared Entry.bannerAd reference.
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
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.banner.BaseBanner;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.json.JSONObject;

public class Banner extends BaseBanner {
    private Activity activity;
    private JSONObject extras;
    public ViewGroup container;
    private IHNAdListener listener;
    /**
     * Current ad object; loadBanner and onDestroy destroy it before dropping the reference, so at
     * most one is live per instance.
     */
    private UnifiedVivoBannerAd adView;
    private String posId;

    /**
     * Set by setVisibility and cleared when the ad is closed.
     */
    public boolean visible;

    @Override
    public void load(Activity activity, ViewGroup container, String posId,
                     JSONObject extras, IHNAdListener listener) {

    }

    public void loadBanner() {
        // A repeat call destroys the earlier ad before the new one replaces it.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdParams.Builder builder = new AdParams.Builder(posId);
        // The SDK is asked to refresh the banner every 8 seconds.
        builder.setRefreshIntervalSeconds(8);
        adView = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                // An Android View can have only one parent and addView throws if it already has
                // one, so the view is detached from any earlier parent first.
                if (view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeView(view);
                }
                if (Banner.this.container != null) {
                    // Clears whatever the container held before, so only this banner view is
                    // shown.
                    Banner.this.container.removeAllViews();
                    Banner.this.container.addView(view);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getLayoutParams().width + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + view.getLayoutParams().height);
                    Ut.logI(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + Banner.this.container.getLayoutParams().width + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + Banner.this.container.getLayoutParams().height);
                }
                // Ut is notified even when no listener is set; the listener itself is null-checked
                // in every callback.
                Ut.vOnReady(posId);
                if (listener != null) {
                     listener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {

                Ut.vOnFail(posId);
                if (listener != null) {
                     listener.onAdFailed(new HNAdError(vivoAdError.toString()));
                }
            }

            @Override
            public void onAdClick() {
                Ut.vOnClick(posId);
                if (listener != null) {
                     listener.onAdClick();
                }
                // The boolean passed to AdHelper.report is true for a click and false for a show.
                AdHelper.report(AdHelper.AdType.BANNER, posId, true);
            }

            @Override
            public void onAdShow() {
                Ut.vOnShow(posId);
                if (listener != null) {
                     listener.onAdShow();
                }
                AdHelper.report(AdHelper.AdType.BANNER, posId, false);
            }

            @Override
            public void onAdClose() {
                // Closing the ad clears the flag without changing the container's visibility.
                visible = false;
                Ut.vOnClose(posId);
                if (listener != null) {
                     listener.onAdDismissed();
                }
            }
        });
        // The load is reported to Ut before the SDK request starts.
        Ut.vLoad(activity, StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), AdHelper.AdType.BANNER.name(), posId);

        // Results arrive later through the callbacks above; posId and container must already be
        // set, which show does before calling this.
        adView.loadAd();

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Only clears the shared reference if it still points at this instance, so a banner
        // registered later keeps its registration.
        if (Entry.bannerAd == this) {
            Entry.bannerAd = null;
        }
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }
    /**
     * Assigned in show from genLayoutParams.
     */
    ViewGroup.LayoutParams layoutParams;
    @Override
    public void setVisibility(boolean isVisible) {
        visible = isVisible;
        // With no container nothing changes on screen, but the flag is still recorded.
        if (container != null) {
            if (visible) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                container.setVisibility(View.VISIBLE);
                Ut.vShow(activity, StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), AdHelper.AdType.BANNER.name(), posId);
            } else {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // GONE also takes the container out of layout, so it uses no space while hidden;
                // only the visible branch reports to Ut.vShow.
                container.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void show(Activity activity, ViewGroup viewGroup, String posId, JSONObject extras,
                     IHNAdListener listener){
        this.posId = posId;
        this.activity = activity;
        this.extras = extras;
        // Registers this banner so onDestroy can later clear it.
        Entry.bannerAd = this;
        this.container = viewGroup;
        this.listener = listener;
        // Layout params are computed before the load begins.
        layoutParams = genLayoutParams(viewGroup, extras);
        loadBanner();
    }
}
