/*
 * Stand-in for the host ad SDK's utility class (the host program that loads this plug-in is not
 * served by any registry). Only the members that the adapter calls.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

public class Ut {
    private static final String TAG = "HNAd";

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    /** The class of that name from that loader, or null when there is none. */
    public static Object getCls(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getStringParam(Context context, String file, String key, String defaultValue, int mode) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setStringParam(Context context, String file, String key, String value, int mode) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean isStringEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isScreenOriatationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // The host's ad event log: a line for each event.
    public static void vLoad(Activity activity, String sdk, String ver, String type, String posId) {
        logI("event load " + type + " " + posId);
    }

    public static void vShow(Activity activity, String sdk, String ver, String type, String posId) {
        logI("event show " + type + " " + posId);
    }

    public static void vOnReady(String posId) {
        logI("event onReady " + posId);
    }

    public static void vOnFail(String posId) {
        logI("event onFail " + posId);
    }

    public static void vOnClick(String posId) {
        logI("event onClick " + posId);
    }

    public static void vOnShow(String posId) {
        logI("event onShow " + posId);
    }

    public static void vOnClose(String posId) {
        logI("event onClose " + posId);
    }
}
