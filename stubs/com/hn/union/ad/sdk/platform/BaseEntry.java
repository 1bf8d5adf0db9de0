/*
 * Stand-in for the host ad SDK's adapter entry: the host creates the adapter's entry, hands it the
 * context, its init params and an init listener through start(), and calls its lifecycle methods.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public abstract class BaseEntry {
    public interface InitListener {
        void onSuccess();

        void onFail(HNAdError error);
    }

    protected String sdkNm;
    protected String sdkVer;
    protected String[] sdkPermission;
    protected JSONObject mInitParams;
    protected Context mContext;
    protected InitListener mInitListener;

    /** The host's side: hands in the context, the params and the listener, then starts the adapter. */
    public void start(Context context, JSONObject initParams, InitListener listener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = listener;
        onApplicationCreate();
    }

    public abstract void onApplicationCreate();

    public abstract void onApplicationConfigurationChanged(Context context, Configuration config);

    public abstract void onApplicationLowMemory(Context context);

    public abstract void onApplicationTerminate(Context context);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onPause(Activity activity);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void setGlobalInfo(JSONObject data);

    public abstract void setPersonalRecommend(boolean canPersonalRecommend);
}
