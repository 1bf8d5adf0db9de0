/*
 * Shared test helpers: a real Robolectric activity with containers in its content view, a reset of
 * every static that the adapter and the network ad classes keep, a network init through
 * Entry.adInit, main-looper control, and a recording listener. Tests call reset in setUp before
 * anything else, since statics otherwise carry over between tests in the same JVM.
 */
package com.hn.union.vivoad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part in the tests: an activity with containers, a recording listener, fresh state. */
public final class HostSupport {
    private HostSupport() {
    }

    public static Activity activity() {
        // setup() takes the activity through create, start and resume, so its content view is
        // ready for containers.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A new FrameLayout in the activity's content view. */
    public static FrameLayout container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        return container;
    }

    /** The adapter's statics as a fresh host process has them, and the network not initialised. */
    public static void reset() {
        // Both flags are cleared, so the next adInit starts a new init and is neither answered at
        // once nor queued.
        Entry.adInitialized = false;
        Entry.adInitializing = false;
        Entry.appId = null;
        Entry.currentActivityName = null;
        Entry.bannerAd = null;
        Entry.pendingAds.clear();
        Entry.feedAds.clear();
        Entry.interstitialAds.clear();
        Splash.placementId = null;
        Splash.extraParams = null;
        // The last fields of the network ad classes are cleared, so no test can reach an ad left
        // by an earlier one.
        UnifiedVivoBannerAd.last = null;
        UnifiedVivoSplashAd.last = null;
        UnifiedVivoRewardVideoAd.last = null;
        UnifiedVivoInterstitialAd.last = null;
        UnifiedVivoFloatIconAd.last = null;
        UnifiedVivoNativeExpressAd.last = null;
        // Initialises the network manager again with a default-built config and callbacks that
        // ignore the result; the idle below runs whatever that init queued before the test starts.
        VivoAdManager.getInstance().init(null, new VAdConfig.Builder().build(), new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError error) {
            }
        });
        idle();
    }

    public static void initNetwork() {
        // A non-blank app id is set first, since adInit reports nothing without one; the idle
        // means the init has finished when this returns.
        Entry.appId = "app";
        Entry.adInit(new Recorder());
        idle();
    }

    public static void idle() {
        // Runs every task that is due now on the main looper, without moving the clock.
        shadowOf(getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Runs what is due first, then moves the clock by millis, running tasks as they fall due;
        // after a 1000 ms post, idleFor(999) leaves it pending and idleFor(1) then runs it.
        idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Records each ad and init callback by name, a failure with its message. */
    public static class Recorder implements IHNAdListener, Entry.InitCallback {
        public final List<String> events = new ArrayList<>();

        @Override
        public void onAdReady() {
            events.add("ready");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            // The failure line embeds the error's toString, which the tests search for words such
            // as position id or media id.
            events.add("failed " + error);
        }

        @Override
        public void onAdReward() {
            events.add("reward");
        }

        @Override
        public void onReady() {
            events.add("init");
        }

        @Override
        public void onFail(String reason) {
            events.add("initFailed " + reason);
        }
    }
}
