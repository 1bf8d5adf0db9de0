/*
 * Robolectric tests of the splash helpers: ActivityWatcher forwarding lifecycle callbacks,
 * SampleRoller.roll at its two extreme rates, and SplashAdManager.showSplash. The splash test
 * readies the network through HostSupport and hands Splash its placement and extra params through
 * static fields before the first call. It then checks that a second call made right away shows
 * nothing new.
 */
package com.lordezo.sdc.sff.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.vivoad.ActivityWatcher;
import com.hn.union.vivoad.HostSupport;
import com.hn.union.vivoad.Splash;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {

    @Test
    public void watcherHandsEachStartAndResumeToItsCallback() {
        final List<String> calls = new ArrayList<>();
        // The watcher is registered before the activity is built, so the lifecycle that setup()
        // drives reaches it. Because setup runs start before resume, the recorded order is start
        // then resume.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityWatcher(
                new ActivityWatcher.ActivityCallback() {
                    @Override
                    public void onResume(Activity activity) {
                        calls.add("resume");
                    }

                    @Override
                    public void onStart(Activity activity) {
                        calls.add("start");
                    }
                }));
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of("start", "resume"), calls);
    }

    @Test
    public void rollFollowsItsRate() {
        // The check runs 200 times, so a result that held only by chance would fail: rate 100 must
        // pass every time and rate 0 never.
        for (int i = 0; i < 200; i++) {
            assertTrue(SampleRoller.roll(100));
            assertFalse(SampleRoller.roll(0));
        }
    }

    @Test
    public void splashOnReturnStaysWithinItsSettings() throws Exception {
        HostSupport.reset();
        HostSupport.initNetwork();
        Activity activity = HostSupport.activity();
        // The settings are read under one hidden key: enabled, the rest keep their defaults.
        Splash.placementId = "splash1";
        Splash.extraParams = new JSONObject().put("", true);
        // After idle() the splash has been made, its view is the only child of the content view,
        // and showCount is 1.
        SplashAdManager.showSplash(activity, 0);
        HostSupport.idle();
        UnifiedVivoSplashAd shown = UnifiedVivoSplashAd.last;
        assertNotNull(shown);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(1, SplashAdManager.showCount);

        // Within the interval since the last splash, none.
        SplashAdManager.showSplash(activity, 0);
        HostSupport.idle();
        // Checked by identity: the last splash ad is still the first one, so the second call
        // created none.
        assertSame(shown, UnifiedVivoSplashAd.last);
    }
}
