/* Stand-in for the logger that the file utilities call: a debug line through android.util.Log. */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class em {
    public static void dd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
