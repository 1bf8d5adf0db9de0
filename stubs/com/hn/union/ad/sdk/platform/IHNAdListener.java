/* Stand-in for the host ad SDK's ad listener. */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(HNAdError error);

    void onAdReward();
}
