/*
 * Shows a vivo unified interstitial as a full-screen video ad, or first tries a substitute ad type
 * picked from an expansion list in the config. show() stores its arguments and calls
 * isHaveExpand(), which either hands off to getTargetHNAd() or goes straight to loadFullVideo().
 * getTargetHNAd() creates the substitute through AdHelper and loads it with a wrapping listener.
 * It falls back to loadFullVideo() when no type, instance or id is found, or when the substitute
 * fails. The vivo ready callback then schedules showFullVideoAd() after a delay. Every path reads
 * the fields set in show(), so show() must run before the other ad methods.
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
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FullVideo implements IHNAd {

    /**
     * Read from the config in loadFullVideo(), where a missing key gives false. The load step and
     * the later show step both branch on it, so the loadAd/showAd or loadVideoAd/showVideoAd pairs
     * always stay matched.
     */
    private boolean preferLoadAd;
    private Activity activity;
    private String adPosId;
    private IHNAdListener listener;
    private JSONObject jsonConfig;
    private UnifiedVivoInterstitialAd interstitialAd;

    /**
     * Created lazily in addShowCount(), so it is null until the first substitute ad shows. It is
     * handed to AdHelper.selectAdKey and keeps its entries across repeated show() calls on this
     * instance.
     */
    private Map<String, String> showCounts;
    /**
     * Reused for the selection key and cleared before each use in isHaveExpand().
     */
    private StringBuffer keyBuffer;
    /**
     * Reset to null at the start of every isHaveExpand() call, so a list from an earlier show() is
     * never reused.
     */
    private List<JSONObject> expandList;
    /**
     * A separate copy of jsonConfig, adjusted before it is passed to the substitute ad.
     */
    private JSONObject expandJson;
    /**
     * Passed to both load and show of the substitute, so all of its callbacks come back through
     * this one object.
     */
    private IHNAdListener innerListener;

    /**
     * Cleared on dismiss and on failure; onAdReady checks it to ignore callbacks that arrive after
     * that.
     */
    private IHNAd targetAd;
    private String adType;
    private String adId;
    private ViewGroup container;

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public boolean isReady() {
        // Unconditionally true, so the check in showFullVideoAd() depends only on interstitialAd
        // being non-null.
        return true;
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    /**
     * Nothing is loaded until here. The arguments must be stored before isHaveExpand(), because
     * every later callback reads them from the fields.
     */
    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener listener) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.jsonConfig = config;
        this.adPosId = posId;
        isHaveExpand();
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener listener) {
        // Reports ready at once without requesting anything; the real request starts only when
        // show() is called.
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void entryAdScenario(String scenario) {

    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullVideo() {
        Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.FULL_VIDEO.name(), adPosId);
        // A missing key yields false, which selects loadVideoAd() here and showVideoAd() later.
        preferLoadAd = jsonConfig.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdParams adParams = new AdParams.Builder(adPosId).build();
        // Each call builds a new vivo ad object and replaces the previous reference.
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Ut.vOnReady(adPosId);
                // optInt gives 0 when the key is absent. Zero or negative falls back to
                // AdHelper.getDefaultDelay(); for example a value of 1500 shows the ad 1500 ms
                // after it is ready.
                int showDelay = jsonConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                showFullVideoAd(showDelay <= 0 ? AdHelper.getDefaultDelay() : showDelay);
            }

            @Override
            public void onAdShow() {
                Ut.vOnShow(adPosId);
                if (listener != null) {
                    listener.onAdShow();
                }
                // Hides banner and feed ads on the UI thread while the full-screen ad is up;
                // onAdClose restores them the same way.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Entry.setBannerAndFeedVisibility(false);
                    }
                });
                // The last argument is false for a show report; the click handler reports true.
                AdHelper.report(AdHelper.AdType.FULL_VIDEO, adPosId, false);
            }

            @Override
            public void onAdClick() {
                Ut.vOnClick(adPosId);
                if (listener != null) {
                    listener.onAdClick();
                }
                AdHelper.report(AdHelper.AdType.FULL_VIDEO, adPosId, true);
            }

            @Override
            public void onAdClose() {
                Ut.vOnClose(adPosId);
                if (listener != null) {
                    listener.onAdDismissed();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Entry.setBannerAndFeedVisibility(true);
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                Ut.vOnFail(adPosId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString());
                if (listener != null) {
                    // A load failure is passed on directly; there is no fallback after the vivo ad
                    // fails.
                    listener.onAdFailed(new HNAdError(adError.toString()));
                }
            }
        });

        interstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoPlay() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCompletion() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoError(VivoAdError adError) {
                // Playback errors are forwarded with the SDK's code and message kept separate,
                // unlike onAdFailed, which passes only the text.
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(adError.getCode(), adError.getMsg()));
                }
            }

            @Override
            public void onVideoStart() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPause() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {

            }
        });

        // 视频缓存好以后，需要主动进行show调用才开始播放视频
        if (preferLoadAd) {
            // The video is only cached here; playback waits for the show call made from onAdReady.
            interstitialAd.loadAd();
        } else {
            interstitialAd.loadVideoAd();
        }
    }

    /**
     * 广告显示
     */
    public void showFullVideoAd(int delay) {
        // Posting to the main looper runs the show on the UI thread whatever thread the ready
        // callback used; the delay is in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && isReady()) {
                    Ut.vShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdType.FULL_VIDEO.name(), adPosId);
                    if (preferLoadAd) {
                        interstitialAd.showAd();
                    } else {
                        interstitialAd.showVideoAd(activity);
                    }
                } else {
                    if (listener != null) {
                        // Code 110 is sent when no ad object exists by the time the delay ends.
                        listener.onAdFailed(new HNAdError(110, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
        }, delay);
    }

    /**
     * Returns true only when a substitute ad object was created. On an exception the stack trace
     * is printed and false is returned.
     */
    public boolean isHaveExpand() {
        boolean isHaveExpand = false;
        expandList = null;
        try {
            String expansionData = jsonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(expansionData)) {
                // The list is parsed only when AdHelper accepts the string; otherwise expandList
                // stays null and the plain full video is loaded.
                if (AdHelper.isAdListValid(expansionData)) {
                    expandList = AdHelper.parseAdList(expansionData);
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + expandList.toString());
                }
            }
            if (expandList != null && expandList.size() > 0) {
                // A round trip through toString makes an independent copy, so the edits below
                // leave jsonConfig unchanged.
                expandJson = new JSONObject(jsonConfig.toString());
                // If the copy holds a particular flag key, that key is removed and another key is
                // set to true. Only the substitute ad sees this change.
                if (expandJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    expandJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    expandJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
                if (keyBuffer == null) {
                    keyBuffer = new StringBuffer();
                }
                // Clearing first keeps the key to the full-video type name plus one fixed suffix,
                // with no leftovers from earlier calls.
                keyBuffer.setLength(0);
                keyBuffer.append(AdHelper.AdType.FULL_VIDEO.name() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                isHaveExpand = getTargetHNAd();
            } else {
                loadFullVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHaveExpand;
    }

    public boolean getTargetHNAd() {
        // 解析
        adType = AdHelper.selectAdKey(expandList, showCounts, keyBuffer.toString());
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!TextUtils.isEmpty(adType)) {
            targetAd = AdHelper.createAd(adType);
            if (targetAd != null) {
                // The ad id for the chosen type comes from the same list; an empty id drops the
                // substitute and falls back.
                adId = AdHelper.getAdTarget(expandList, adType);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                if (!TextUtils.isEmpty(adId)) {
                    innerListener = new IHNAdListener() {
                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            // Only an interstitial substitute hides banner and feed ads, restored
                            // in onAdDismissed; other types leave their visibility unchanged.
                            if (adType.equals(AdHelper.AdType.INTERSTITIAL.name())) {
                                Entry.setBannerAndFeedVisibility(false);
                            }
                            // Only substitutes that actually show are counted, which feeds later
                            // calls to selectAdKey.
                            addShowCount();
                        }

                        @Override
                        public void onAdClick() {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            targetAd = null;
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                            if (adType.equals(AdHelper.AdType.INTERSTITIAL.name())) {
                                Entry.setBannerAndFeedVisibility(true);
                            }
                        }

                        @Override
                        public void onAdFailed(HNAdError error) {
                            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                            // A substitute failure is not reported to the caller. The substitute
                            // is dropped and the vivo full video is requested instead, so the
                            // caller hears only about the final outcome.
                            targetAd = null;
                            loadFullVideo();
                        }

                        @Override
                        public void onAdReward() {
                            if (listener != null) {
                                listener.onAdReward();
                            }
                        }

                        @Override
                        public void onAdReady() {
                            // Ignores a ready callback that arrives after a dismiss or failure has
                            // cleared the substitute.
                            if (targetAd == null) {
                                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            // An interstitial substitute is shown by making it visible rather than
                            // through show().
                            if (adType.equals(AdHelper.AdType.INTERSTITIAL.name())) {
                                // 插屏show直接进行
                                targetAd.setVisibility(true);
                            } else {
                                // A splash substitute uses Splash's static placement id and
                                // parameters only when both are set; otherwise it uses the chosen
                                // id and the adjusted config copy.
                                if (adType.equals(AdHelper.AdType.SPLASH.name()) &&
                                        !TextUtils.isEmpty(Splash.placementId) &&
                                        Splash.extraParams != null) {
                                    targetAd.show(activity, container, Splash.placementId, Splash.extraParams, innerListener);
                                } else {
                                    targetAd.show(activity, container, adId, expandJson, innerListener);
                                }
                            }
                        }
                    };
                    // Loading comes first; showing happens from innerListener.onAdReady.
                    targetAd.load(activity, container, adId, expandJson, innerListener);
                } else {
                    targetAd = null;
                    loadFullVideo();
                }
            } else {
                loadFullVideo();
            }
        } else {
            // 没有可以用的广告, 直接请求全屏视频广告
            loadFullVideo();
        }
        // True means a load was started; targetAd can still be cleared later by a failure or
        // dismiss callback.
        return targetAd != null;
    }

    /**
     * Counts are stored as decimal strings and parsed with Integer.parseInt, so a non-numeric
     * stored value would throw NumberFormatException here.
     */
    public void addShowCount() {
        if (showCounts == null) {
            showCounts = new HashMap<>();
        }
        if (showCounts.containsKey(adType)) {
            int count = Integer.parseInt(showCounts.get(adType)) + 1;
            showCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + count);
        } else {
            showCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Also records the time of this show, in milliseconds since the epoch, under a key built
        // from the ad type, in the same map that selectAdKey receives.
        showCounts.put(adType + StringDecoder.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
    }
}
