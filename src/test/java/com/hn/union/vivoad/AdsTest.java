/*
 * Robolectric tests that drive Banner, Splash, RewardVideo and FullVideo through load or show,
 * then fire clicks and closes by hand on the latest network ad object through its static last
 * field. Every test starts from HostSupport.reset. The Banner and FullVideo tests initialise the
 * network first, while the Splash and RewardVideo tests only set Entry.appId. Main-looper time is
 * moved with idle and idleFor, so delayed shows and timeouts run deterministically and the
 * callback order in listener.events can be compared exactly.
 */
package com.hn.union.vivoad;

import static com.hn.union.vivoad.HostSupport.idle;
import static com.hn.union.vivoad.HostSupport.idleFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Banner, splash, reward video and full-screen video, each as the host shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty event
     * list.
     */
    private final HostSupport.Recorder listener = new HostSupport.Recorder();

    @Before
    public void setUp() {
        HostSupport.reset();
        activity = HostSupport.activity();
        container = HostSupport.container(activity);
    }

    @Test
    public void bannerShowsInTheContainerAndForwardsItsEvents() {
        HostSupport.initNetwork();
        Banner banner = new Banner();
        banner.show(activity, container, "banner1", new JSONObject(), listener);
        idle();
        assertEquals(1, container.getChildCount());
        UnifiedVivoBannerAd.last.click();
        UnifiedVivoBannerAd.last.close();
        idle();
        // ready and show come from the show call; click and dismissed follow the two calls on the
        // network banner, in that order.
        assertEquals(asList("ready", "show", "click", "dismissed"), listener.events);

        // The test watches the container's own visibility: GONE after false, VISIBLE after true.
        banner.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        banner.setVisibility(true);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void bannerWithoutPositionIdFails() {
        // The network is initialised here, so the failure can come only from the empty position
        // id.
        HostSupport.initNetwork();
        new Banner().show(activity, container, "", new JSONObject(), listener);
        idle();
        assertEquals(1, listener.events.size());
        assertTrue(listener.events.get(0).contains("position id"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashShowsAndIsDismissedWhenItsTimeIsOver() {
        // Splash needs only an app id in this test; the network is not initialised beforehand.
        Entry.appId = "app";
        new Splash().show(activity, container, "splash1", new JSONObject(), listener);
        idle();
        assertEquals(1, container.getChildCount());
        UnifiedVivoSplashAd.last.click();
        // Advancing by SHOW_MILLIS lets the splash time run out, which dismisses it and removes
        // its view; the earlier click does not end it.
        idleFor(UnifiedVivoSplashAd.SHOW_MILLIS);
        assertEquals(asList("show", "click", "dismissed"), listener.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashIsDismissedOnceWhenSkipped() {
        Entry.appId = "app";
        new Splash().show(activity, container, "splash1", new JSONObject(), listener);
        idle();
        // Both the skip and the later timeout could dismiss the splash, yet the expected list
        // holds dismissed only once.
        UnifiedVivoSplashAd.last.close();
        idleFor(UnifiedVivoSplashAd.SHOW_MILLIS);
        assertEquals(asList("show", "dismissed"), listener.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoLoadsThenShowsAfterTheDelayAndRewards() {
        Entry.appId = "app";
        RewardVideo video = new RewardVideo();
        video.load(activity, container, "reward1", new JSONObject(), listener);
        // The load runs only when the looper is idled, so the video is not ready yet.
        assertFalse(video.isReady());
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(video.isReady());

        video.show(activity, container, "reward1", new JSONObject(), listener);
        // At 999 ms, one short of the default delay of 1000, only ready has arrived; the next
        // millisecond releases show, reward and dismissed together.
        idleFor(AdHelper.getDefaultDelay() - 1);
        assertEquals(asList("ready"), listener.events);
        idleFor(1);
        assertEquals(asList("ready", "show", "reward", "dismissed"), listener.events);
        // A shown video is spent, so isReady is false again until another load.
        assertFalse(video.isReady());
    }

    @Test
    public void rewardVideoShownBeforeReadyFailsAndLoadsAgain() {
        Entry.appId = "app";
        RewardVideo video = new RewardVideo();
        video.load(activity, container, "reward1", new JSONObject(), listener);
        // show comes before the load has run on the looper: it fails at once and starts a load of
        // its own.
        video.show(activity, container, "reward1", new JSONObject(), listener);
        assertEquals(1, listener.events.size());
        assertTrue(listener.events.get(0).startsWith("failed"));
        idle();
        // Two ready events follow: one from the original load and one from the load that the
        // failed show started.
        assertEquals(asList(listener.events.get(0), "ready", "ready"), listener.events);
        assertTrue(video.isReady());
    }

    @Test
    public void fullVideoShowsAfterTheDelayAndHidesTheBannerMeanwhile() {
        HostSupport.initNetwork();
        // The banner gets its own container, so its visibility can be watched apart from the full
        // video's container.
        FrameLayout bannerBox = HostSupport.container(activity);
        Banner banner = new Banner();
        banner.show(activity, bannerBox, "banner1", new JSONObject(), new HostSupport.Recorder());
        banner.setVisibility(true);

        new FullVideo().show(activity, container, "full1", new JSONObject(), listener);
        // After the default delay the full video is up and the banner's container is GONE; closing
        // the network interstitial brings that container back to VISIBLE.
        idleFor(AdHelper.getDefaultDelay());
        assertEquals(asList("show"), listener.events);
        assertEquals(View.GONE, bannerBox.getVisibility());
        UnifiedVivoInterstitialAd.last.close();
        idle();
        assertEquals(asList("show", "dismissed"), listener.events);
        assertEquals(View.VISIBLE, bannerBox.getVisibility());
    }
}
