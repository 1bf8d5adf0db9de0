package com.hn.union.vivoad;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the ad classes share: event reports, the default show delay, and the list of alternative
 * ad types, a JSON array of {"type": an AdType name, "id": that type's position id}.
 */
public class AdHelper {

    public enum AdType {
        BANNER, SPLASH, REWARD_VIDEO, FULL_VIDEO, INTERSTITIAL, FEED, FLOAT_ICON
    }

    private static final int DEFAULT_DELAY = 1000;
    private static final String TYPE = "type";
    private static final String ID = "id";

    private static Context context;
    private static JSONObject params;

    /** Keeps the latest context and params: the init params, or the host's global data. */
    public static void init(Context context, JSONObject params) {
        AdHelper.context = context;
        AdHelper.params = params;
    }

    public static void report(AdType type, String posId, boolean isClick) {
        Ut.logI((isClick ? "click " : "show ") + type.name() + " " + posId);
    }

    /** The show delay in milliseconds when the params give none. */
    public static int getDefaultDelay() {
        return DEFAULT_DELAY;
    }

    public static boolean isAdListValid(String list) {
        try {
            return !parseAdList(list).isEmpty();
        } catch (JSONException e) {
            return false;
        }
    }

    public static List<JSONObject> parseAdList(String list) throws JSONException {
        JSONArray array = new JSONArray(list);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    /**
     * The type of the first item that the log does not hold (the log holds the caller's own type
     * and each type that has failed), or null when none is left. An empty type stands in any log.
     */
    public static String selectAdKey(List<JSONObject> adList, Map<String, String> showRecords, String log) {
        for (JSONObject item : adList) {
            String type = item.optString(TYPE);
            if (!log.contains(type)) {
                return type;
            }
        }
        return null;
    }

    /** The position id of that type in the list, or null when the list has no such type. */
    public static String getAdTarget(List<JSONObject> adList, String type) {
        for (JSONObject item : adList) {
            if (type.equals(item.optString(TYPE))) {
                return item.optString(ID);
            }
        }
        return null;
    }

    /** A new ad of that AdType name, or null for a name that is no AdType. */
    public static IHNAd createAd(String type) {
        AdType adType;
        try {
            adType = AdType.valueOf(type);
        } catch (IllegalArgumentException e) {
            return null;
        }
        switch (adType) {
            case BANNER:
                return new Banner();
            case SPLASH:
                return new Splash();
            case REWARD_VIDEO:
                return new RewardVideo();
            case FULL_VIDEO:
                return new FullVideo();
            case INTERSTITIAL:
                return new Interstitial();
            default:
                return new Feed();
        }
    }
}
