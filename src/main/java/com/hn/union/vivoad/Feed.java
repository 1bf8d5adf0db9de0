/*
 * Adapts a native express feed ad, or a floating icon ad when a boolean in the JSON config selects
 * it, to the host's IHNAd lifecycle. load and show both store the activity, container, listener
 * and config, size the ad through initControlParam, and start loading once Entry's init callback
 * reports ready. Loaded native views queue in readyViews; setVisibility(true) calls showAd, which
 * takes the oldest one through getNativeExpressView and attaches it either centred at full width
 * or in a bottom wrapper with a close button. The visible and canShow flags and currentView are
 * shared across these paths, and every close callback and the native click end in onDestroy.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;

import org.json.JSONObject;

public class Feed implements IHNAd {
    //记录准备好了的广告
    private ArrayList<VivoNativeExpressView> readyViews = new ArrayList<>();
    //当前正在显示的广告
    private VivoNativeExpressView currentView;

    /**
     * Percentages are divided by 100 in initControlParam, so 100 means the whole screen width;
     * config strings replace these defaults only when they are non-empty and parse as floats,
     * otherwise the previous value stays.
     */
    private float widthPercent = 100;           //占屏幕宽的百分比
    private float offsetPercent = 0;            //离屏幕底部的距离，不影响宽度
    private float aspectRatio = 1.78f;          //宽高比
    /**
     * visible records that showAd has already been asked to attach an ad, and setVisibility(true)
     * skips showAd while it is true; the reload, float failure, interstitial and destroy paths
     * reset it so a later call tries again.
     */
    public boolean visible; //显示与否
    /**
     * canShow follows the last setVisibility argument and is cleared by onDestroy and the reload
     * paths; nothing in this class reads it.
     */
    public boolean canShow = true;        //Feed是否允许显示
    private boolean closeButtonVisible = true;      //是否显示关闭按钮
    private int adWidth;
    private int adHeight;
    private int bottomMargin;
    private int closeGravity;
    /**
     * Any value above zero selects showCentered and a width-only ad request; zero or below uses
     * the computed adWidth by adHeight box.
     */
    private int widthMode;              //是否占满全屏，宽度是否等于屏幕的宽度。0:不占满，1:占满
    /**
     * Set by showAd when Entry reports an interstitial showing; this class sets it but never
     * clears it.
     */
    public boolean hiddenForInterstitial;

    public ViewGroup container;
    private String positionId;
    private Activity activity;
    private JSONObject config;
    private IHNAdListener listener;

    private UnifiedVivoNativeExpressAd feedAd;


    /**
     * Forces the container to MATCH_PARENT, then centres the ad at the display width, or at the
     * display height when Ut.isScreenOriatationLandscape is true; removeAllViews drops any earlier
     * ad first so only one is attached, and the centring rule only takes effect if the container
     * is a RelativeLayout.
     */
    private void showCentered(VivoNativeExpressView adView) {
        //必须铺满全屏
        ViewGroup.LayoutParams oldLp = container.getLayoutParams();
        oldLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        oldLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(oldLp);

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (Ut.isScreenOriatationLandscape(activity)) {
            width = activity.getResources().getDisplayMetrics().heightPixels;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        container.removeAllViews();
        container.addView(adView, lp);
    }

    /**
     * Puts an adWidth by adHeight wrapper at the container's bottom, raised by bottomMargin, with
     * the ad filling it and a square close button of Ut.dip2px(activity, 25) pixels in the
     * wrapper's top-right corner.
     */
    private void addViewWithCloseButton(VivoNativeExpressView adView) {
        RelativeLayout wrapper = new RelativeLayout(activity);

        RelativeLayout.LayoutParams adlp = new RelativeLayout.LayoutParams(adWidth, adHeight);
        adlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adlp.bottomMargin = bottomMargin;
        adlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // closeGravity 1 aligns the wrapper to the left edge, 2 to the right edge, and any other
        // value, including the default 0, leaves it centred horizontally.
        if (1 == closeGravity) {
            adlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (2 == closeGravity) {
            adlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        container.removeAllViews();
        container.addView(wrapper, adlp);

        wrapper.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView closeButton = new TextView(activity);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setTextColor(Color.WHITE);   //文字白色
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        closeButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, closeButton.getTextSize() * 1.3f);//增大字号
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(25);  //外圆角
        gradientDrawable.setColor(Color.DKGRAY);
        closeButton.setBackground(gradientDrawable);
        int w = Ut.dip2px(activity, 25);
        RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(w, w);
        btnLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        btnLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null clears the container and both flags but keeps currentView and the
                // buffered views for a later show.
                onDestroy(null);
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
        // GONE also takes the button out of layout instead of leaving an empty slot in the corner.
        if (closeButtonVisible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        wrapper.addView(closeButton, btnLP);
    }

    /**
     * Requests one more native view unless more than two are already buffered, in which case it
     * reports ready at once; results arrive in onAdReady, which appends them to readyViews.
     */
    private void loadNativeAd(Activity activity, String positionId) {

        // When a certain key is present only a log is written; otherwise the instance is added to
        // Entry.feedAds unless a boolean config flag is true.
        if (config.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            boolean useInters = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!useInters) {
                Entry.feedAds.add(this);
            }
        }

        // size > 2 stops at three or more buffered views, so calls made with 0, 1 or 2 ready views
        // still request another.
        if (readyViews.size() > 2) {//保持有一个缓冲
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + readyViews.size());
            if (listener != null) {
                listener.onAdReady();
            }
            return;
        }

        Ut.vLoad(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdHelper.AdType.FEED.name(), this.positionId);

        AdParams.Builder builder = new AdParams.Builder(positionId);
        builder.setVideoPolicy(1);
        // Full-width mode passes only the px2dip value of the screen width, or the display height
        // in landscape, and leaves height unset; otherwise both sides of the computed box are
        // converted.
        if (widthMode > 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            if (Ut.isScreenOriatationLandscape(activity)) {
                width = activity.getResources().getDisplayMetrics().heightPixels;
            }
            builder.setNativeExpressWidth(Ut.px2dip(activity, width));
        } else {
            builder.setNativeExpressWidth(Ut.px2dip(activity, adWidth));
            builder.setNativeExpressHegiht(Ut.px2dip(activity, adHeight));
        }

        // Each call builds a new loader and replaces feedAd, while views already buffered in
        // readyViews stay usable.
        feedAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdShow(VivoNativeExpressView view) {
                Ut.vOnShow(Feed.this.positionId);
                if (listener != null) {
                    listener.onAdShow();
                }
                AdHelper.report(AdHelper.AdType.FEED, positionId, false);
            }

            @Override
            public void onAdReady(VivoNativeExpressView view) {
                Ut.vOnReady(Feed.this.positionId);
                // A null view goes to the listener as a failure instead of being buffered, so
                // readyViews never holds null.
                if (view != null) {
                    readyViews.add(view);
                    if (listener != null) {
                        listener.onAdReady();
                    }
                } else {
                    if (listener != null) {
                        HNAdError error = new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onAdFailed(error);
                    }
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Ut.vOnFail(Feed.this.positionId);
                if (listener != null) {
                    HNAdError err = new HNAdError(error.getCode(), error.getMsg());
                    listener.onAdFailed(err);
                }
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
                // The listener hears the dismissal before onDestroy(null) empties the container;
                // buffered views survive for the next show.
                Ut.vOnClose(Feed.this.positionId);
                if (listener != null) {
                    listener.onAdDismissed();
                }
                onDestroy(null);
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
                // A click ends this display: the click is forwarded, the ad removed, a dismissal
                // reported, and then the click is reported through AdHelper with true.
                Ut.vOnClick(Feed.this.positionId);
                if (listener != null) {
                    listener.onAdClick();
                }
                onDestroy(null);
                if (listener != null) {
                    listener.onAdDismissed();
                }
                AdHelper.report(AdHelper.AdType.FEED, positionId, true);
            }
        });
        feedAd.loadAd();
    }

    private UnifiedVivoFloatIconAd floatIconAd;
    private boolean floatIconReady = false;

    /**
     * Reloads the existing icon ad if one exists, otherwise creates one for positionId and loads
     * it; readiness lives only in floatIconReady, set in onAdReady and cleared by close, failure
     * or hiding.
     */
    private void loadFloatIcon() {
        if (floatIconAd != null) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            floatIconAd.loadAd();
        } else {
            Ut.vLoad(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdHelper.AdType.FEED.name(), this.positionId);

            AdParams floatParams = new AdParams.Builder(this.positionId).build();
            floatIconAd = new UnifiedVivoFloatIconAd(this.activity, floatParams, new UnifiedVivoFloatIconAdListener() {
                @Override
                public void onAdShow() {
                    Ut.vOnShow(positionId);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    AdHelper.report(AdHelper.AdType.FLOAT_ICON, positionId, false);
                }

                @Override
                public void onAdClick() {
                    Ut.vOnClick(positionId);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    AdHelper.report(AdHelper.AdType.FLOAT_ICON, positionId, true);
                }

                @Override
                public void onAdClose() {
                    Ut.vOnClose(positionId);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Unlike the native close paths this passes the stored activity, so when it is
                    // non-null onDestroy also destroys currentView and every buffered native view.
                    onDestroy(activity);
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                    // The icon is destroyed and dropped so the next loadFloatIcon builds a fresh
                    // instance instead of reloading this one.
                    floatIconReady = false;
                    if (floatIconAd != null) {
                        floatIconAd.destroy();
                        floatIconAd = null;
                    }
                }

                @Override
                public void onAdFailed(VivoAdError error) {
                    Ut.vOnFail(positionId);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    floatIconReady = false;
                    // Clearing visible lets a later setVisibility(true) call showAd again, which
                    // finds floatIconAd null and starts a new load.
                    visible = false;
                    canShow = false;
                    if (floatIconAd != null) {
                        floatIconAd.destroy();
                        floatIconAd = null;
                    }
                    if (listener != null) {
                        listener.onAdFailed(new HNAdError(error.toString()));
                    }
                }

                @Override
                public void onAdReady() {
                    Ut.vOnReady(positionId);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    floatIconReady = true;
                    if (listener != null) {
                        listener.onAdReady();
                    }
                }
            });
            floatIconAd.loadAd();
        }
    }

    /**
     * In float mode shows the icon or starts loading it; otherwise takes the next buffered native
     * view and attaches it according to widthMode, returning early with nothing shown when
     * getNativeExpressView had no view.
     */
    private void showAd(Activity activity) {
        Ut.vShow(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdHelper.AdType.FEED.name(), this.positionId);

        if (config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (null != floatIconAd) {
                floatIconAd.showAd(this.activity);
            } else {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // No icon yet: the flags are reset so a later setVisibility(true) runs showAd
                // again once the load has had a chance to finish.
                visible = false;
                canShow = false;
                loadFloatIcon();
            }
        } else {
            VivoNativeExpressView adView = getNativeExpressView();
            if (adView == null) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (widthMode > 0) {
                showCentered(adView);
            } else {
                //插屏正在显示时先隐藏容器
                if (Entry.getIntersShowFlag()) {
                    hiddenForInterstitial = true;
                    visible = false;
                    container.setVisibility(View.GONE);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                addViewWithCloseButton(adView);
            }
        }
    }

    @Override
    public void entryAdScenario(String scenario) {

    }

    /**
     * Takes views first in, first out; the previously shown view is destroyed only when a
     * replacement exists, so currentView is always the last view returned. With an empty buffer it
     * returns null and, once a loader exists, clears the flags and requests another ad; before the
     * first load it just returns null.
     */
    public VivoNativeExpressView getNativeExpressView() {
        VivoNativeExpressView r = null;
        if (readyViews.size() > 0) {
            if (currentView != null) {
                currentView.destroy();
            }
            r = readyViews.remove(0);
            currentView = r;
        } else {// 没有可用的广告，重新加载
            if (feedAd != null) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                visible = false;
                canShow = false;
                loadNativeAd(activity, positionId);
            }
        }
        return r;
    }

    /**
     * Turns config settings into pixel sizes; the container must already have layout params.
     * Example: a 1080x2340 display with width 100, ratio 1.78 and offset 10 gives w = 1080, h =
     * (int)(1080 / 1.78) = 606 and bottomMargin = (int)((2340 - 606) * 0.1) = 173.
     */
    public void initControlParam(JSONObject config) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString());
        widthMode = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        ViewGroup.LayoutParams oldLp = container.getLayoutParams();
        oldLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        oldLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(oldLp);

        // When the keys are missing closeGravity defaults to 0, which centres the wrapper, and the
        // close button defaults to visible.
        closeGravity = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        closeButtonVisible = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        String offset = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(offset)) {
            try {
                offsetPercent = Float.parseFloat(offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String width = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(width)) {
            try {
                widthPercent = Float.parseFloat(width);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String ratio = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(ratio)) {
            try {
                aspectRatio = Float.parseFloat(ratio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取屏幕宽高，单位像素
        DisplayMetrics size = activity.getResources().getDisplayMetrics();
        float widthPer = widthPercent / 100.0f;
        float gapPer = offsetPercent / 100.0f;
        int w = (int) (size.widthPixels * widthPer);
        int h = (int) (w / aspectRatio);
        adWidth = w;
        adHeight = h;
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);

        // The offset is a share of the height left over after the ad, not of the full height, so 0
        // keeps the ad on the bottom edge and 100 lifts it until its top meets the top of a
        // full-height container.
        int gap = (int) ((size.heightPixels - h) * gapPer);
        bottomMargin = gap;
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + gap);
    }

    @Override
    public boolean isReady() {
        // Float mode answers from floatIconReady alone; native mode is ready when at least one
        // view is buffered.
        boolean useFloat = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return useFloat ? floatIconReady : readyViews.size() > 0;
    }

    @Override
    public void load(Activity activity, ViewGroup rootContainer, String positionId, JSONObject config, IHNAdListener listener) {
        container = rootContainer;
        this.activity = activity;
        this.listener = listener;
        this.config = config;
        this.positionId = positionId;

        // initControlParam needs container and activity, so they are stored first; the request
        // itself waits for Entry.adInit's onReady, and an init failure reaches the listener as
        // onAdFailed.
        initControlParam(config);

        Entry.adInit(new Entry.InitCallback() {
            @Override
            public void onReady() {
                boolean useFloat = Feed.this.config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (useFloat) {
                    loadFloatIcon();
                } else {
                    loadNativeAd(activity, positionId);
                }
            }

            @Override
            public void onFail(String msg) {
                if (null != listener) {
                    listener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Always empties the container and ends with visible and canShow false, so a later
        // setVisibility(true) calls showAd again.
        if (null != container) {
            container.removeAllViews();
        }
        // The host's activity ends (a close passes null): release the shown and the buffered views.
        if (null != activity) {
            if (currentView != null) {
                currentView.destroy();
                currentView = null;
            }
            for (VivoNativeExpressView view : readyViews) {
                view.destroy();
            }
            readyViews.clear();
        }
        visible = false;
        canShow = false;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {
        // Only the view on screen is paused or resumed; buffered views in readyViews do not
        // receive these calls.
        if (currentView != null) {
            currentView.pause();
        }
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        if (currentView != null) {
            currentView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void setVisibility(boolean enable) {
        canShow = enable;
        // With no container only canShow changes.
        if (null != container) {
            if (enable) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //先显示容器，再显示广告
                container.setVisibility(View.VISIBLE);
                // Already visible: nothing is attached again, so repeated true calls do not use up
                // buffered views.
                if (visible) {
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    visible = true;
                    if (null != activity) {
                        showAd(activity);
                    }
                }
            } else {
                visible = false;
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The container's own visibility is not changed here; Entry.setAllFeedHide is
                // called instead.
                Entry.setAllFeedHide();
                boolean useFloat = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In float mode the icon is destroyed so the next showAd starts a fresh load
                // instead of showing a stale icon.
                if (useFloat) {
                    if (floatIconAd != null) {
                        floatIconReady = false;
                        floatIconAd.destroy();
                        floatIconAd = null;
                    }
                }
            }
        }
    }

    @Override
    public void show(Activity activity, ViewGroup rootContainer, String positionId, JSONObject config, IHNAdListener listener) {
        // Does the same as load: it prepares and loads but attaches nothing; the ad goes on screen
        // when setVisibility(true) reaches showAd.
        container = rootContainer;
        this.activity = activity;
        this.listener = listener;
        this.config = config;
        this.positionId = positionId;

        initControlParam(config);
        Entry.adInit(new Entry.InitCallback() {
            @Override
            public void onReady() {
                boolean useFloat = Feed.this.config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (useFloat) {
                    loadFloatIcon();
                } else {
                    loadNativeAd(activity, positionId);
                }
            }

            @Override
            public void onFail(String msg) {
                if (null != listener) {
                    listener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }
}
