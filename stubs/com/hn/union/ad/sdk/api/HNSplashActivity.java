/* Stand-in for the host ad SDK's splash activity: a plain Activity. */
package com.hn.union.ad.sdk.api;

import android.app.Activity;

public class HNSplashActivity extends Activity {
}
