/*
 * Shows a Vivo interstitial ad, or first tries a rotation of other ad types listed inside the ad
 * config. show stores the caller's activity, container, listener, config and position id,
 * registers this instance with Entry, then calls isHaveExpand. When the config yields a non-empty
 * ad list, getTargetHNAd asks AdHelper for a key, builds that ad and drives it through one inner
 * listener; a failure records the key in logBuffer and selects again. When no list, key, ad or
 * target is found, loadInter waits for Entry.adInit, loads a Vivo interstitial and shows it after
 * a delay. The public showing flag reports whether an interstitial is on screen and is cleared at
 * each show call.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Interstitial implements IHNAd, Entry.InitCallback {

    /**
     * Set true by the Vivo onAdShow, or by the inner onAdShow only when the key is FEED; cleared
     * the same way on close or dismiss.
     */
    public boolean showing = false;
    /**
     * A new instance is created on each loadInter ready callback; showInterAd's delayed task uses
     * whichever instance this field holds when it runs.
     */
    private UnifiedVivoInterstitialAd vivoAd;

    /**
     * Reset by isHaveExpand, then one entry is appended per failed key; its text is passed to
     * AdHelper.selectAdKey on each selection.
     */
    private StringBuffer logBuffer;
    /**
     * Stays null until the first addShowCount call, so the first selection may receive null; it
     * holds counts as text plus a millisecond timestamp entry.
     */
    private Map<String, String> showRecords;
    /**
     * Parsed from a string field of adConfig; null or empty means the Vivo interstitial is loaded
     * directly.
     */
    private List<JSONObject> adList;

    private Activity activity;
    private ViewGroup container;
    private IHNAdListener innerListener;
    private IHNAdListener adListener;
    /**
     * Cleared on dismiss and on failure, which makes a late onAdReady from the inner listener only
     * log.
     */
    private IHNAd currentAd;
    private String adTarget;
    private String adKey;
    private JSONObject adConfig;
    /**
     * Copy of adConfig passed to the selected ad's load and show, so edits here never touch
     * adConfig.
     */
    private JSONObject jsonParams;
    private String adPosId;

    /**
     * 展示计数，记录插屏展示次数，及展示时间
     */
    public void addShowCount() {
        if (showRecords == null)
            showRecords = new HashMap<String, String>();
        // An existing value is parsed with Integer.parseInt, which throws on non-numeric text, and
        // the result plus one is written back as text, e.g. "2" becomes "3".
        if (showRecords.containsKey(adKey)) {
            String value = showRecords.get(adKey);
            int i = Integer.parseInt(value);
            i++;
            showRecords.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(i));
        } else {
            showRecords.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Overwrites the previous time for this key with the current time in milliseconds.
        showRecords.put(adKey + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
    }

    @Override
    public void entryAdScenario(String scenario) {

    }

    /**
     * 广告展示前初始化广告实例
     *
     * @return 目标广告实例是否存在
     */
    public boolean getTargetHNAd() {
        // 获取广告展示起点
        adKey = AdHelper.selectAdKey(adList, showRecords, logBuffer.toString());
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
        // An empty key means no candidate was chosen, so the Vivo interstitial is loaded instead.
        if (!TextUtils.isEmpty(adKey)) {
            // 实例化目标广告组件
            currentAd = AdHelper.createAd(adKey);
            if (currentAd != null) {
                // 获取目标广告的广告位参数
                adTarget = AdHelper.getAdTarget(adList, adKey);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adTarget);
                if (!TextUtils.isEmpty(adTarget)) {
                    // A new listener is built for each selection; it forwards events to adListener
                    // and handles retrying, reading adKey when each event fires rather than when
                    // it was created.
                    innerListener = new IHNAdListener() {

                        @Override
                        public void onAdClick() {
                            if (adListener != null) {
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            if (adListener != null) {
                                adListener.onAdDismissed();
                            }
                            // Dropping the instance makes any later onAdReady from it a no-op, and
                            // banners and feeds are made visible again.
                            currentAd = null;
                            Entry.setBannerAndFeedVisibility(true);
                            // 插屏广告展示结束，回调广告展示可用性标识
                            if (adKey.equals(AdHelper.AdType.FEED.name())) {
                                showing = false;
                            }
                        }

                        @Override
                        public void onAdFailed(HNAdError error) {
                            // 广告失败，记录日志并重新选取目标广告
                            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                            // The failed key is recorded and a new selection starts; that call
                            // builds a fresh listener, and an empty or unusable selection ends in
                            // loadInter.
                            currentAd = null;
                            logBuffer.append(adKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getTargetHNAd();

                        }

                        @Override
                        public void onAdReady() {
                            // Readiness can arrive after a dismiss or failure has cleared the
                            // instance; it is then only logged.
                            if (currentAd == null) { // 广告准备展示，目标广告平台广告实例为空
                                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            // FEED ads are shown by making them visible; other types get show with
                            // this same listener, so show's callbacks come back here.
                            if (adKey.equals(AdHelper.AdType.FEED.name())) {
                                // 广告准备展示成功，展示目标广告平台广告
                                currentAd.setVisibility(true);
                            } else {
                                // SPLASH uses Splash's static placement id and extra params only
                                // when both are set; otherwise the selected target and jsonParams
                                // are used.
                                if (adKey.equals(AdHelper.AdType.SPLASH.name()) &&
                                        !TextUtils.isEmpty(Splash.placementId) &&
                                        (null != Splash.extraParams)) {
                                    // 存在开屏广告参数时，使用开屏广告的posId及参数展示
                                    currentAd.show(activity, container, Splash.placementId, Splash.extraParams, innerListener);
                                } else {
                                    currentAd.show(activity, container, adTarget, jsonParams, innerListener);
                                }

                            }
                        }

                        @Override
                        public void onAdReward() {
                            if (adListener != null) {
                                adListener.onAdReward();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                            // 累加显示计数操作
                            addShowCount();
                            Entry.setBannerAndFeedVisibility(false);
                            // 插屏广告展示成功，回调广告展示可用性标识
                            if (adKey.equals(AdHelper.AdType.FEED.name())) {
                                showing = true;
                            }

                        }
                    };
                    // The loaded ad is expected to report onAdReady to this listener, which then
                    // triggers show.
                    currentAd.load(activity, container, adTarget, jsonParams, innerListener);
                } else {
                    // Without target parameters the created ad is discarded and the Vivo
                    // interstitial is used.
                    currentAd = null;
                    loadInter();
                }
            } else {
                loadInter();
            }
        } else {
            loadInter();
        }
        // True only when an ad instance is still held after these steps; every fallback path
        // returns false.
        return currentAd != null;
    }

    /**
     * 拓展功能判断，检查是参数中是否存在段，且段内容不为空，转换广告列表，初始化广告参数集
     *
     * @return 是否获取到目标广告实例
     */
    public boolean isHaveExpand() {
        boolean isExpand = false;
        // Cleared first so a config without a valid list never reuses the list from an earlier
        // show.
        adList = null;
        try {
            // A null adConfig throws here; the exception is caught below and false is returned
            // without loading anything.
            String extraParams = adConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(extraParams) && AdHelper.isAdListValid(extraParams)) {
                // 解析列表
                adList = AdHelper.parseAdList(extraParams);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adList.toString());
            }
            if (null != adList && adList.size() > 0) {
                // 复制广告参数，存在指定字段时将其置为true
                jsonParams = new JSONObject(adConfig.toString());
                // When the key is present its value is replaced with boolean true.
                if (jsonParams.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jsonParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
                if (null == logBuffer) {
                    logBuffer = new StringBuffer();
                }
                // Emptied per show so failures from earlier calls do not affect this selection.
                logBuffer.setLength(0);
                logBuffer.append(AdHelper.AdType.INTERSTITIAL.name() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                isExpand = getTargetHNAd();
            } else {
                // No usable list, so the Vivo interstitial is loaded directly.
                loadInter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExpand;
    }

    @Override
    public boolean isReady() {
        // Reports ready regardless of load state; the real loading happens in show.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener) {
        // Nothing is loaded here; the listener is told the ad is ready at once, so the caller
        // moves on to show.
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != listener) {
            listener.onAdReady();
        }
    }

    public void loadInter() {

        // The Vivo ad is only built after Entry.adInit reports ready; an init failure is passed to
        // adListener as an HNAdError.
        Entry.adInit(new Entry.InitCallback() {
            @Override
            public void onFail(String msg) {
                if (null != adListener) {
                    adListener.onAdFailed(new HNAdError(msg));
                }
            }

            @Override
            public void onReady() {
                Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.INTERSTITIAL.name(), adPosId);
                // Only the position id from show configures the Vivo ad.
                AdParams.Builder builder = new AdParams.Builder(adPosId);
                vivoAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdClick() {
                        Ut.vOnClick(adPosId);
                        if (null != adListener) {
                            adListener.onAdClick();
                        }
                        // Clicks are reported with true and shows with false for the same position
                        // id.
                        AdHelper.report(AdHelper.AdType.INTERSTITIAL, adPosId, true);
                    }

                    @Override
                    public void onAdClose() {
                        Ut.vOnClose(adPosId);
                        if (null != adListener) {
                            adListener.onAdDismissed();
                        }
                        // Closing clears showing and makes banners and feeds visible again.
                        showing = false;
                        Entry.setBannerAndFeedVisibility(true);
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Ut.vOnFail(adPosId);
                        if (null != adListener) {
                            adListener.onAdFailed(new HNAdError(vivoAdError.toString()));
                        }
                    }

                    @Override
                    public void onAdReady() {
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Ut.vOnReady(adPosId);
                        // optInt gives 0 for a missing or non-numeric field, so zero or negative
                        // values fall back to AdHelper.getDefaultDelay; a value of 500 gives a 600
                        // ms wait after showInterAd adds 100.
                        int adDelayTime = adConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adDelayTime = adDelayTime <= 0 ? AdHelper.getDefaultDelay() : adDelayTime;
                        showInterAd(adDelayTime);
                    }

                    @Override
                    public void onAdShow() {
                        Ut.vOnShow(adPosId);
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdShow();
                        }
                        // Banners and feeds are hidden while the interstitial is on screen.
                        Entry.setBannerAndFeedVisibility(false);
                        showing = true;
                        AdHelper.report(AdHelper.AdType.INTERSTITIAL, adPosId, false);
                    }
                });
                vivoAd.loadAd();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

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
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // These fields are read by later callbacks; a later show call overwrites them for every
        // pending callback of this instance.
        this.activity = activity;
        this.container = container;
        this.adListener = listener;
        this.adConfig = params;
        this.adPosId = posId;
        // 插屏广告展示前重置可用性标识
        showing = false;
        // 该广告数据添加至待初始化队列
        Entry.pendingAds.add(this);
        Entry.interstitialAds.add(this);
        // 拓展功能判断
        isHaveExpand();
    }

    // loadInter's own callback loads the ad and reports a failure: nothing more to do here.
    @Override
    public void onReady() {
    }

    /**
     * Like onReady, a no-op: loadInter's own callback reports init failures.
     */
    @Override
    public void onFail(String reason) {
    }

    public void showInterAd(int adDelayTime) {
        // Posting to the main looper runs showAd on the UI thread after the delay plus 100 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Ut.vShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.INTERSTITIAL.name(), adPosId);
                // Reads the vivoAd field at run time, so a newer instance from a later loadInter
                // is the one shown.
                vivoAd.showAd();
            }
        }, adDelayTime + 100);


    }

}
