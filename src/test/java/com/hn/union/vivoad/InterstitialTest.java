package com.hn.union.vivoad;

import static com.hn.union.vivoad.HostSupport.idle;
import static com.hn.union.vivoad.HostSupport.idleFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Every test asserts on the whole list in arrival order, so an extra, missing or reordered
     * callback fails the test.
     */
    private final HostSupport.Recorder listener = new HostSupport.Recorder();

    @Before
    public void setUp() {
        // The reset comes first, so the activity and container made next belong to the fresh
        // state, and statics such as UnifiedVivoInterstitialAd.last start each test anew.
        HostSupport.reset();
        activity = HostSupport.activity();
        container = HostSupport.container(activity);
    }

    @Test
    public void interstitialShowsAfterTheDelayWhileBannerAndFeedsHide() {
        Entry.appId = "app";
        FrameLayout bannerBox = HostSupport.container(activity);
        FrameLayout feedBox = HostSupport.container(activity);
        FrameLayout laterFeedBox = HostSupport.container(activity);
        Banner banner = new Banner();
        banner.show(activity, bannerBox, "banner1", new JSONObject(), new HostSupport.Recorder());
        // The banner is made visible at once, but the feed only after idle() lets its load answer
        // arrive. That way both hide targets are in place before the interstitial is shown.
        banner.setVisibility(true);
        Feed feed = new Feed();
        feed.load(activity, feedBox, "feed1", new JSONObject(), new HostSupport.Recorder());
        Feed laterFeed = new Feed();
        laterFeed.load(activity, laterFeedBox, "feed2", new JSONObject(), new HostSupport.Recorder());
        idle();
        feed.setVisibility(true);

        Interstitial interstitial = new Interstitial();
        interstitial.show(activity, container, "inter1", new JSONObject(), listener);
        // At getDefaultDelay() + 99 ms nothing has arrived, and the next millisecond brings show,
        // so the interstitial shows exactly getDefaultDelay() + 100 ms after show().
        idleFor(AdHelper.getDefaultDelay() + 99);
        assertTrue(listener.events.isEmpty());
        idleFor(1);
        assertEquals(asList("show"), listener.events);
        assertTrue(interstitial.showing);
        assertEquals(View.GONE, bannerBox.getVisibility());
        assertEquals(View.GONE, feedBox.getVisibility());
        // A feed shown while the interstitial shows stays hidden until it closes.
        laterFeed.setVisibility(true);
        assertEquals(View.GONE, laterFeedBox.getVisibility());

        // click and close act on the interstitial's own network ad. Its close arrives as dismissed
        // and makes all three containers visible again, the later feed included.
        UnifiedVivoInterstitialAd.last.click();
        UnifiedVivoInterstitialAd.last.close();
        idle();
        assertEquals(asList("show", "click", "dismissed"), listener.events);
        assertFalse(interstitial.showing);
        assertEquals(View.VISIBLE, bannerBox.getVisibility());
        assertEquals(View.VISIBLE, feedBox.getVisibility());
        assertEquals(View.VISIBLE, laterFeedBox.getVisibility());
    }

    @Test
    public void interstitialSkipsItsOwnAndFailedTypesInItsList() throws Exception {
        // The network is not initialised yet: the full-screen video, which does not init it, fails.
        Entry.appId = "app";
        String list = "[{\"type\":\"INTERSTITIAL\",\"id\":\"inter2\"},{\"type\":\"FULL_VIDEO\",\"id\":\"full1\"},"
                + "{\"type\":\"REWARD_VIDEO\",\"id\":\"reward1\"}]";
        // INTERSTITIAL is passed over and FULL_VIDEO fails, so the reward video supplies all three
        // events within the default delay.
        new Interstitial().show(activity, container, "inter1", new JSONObject().put("", list), listener);
        idleFor(AdHelper.getDefaultDelay());
        assertEquals(asList("show", "reward", "dismissed"), listener.events);
    }

    @Test
    public void interstitialFallsBackToItsOwnAdWhenTheListIsUsedUp() throws Exception {
        Entry.appId = "app";
        String list = "[{\"type\":\"FULL_VIDEO\",\"id\":\"full1\"}]";
        // With the only entry failing, the list is used up, and the own ad shows after the usual
        // getDefaultDelay() + 100 ms. It stays until closed.
        new Interstitial().show(activity, container, "inter1", new JSONObject().put("", list), listener);
        idleFor(AdHelper.getDefaultDelay() + 100);
        assertEquals(asList("show"), listener.events);
        UnifiedVivoInterstitialAd.last.close();
        idle();
        assertEquals(asList("show", "dismissed"), listener.events);
    }

    @Test
    public void fullVideoTriesTheTypesInItsListFirst() throws Exception {
        HostSupport.initNetwork();
        String list = "[{\"type\":\"FULL_VIDEO\",\"id\":\"full2\"},{\"type\":\"REWARD_VIDEO\",\"id\":\"reward1\"}]";
        new FullVideo().show(activity, container, "full1", new JSONObject().put("", list), listener);
        // No UnifiedVivoInterstitialAd is made at show() or after the delay, so the show, reward
        // and dismissed events all come from the reward video in the list.
        assertNull(UnifiedVivoInterstitialAd.last);
        idleFor(AdHelper.getDefaultDelay());
        assertEquals(asList("show", "reward", "dismissed"), listener.events);
        assertNull(UnifiedVivoInterstitialAd.last);
    }

    @Test
    public void fullVideoLoadsItsOwnAdWhenTheListGivesNoUsableAd() throws Exception {
        HostSupport.initNetwork();
        FullVideo fullVideo = new FullVideo();
        // An unknown type yields nothing, so the own ad is loaded and shown, and closing it ends
        // the first round.
        fullVideo.show(activity, container, "full1", new JSONObject().put("", "[{\"type\":\"NO_SUCH_TYPE\",\"id\":\"x\"}]"), listener);
        idleFor(AdHelper.getDefaultDelay());
        UnifiedVivoInterstitialAd.last.close();
        idle();
        // A REWARD_VIDEO entry without an id is not used either: this round gives only show and no
        // reward.
        fullVideo.show(activity, container, "full1", new JSONObject().put("", "[{\"type\":\"REWARD_VIDEO\"}]"), listener);
        idleFor(AdHelper.getDefaultDelay());
        assertEquals(asList("show", "dismissed", "show"), listener.events);
    }
}
