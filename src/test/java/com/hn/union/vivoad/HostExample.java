/*
 * A runnable walk-through rather than a check: one test method starts an Entry, gives it an
 * activity and a container, then places each ad kind in turn and prints every listener callback
 * labelled with the ad's class and position id. ShadowLog writes to standard output, so the
 * adapter's log lines appear between the callback lines. Clicks and closes are fired by hand
 * through the network ads' static last fields, and idle and idleFor move the looper so delayed
 * shows finish before the next section starts. Nothing is asserted, so the run passes as long as
 * no call throws.
 */
package com.hn.union.vivoad;

import static com.hn.union.vivoad.HostSupport.idle;
import static com.hn.union.vivoad.HostSupport.idleFor;

import android.app.Activity;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, as the host ad SDK does it: start the adapter, then load and show each kind of
 * ad, with a click and a close on some. Prints each callback and the adapter's log.
 * Run: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private Activity activity;
    private FrameLayout container;

    @Test
    public void run() throws Exception {
        // Robolectric sends android.util.Log output to this stream; set first so that nothing
        // logged later is lost.
        ShadowLog.stream = System.out;
        // Statics start as in a new process, so tests that ran earlier in the same JVM do not
        // change the printout.
        HostSupport.reset();
        Entry entry = new Entry();
        section("adapter init");
        // As EntryTest shows, start keeps the app id from params even when it then reports a
        // failure, and the ad calls below rely on that id.
        entry.start(RuntimeEnvironment.getApplication(), new JSONObject().put("", "demo-app"), new BaseEntry.InitListener() {
            @Override
            public void onSuccess() {
                System.out.println(">> init: success");
            }

            @Override
            public void onFail(HNAdError error) {
                System.out.println(">> init: failed " + error);
            }
        });
        activity = HostSupport.activity();
        container = HostSupport.container(activity);
        // These hooks give Entry its current activity before any ad is placed.
        entry.onActivityCreate(activity);
        entry.onResume(activity);
        entry.setPersonalRecommend(true);

        section("splash");
        place(new Splash(), "splash-pos", new JSONObject());
        UnifiedVivoSplashAd.last.click();
        // Waiting out the splash time dismisses it before the next section.
        idleFor(UnifiedVivoSplashAd.SHOW_MILLIS);

        section("banner");
        Banner banner = new Banner();
        place(banner, "banner-pos", new JSONObject());
        banner.setVisibility(true);
        UnifiedVivoBannerAd.last.click();
        UnifiedVivoBannerAd.last.close();
        idle();

        section("banner without a position id");
        // An empty position id prints a failure in place of a show.
        place(new Banner(), "", new JSONObject());

        section("reward video");
        RewardVideo video = new RewardVideo();
        video.load(activity, container, "reward-pos", new JSONObject(), listener("reward video"));
        idle();
        System.out.println(">> reward video: isReady " + video.isReady());
        video.show(activity, container, "reward-pos", new JSONObject(), listener("reward video"));
        // RewardVideo shows only after the default delay of 1000 ms, so the looper is moved that
        // far for show, reward and dismissed to print.
        idleFor(AdHelper.getDefaultDelay());

        section("interstitial");
        place(new Interstitial(), "inter-pos", new JSONObject());
        idleFor(AdHelper.getDefaultDelay() + 100);
        UnifiedVivoInterstitialAd.last.close();
        idle();

        section("interstitial with a list of alternative types");
        // A one-item list of alternative types, REWARD_VIDEO with its own position id, in the type
        // and id form that AdHelper parses.
        place(new Interstitial(), "inter-pos", new JSONObject().put("", "[{\"type\":\"REWARD_VIDEO\",\"id\":\"reward-pos-2\"}]"));
        idleFor(AdHelper.getDefaultDelay());

        section("full-screen video");
        place(new FullVideo(), "full-pos", new JSONObject());
        idleFor(AdHelper.getDefaultDelay());
        // FullVideo uses the network's interstitial object, so its close goes through
        // UnifiedVivoInterstitialAd.last.
        UnifiedVivoInterstitialAd.last.close();
        idle();

        section("feed");
        Feed feed = new Feed();
        place(feed, "feed-pos", new JSONObject());
        // A feed is shown only by setVisibility(true) after its load.
        feed.setVisibility(true);
        idle();
        UnifiedVivoNativeExpressAd.last.close();
        idle();

        section("float icon");
        Feed icon = new Feed();
        place(icon, "icon-pos", new JSONObject().put("", true));
        icon.setVisibility(true);
        idle();
        UnifiedVivoFloatIconAd.last.close();
        idle();
    }

    /** As the host does for a placement: load, then show once it is ready. */
    private void place(final IHNAd ad, final String posId, final JSONObject params) {
        final String name = ad.getClass().getSimpleName() + " " + posId;
        ad.load(activity, container, posId, params, listener(name));
        idle();
        ad.show(activity, container, posId, params, listener(name));
        idle();
    }

    private static void section(String name) {
        System.out.println();
        System.out.println("== " + name + " ==");
    }

    /**
     * Each call makes a new listener that keeps no state but the name it puts before every line.
     */
    private static IHNAdListener listener(final String name) {
        return new IHNAdListener() {
            @Override
            public void onAdReady() {
                System.out.println(">> " + name + ": ready");
            }

            @Override
            public void onAdShow() {
                System.out.println(">> " + name + ": show");
            }

            @Override
            public void onAdClick() {
                System.out.println(">> " + name + ": click");
            }

            @Override
            public void onAdDismissed() {
                System.out.println(">> " + name + ": dismissed");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                System.out.println(">> " + name + ": failed " + error);
            }

            @Override
            public void onAdReward() {
                System.out.println(">> " + name + ": reward");
            }
        };
    }
}
