/*
 * Adapts the vivo ad SDK to the host ad framework by extending BaseEntry, keeping all adapter
 * state in static fields that the feed, interstitial and banner classes share. onApplicationCreate
 * checks the media id and that the SDK class loads, reports success, registers a lifecycle watcher
 * and restores the stored personalized-recommendation choice. onActivityCreate then passes the
 * activity and init parameters to AdHelper. Ad classes call adInit, which starts VivoAdManager
 * once, queues callers that arrive while it is starting, and releases them all on success or
 * failure. The visibility helpers hide feeds and the banner around interstitials and later restore
 * them.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.lordezo.sdc.sff.splash.SampleRoller;
import com.lordezo.sdc.sff.splash.SplashAdManager;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class Entry extends BaseEntry {
    /**
     * Created once in onApplicationCreate; the null check there keeps it from being registered
     * twice.
     */
    public static ActivityWatcher lifecycleWatcher;
    public static boolean debugMode;
    public static Context currentActivity;
    /**
     * Set only once, to the first resumed activity that is not an HNSplashActivity, and used by
     * the watcher's onStart to find when that activity returns.
     */
    public static String currentActivityName;
    public static Context appContext;
    public static String appId;
    /**
     * Registries of live ads that the visibility helpers walk through.
     */
    public static HashSet<Feed> feedAds = new HashSet<>();
    public static HashSet<Interstitial> interstitialAds = new HashSet<>();
    public static Banner bannerAd;
    /**
     * Together with adInitializing this gives three states: idle (both false), starting, and
     * ready. A failure resets both flags to false, so a later adInit tries again.
     */
    public static boolean adInitialized;
    public static boolean adInitializing;
    /**
     * Wall-clock millis of the last activity resume; it stays zero until the first resume, and a
     * splash is shown only once it is positive.
     */
    private static long resumeTime;
    /**
     * Read by the SDK through the custom controller whenever the SDK asks, so a change takes
     * effect on the next query without re-initializing.
     */
    private static boolean canPersonalRecommend = true;
    private static boolean defaultFlag = true;
    /**
     * Callbacks waiting on an init that is still running; cleared after success or failure.
     */
    public static ArrayList<InitCallback> pendingAds = new ArrayList<>();

    /**
     * Fills the name, version and permission fields inherited from BaseEntry; onApplicationCreate
     * puts the name and version into its error messages.
     */
    public Entry() {
        sdkNm = StringDecoder.decode(new byte[]{},new byte[]{});
        sdkVer = StringDecoder.decode(new byte[]{},new byte[]{});
        sdkPermission = SampleRoller.permission;
    }

    public interface InitCallback {
        void onReady();
        void onFail(String reason);
    }

    /**
     * With a null callback or an empty appId this only logs and returns without calling back, so
     * appId must already have been set by onApplicationCreate.
     */
    public static void adInit(final InitCallback callback) {
        if (callback == null || TextUtils.isEmpty(appId)) {
            Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}
            ));
            return;
        }
        if(adInitialized){
            callback.onReady();
            return;
        }
        // A call made while init is still running is queued rather than starting a second init.
        if(adInitializing){
            pendingAds.add(callback);
            return;
        }
        adInitializing = true;
        // The controller tells the SDK not to use phone state, location or external storage, and
        // passes only the personalized-recommendation flag through.
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(appId)
                .setDebug(debugMode)
                .setCustomController(new VCustomController() {

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return canPersonalRecommend;
                    }
                }).build();
        // The cast needs appContext to be the Application; onApplicationCreate sets it from
        // mContext, which it also casts to Application when registering the watcher.
        VivoAdManager.getInstance().init((Application) appContext, config, new VInitCallback() {

            @Override
            public void suceess() {
                Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                adInitialized = true;
                adInitializing=false;
                callback.onReady();
                // The first caller is notified before any queued ones: if A starts init and B and
                // C arrive while it runs, success calls A, then B, then C, and then empties the
                // list.
                if(pendingAds.size()>0){
                    for(InitCallback ad:pendingAds){
                        ad.onReady();
                    }
                    pendingAds.clear();
                }
            }

            @Override
            public void failed(VivoAdError errorMsg) {
                Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}
                )+errorMsg.toString());
                adInitialized = false;
                adInitializing=false;
                // The first caller gets a prefixed message, while queued callers get only the raw
                // error text.
                callback.onFail(StringDecoder.decode(new byte[]{},new byte[]{}
                )+errorMsg.toString());
                for(InitCallback ad:pendingAds){
                    ad.onFail(errorMsg.toString());
                }
                pendingAds.clear();
            }
        });
    }

    /**
     * True if any registered interstitial has its showing flag set.
     */
    public static boolean getIntersShowFlag(){
        if(Entry.interstitialAds.size()>0){
            for(Interstitial interstitial:Entry.interstitialAds){
                if(interstitial.showing)return true;
            }
        }
        return false;
    }

    /**
     * Hides every feed container whatever its flags, and does not set hiddenForInterstitial, so
     * setBannerAndFeedVisibility(true) will not bring these feeds back.
     */
    public static void setAllFeedHide(){
        if(feedAds.size()>0){
            for(Feed feed:feedAds){
                feed.container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding marks each feed with canShow as hiddenForInterstitial, and showing restores only the
     * marked feeds, so feeds hidden for other reasons stay hidden. The banner is shown or hidden
     * only when its visible flag is true, and that flag itself is never changed here.
     */
    public static void setBannerAndFeedVisibility(boolean isVisible){
        if(isVisible){
            if(feedAds.size()>0){
                for(Feed feed:feedAds){
                    if(feed.hiddenForInterstitial){
                        feed.hiddenForInterstitial=false;
                        feed.container.setVisibility(View.VISIBLE);
                    }
                }
            }
            if(bannerAd!=null){
                if(bannerAd.visible){
                    bannerAd.container.setVisibility(View.VISIBLE);
                }
            }
        }else{
            if(bannerAd!=null){
                if(bannerAd.visible)bannerAd.container.setVisibility(View.GONE);
            }
            if(feedAds.size()>0){
                for(Feed feed:feedAds){
                    if(feed.canShow){
                        feed.hiddenForInterstitial=true;
                        feed.container.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * After logging, it does nothing for an empty id or for any id other than one specific key.
     */
    public static void setCanPersonalRecommend(String singleAdId, boolean allow) {
        Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}) + singleAdId
                + StringDecoder.decode(new byte[]{},new byte[]{}) + allow);
        if (TextUtils.isEmpty(singleAdId)) return;
        if (singleAdId.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            canPersonalRecommend = allow;
            // Saved as the text "true" or "false"; onApplicationCreate reads it back with
            // Boolean.parseBoolean.
            Ut.setStringParam(appContext,
                    StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}),
                    canPersonalRecommend + "",
                    1);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration config) {
    }

    @Override
    public void onApplicationCreate() {


        // With no media id, setup stops after reporting code 111: no watcher is registered and the
        // preference is not restored.
        appId = mInitParams.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(appId)) {
            if (mInitListener != null)
                mInitListener.onFail(new HNAdError(111, sdkNm + (StringDecoder.decode(new byte[]{},new byte[]{})) + sdkVer + StringDecoder.decode(new byte[]{},new byte[]{})));
            return;
        }

        // Looks up an SDK class through the app's class loader; if it is missing, code 112 is
        // reported and setup stops.
        Object vAdConfigObj = Ut.getCls(mContext.getClassLoader(), StringDecoder.decode(new byte[]{},new byte[]{}));
        if (vAdConfigObj == null) {
            if (mInitListener != null)
                mInitListener.onFail(new HNAdError(112, sdkNm + (StringDecoder.decode(new byte[]{},new byte[]{})) + sdkVer + StringDecoder.decode(new byte[]{},new byte[]{})));
            return;
        }

        appContext = mContext;
        debugMode = mInitParams.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        // Success is reported before the watcher is registered and before the stored preference is
        // restored.
        if (mInitListener != null)
            mInitListener.onSuccess();
        /*程序退到后台后，切回前台*/
        if (lifecycleWatcher == null) {
            lifecycleWatcher = new ActivityWatcher(new ActivityWatcher.ActivityCallback() {
                @Override
                public void onResume(Activity activity) {
                   // Records the time of every resume; onStart passes the latest value on to the
                   // splash manager.
                   resumeTime=System.currentTimeMillis();

                }

                @Override
                public void onStart(Activity activity) {
                    // When the recorded main activity starts again, for example after coming back
                    // from the background, a splash is shown only if the SDK is ready and a resume
                    // time exists; otherwise the reason is logged.
                    if(!TextUtils.isEmpty(currentActivityName)&&currentActivityName.equals(activity.getClass().getName())) {
                       if(Entry.adInitialized&&resumeTime>0) {
                           SplashAdManager.showSplash(activity,resumeTime);
                       }else{
                           Ut.logI(Entry.adInitialized ? StringDecoder.decode(new byte[]{},new byte[]{}): StringDecoder.decode(new byte[]{},new byte[]{}));
                       }
                    }
                    // Reads a parameter for logging only.
                    String adBack = mInitParams.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
                    Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}) + adBack + StringDecoder.decode(new byte[]{},new byte[]{}) + activity);

                }
            });
            ((Application) mContext).registerActivityLifecycleCallbacks(lifecycleWatcher);
        }
        String personalRecStr = Ut.getStringParam(appContext,
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                1);
        // An empty stored value keeps the default of true; any value other than "true" (case
        // ignored) parses as false.
        if (!TextUtils.isEmpty(personalRecStr))
            canPersonalRecommend = Boolean.parseBoolean(personalRecStr);
        Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}) + canPersonalRecommend);
        Ut.setStringParam(appContext,
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                1);
        /*设置配置参数*/
        Ut.setStringParam(appContext,
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}) + canPersonalRecommend,
                1);
    }

    @Override
    public void onApplicationLowMemory(Context context) {
    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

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
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        
        // Later resumes leave the name unchanged, so it always refers to the first non-splash
        // activity.
        if (!(activity instanceof HNSplashActivity) && TextUtils.isEmpty(currentActivityName)) {
            currentActivityName = activity.getClass().getName();
            Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}) + Entry.currentActivityName);
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * activity 启动 初始化
     */
    @Override
    public void onActivityCreate(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Overwritten on every activity creation, so setGlobalInfo uses the most recently created
        // activity.
        currentActivity = activity;
        AdHelper.init(activity, mInitParams);

    }

    @Override
    public void setGlobalInfo(JSONObject data) {
        Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}));
        // AdHelper is re-initialized with the new data only when that data contains one specific
        // key.
        if (data != null && data.has(StringDecoder.decode(new byte[]{},new byte[]{}))) {

            AdHelper.init(currentActivity, data);
        }

    }

    @Override
    public void setPersonalRecommend(boolean canPersonalRecommend) {
        Ut.logI(StringDecoder.decode(new byte[]{},new byte[]{}) + canPersonalRecommend);
        // Saves the flag the same way as setCanPersonalRecommend but without the id check; the SDK
        // sees the new value the next time it queries the controller.
        Entry.canPersonalRecommend = canPersonalRecommend;
        Ut.setStringParam(appContext,
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                canPersonalRecommend + "",
                1);
    }
}
