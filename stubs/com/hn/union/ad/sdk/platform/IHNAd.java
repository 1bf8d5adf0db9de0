/* Stand-in for the host ad SDK's ad interface: what the host calls on each ad of the adapter. */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHNAd {
    void entryAdScenario(String scenario);

    void setVisibility(boolean isVisible);

    boolean isReady();

    void load(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle bundle);

    void onConfigurationChanged(Activity activity, Configuration configuration);
}
