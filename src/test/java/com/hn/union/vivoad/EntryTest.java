/*
 * Robolectric tests for Entry's statics and hooks: start and the codes it gives its init listener,
 * the single network init behind adInit with its waiting list pendingAds, the personal-recommend
 * choice as the network's VCustomController reports it, and the activity hooks that keep the
 * current activity. Each test begins with HostSupport.reset, because these statics outlive any
 * single Entry instance.
 */
package com.hn.union.vivoad;

import static com.hn.union.vivoad.HostSupport.idle;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VCustomController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    /**
     * Holds 0 for each success and the error code for each failure, in call order.
     */
    private final List<Integer> initCodes = new ArrayList<>();
    private final BaseEntry.InitListener initListener = new BaseEntry.InitListener() {
        @Override
        public void onSuccess() {
            initCodes.add(0);
        }

        @Override
        public void onFail(HNAdError error) {
            initCodes.add(error.getCode());
        }
    };

    @Before
    public void setUp() {
        HostSupport.reset();
    }

    @Test
    public void applicationCreateWantsAnAppIdThenTheNetworkSdkClass() throws Exception {
        new Entry().start(RuntimeEnvironment.getApplication(), new JSONObject(), initListener);
        // reset set appId to null, so isEmpty passing means start stored an empty string in place
        // of the missing id.
        assertEquals(singletonList(111), initCodes);
        assertTrue(Entry.appId.isEmpty());

        // The class checked is named by a hidden string, so no class is found.
        new Entry().start(RuntimeEnvironment.getApplication(), new JSONObject().put("", "app1"), initListener);
        // The app id is kept even though the second call fails too, so the codes accumulate as 111
        // and then 112.
        assertEquals(asList(111, 112), initCodes);
        assertEquals("app1", Entry.appId);
    }

    @Test
    public void adInitInitsOnceAndAnswersEveryWaitingCallback() {
        Entry.appId = "app1";
        HostSupport.Recorder first = new HostSupport.Recorder();
        HostSupport.Recorder waiting = new HostSupport.Recorder();
        // The first call starts the init; the second, made while it is still running, is parked in
        // pendingAds and starts no second init.
        Entry.adInit(first);
        Entry.adInit(waiting);
        assertTrue(first.events.isEmpty());
        assertEquals(singletonList(waiting), Entry.pendingAds);
        // Once the looper runs the init, both callbacks get init and the waiting list is emptied;
        // the app id has also reached the network config as its media id.
        idle();
        assertEquals(singletonList("init"), first.events);
        assertEquals(singletonList("init"), waiting.events);
        assertTrue(Entry.pendingAds.isEmpty());
        assertEquals("app1", VivoAdManager.getInstance().getConfig().getMediaId());

        HostSupport.Recorder later = new HostSupport.Recorder();
        // After a finished init a new caller is answered at once, without an idle.
        Entry.adInit(later);
        assertEquals(singletonList("init"), later.events);
    }

    @Test
    public void adInitPassesTheNetworkFailureOnAndNeedsAnAppId() {
        HostSupport.Recorder noAppId = new HostSupport.Recorder();
        // With appId still null from reset, adInit reports neither success nor failure, even after
        // idle.
        Entry.adInit(noAppId);
        idle();
        assertTrue(noAppId.events.isEmpty());

        // A blank app id gets past the null case, but the network init fails on it, and the same
        // failure text, which mentions the media id, reaches both the caller and the waiting
        // callback.
        Entry.appId = " ";
        HostSupport.Recorder callback = new HostSupport.Recorder();
        HostSupport.Recorder waiting = new HostSupport.Recorder();
        Entry.adInit(callback);
        Entry.adInit(waiting);
        idle();
        assertEquals(1, callback.events.size());
        assertTrue(callback.events.get(0), callback.events.get(0).startsWith("initFailed") && callback.events.get(0).contains("media id"));
        assertEquals(callback.events, waiting.events);
        assertFalse(Entry.adInitialized);
    }

    @Test
    public void personalRecommendChoiceReachesTheNetworkController() {
        // The choice is made on a throwaway Entry before the network exists, yet the controller
        // built later still reflects it, so it outlives the instance.
        new Entry().setPersonalRecommend(false);
        // A true under a different key leaves personal recommendation off.
        Entry.setCanPersonalRecommend("another", true);
        HostSupport.initNetwork();
        VCustomController controller = VivoAdManager.getInstance().getConfig().getCustomController();
        assertFalse(controller.isCanPersonalRecommend());
        assertFalse(controller.isCanUsePhoneState() || controller.isCanUseLocation() || controller.isCanUseWriteExternal());

        // The same controller object shows the later change, with no second init.
        new Entry().setPersonalRecommend(true);
        assertTrue(controller.isCanPersonalRecommend());
    }

    @Test
    public void activityHooksKeepTheActivityAndTheFirstNonSplashActivityName() {
        Entry entry = new Entry();
        Activity activity = HostSupport.activity();
        entry.onActivityCreate(activity);
        assertSame(activity, Entry.currentActivity);

        // A resumed HNSplashActivity is not taken as the current activity name.
        entry.onResume(Robolectric.buildActivity(HNSplashActivity.class).get());
        assertNull(Entry.currentActivityName);
        entry.onResume(activity);
        // Only the first non-splash activity resumed is kept; the later ListActivity does not
        // replace it.
        entry.onResume(Robolectric.buildActivity(ListActivity.class).get());
        assertEquals(Activity.class.getName(), Entry.currentActivityName);
    }
}
