/*
 * Unit tests for AdHelper's list parsing, next-type choice, id lookup and ad factory. The list
 * tests all use LIST, whose three items are INTERSTITIAL, SPLASH and FEED with the ids i1, s1 and
 * f1.
 */
package com.hn.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private static final String LIST = "[{\"type\":\"INTERSTITIAL\",\"id\":\"i1\"},{\"type\":\"SPLASH\",\"id\":\"s1\"},"
            + "{\"type\":\"FEED\",\"id\":\"f1\"}]";

    @Test
    public void aListIsValidOnlyAsANonEmptyArrayOfObjects() {
        assertTrue(AdHelper.isAdListValid(LIST));
        assertFalse(AdHelper.isAdListValid("[]"));
        // A string element makes getJSONObject throw JSONException, which isAdListValid turns into
        // false; "true" already fails in the JSONArray constructor.
        assertFalse(AdHelper.isAdListValid("[\"SPLASH\"]"));
        assertFalse(AdHelper.isAdListValid("true"));
    }

    @Test
    public void nextTypeSkipsTheOwnAndFailedTypesAndEndsWithNull() throws Exception {
        List<JSONObject> list = AdHelper.parseAdList(LIST);
        // selectAdKey tests the log with String.contains, so the log is a plain concatenation of
        // type names: INTERSTITIAL in it skips the first item and SPLASH comes back.
        assertEquals("SPLASH", AdHelper.selectAdKey(list, new HashMap<>(), "INTERSTITIAL"));
        assertEquals("FEED", AdHelper.selectAdKey(list, new HashMap<>(), "INTERSTITIALSPLASH"));
        // With all three names in the log no item is left, so the result is null; selectAdKey
        // never reads the records map, so an empty one does.
        assertNull(AdHelper.selectAdKey(list, new HashMap<>(), "INTERSTITIALSPLASHFEED"));

        assertEquals("f1", AdHelper.getAdTarget(list, "FEED"));
        assertNull(AdHelper.getAdTarget(list, "BANNER"));
    }

    @Test
    public void createAdMakesTheAdOfEachTypeAndNoneForAnUnknownName() {
        assertTrue(AdHelper.createAd("BANNER") instanceof Banner);
        assertTrue(AdHelper.createAd("SPLASH") instanceof Splash);
        assertTrue(AdHelper.createAd("REWARD_VIDEO") instanceof RewardVideo);
        assertTrue(AdHelper.createAd("FULL_VIDEO") instanceof FullVideo);
        assertTrue(AdHelper.createAd("INTERSTITIAL") instanceof Interstitial);
        assertTrue(AdHelper.createAd("FEED") instanceof Feed);
        // FLOAT_ICON has no case of its own and falls to the switch default, so it gets a Feed
        // just as FEED does.
        assertTrue(AdHelper.createAd("FLOAT_ICON") instanceof Feed);
        // VIDEO is no AdType constant, so valueOf throws IllegalArgumentException and createAd
        // returns null.
        assertNull(AdHelper.createAd("VIDEO"));
    }
}
