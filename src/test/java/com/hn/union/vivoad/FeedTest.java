/*
 * Robolectric tests for Feed as a native express ad and, with a true param, as a float icon, on a
 * network that setUp has already initialised. An ad is loaded, then shown with
 * setVisibility(true). The tests check the view Feed puts into the container, the sizes it takes
 * from the screen width, its buffer of loaded ads and its close paths.
 */
package com.hn.union.vivoad;

import static com.hn.union.vivoad.HostSupport.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private Activity activity;
    private FrameLayout container;
    private final HostSupport.Recorder listener = new HostSupport.Recorder();

    @Before
    public void setUp() {
        HostSupport.reset();
        HostSupport.initNetwork();
        activity = HostSupport.activity();
        container = HostSupport.container(activity);
    }

    @Test
    public void feedShowsSizedWithACloseButtonThatDismissesIt() {
        Feed feed = new Feed();
        feed.load(activity, container, "feed1", new JSONObject(), listener);
        idle();
        // A finished load makes the feed ready; the show uses that ad up, so isReady is false
        // afterwards.
        assertTrue(feed.isReady());
        feed.setVisibility(true);
        idle();
        assertEquals(asList("ready", "show"), listener.events);
        assertFalse(feed.isReady());

        // Full screen width at the default aspect ratio of 1.78, the close button on top.
        ViewGroup wrapper = (ViewGroup) container.getChildAt(0);
        // Worked example: on a 320-pixel-wide screen the wrapper is 320 wide and (int) (320 /
        // 1.78f) = 179 high.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, wrapper.getLayoutParams().width);
        assertEquals((int) (width / 1.78f), wrapper.getLayoutParams().height);
        assertTrue(wrapper.getChildAt(0) instanceof VivoNativeExpressView);
        // The wrapper's second child is the close button; clicking it removes the wrapper and
        // reports dismissed.
        wrapper.getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(asList("ready", "show", "dismissed"), listener.events);
    }

    @Test
    public void feedInWidthModeShowsCentredAtScreenWidth() throws Exception {
        Feed feed = new Feed();
        // With "1" as the param the express view is the container's own child, with no wrapper, at
        // screen width, and the container is stretched to MATCH_PARENT.
        feed.load(activity, container, "feed1", new JSONObject().put("", "1"), listener);
        idle();
        feed.setVisibility(true);
        VivoNativeExpressView view = (VivoNativeExpressView) container.getChildAt(0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
    }

    @Test
    public void feedKeepsABufferOfReadyViewsAndClosesOnTheNetworkClose() {
        Feed feed = new Feed();
        // Each of these three loads creates a new network ad object and reports ready.
        for (int i = 0; i < 3; i++) {
            feed.load(activity, container, "feed1", new JSONObject(), listener);
            idle();
        }
        UnifiedVivoNativeExpressAd third = UnifiedVivoNativeExpressAd.last;
        // A fourth load creates no network ad, since last is still the third one, yet the listener
        // still gets a fourth ready.
        feed.load(activity, container, "feed1", new JSONObject(), listener);
        idle();
        assertSame(third, UnifiedVivoNativeExpressAd.last);
        assertEquals(asList("ready", "ready", "ready", "ready"), listener.events);

        feed.setVisibility(true);
        // The network ad's own close removes the shown view and clears canShow.
        UnifiedVivoNativeExpressAd.last.close();
        idle();
        assertEquals(0, container.getChildCount());
        assertFalse(feed.canShow);
    }

    @Test
    public void floatIconLoadsShowsAndCloses() throws Exception {
        Feed feed = new Feed();
        // A Boolean true as the param makes Feed load a float icon in place of an express ad.
        feed.load(activity, container, "icon1", new JSONObject().put("", true), listener);
        idle();
        assertTrue(feed.isReady());
        feed.setVisibility(true);
        idle();
        UnifiedVivoFloatIconAd.last.click();
        UnifiedVivoFloatIconAd.last.close();
        idle();
        assertEquals(asList("ready", "show", "click", "dismissed"), listener.events);
        assertFalse(feed.isReady());
    }
}
