/* Stand-in for the host ad SDK's banner base class. */
package com.hn.union.ad.sdk.platform.banner;

import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;

import org.json.JSONObject;

public abstract class BaseBanner implements IHNAd {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void entryAdScenario(String scenario) {
    }

    /** The layout params of the container that the banner is shown in. */
    protected ViewGroup.LayoutParams genLayoutParams(ViewGroup container, JSONObject params) {
        return container == null ? null : container.getLayoutParams();
    }
}
