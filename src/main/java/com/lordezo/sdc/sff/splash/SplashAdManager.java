/*
 * Decides whether to show a splash ad and shows it. showSplash reads settings from
 * Splash.extraParams on the first usable call, records the caller's load time, then lets canShowAd
 * check the shared static state. The listener's onAdShow updates lastShowTime and showCount, which
 * later checks read. Settings must load before the check, since enabled stays false until they are
 * read.
 */
package com.lordezo.sdc.sff.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.vivoad.Splash;

import org.json.JSONObject;

public class SplashAdManager
{
	/**
	 * Defaults that loadConfig may overwrite; each keeps its value when its key is absent.
	 */
	private static int maxShowCount = 3;
	private static int sampleRate = 100;
	private static int adIntervalSeconds = 15;
	private static int delaySeconds = 8;
	/**
	 * Caller-supplied time in milliseconds, compared against System.currentTimeMillis.
	 */
	private static long loadTime;
	private static boolean enabled;

	// A splash is shown only when enabled, sampled in, past the interval and delay, and under the show limit.
	private static boolean canShowAd()
	{
		final long currentTimeMillis = System.currentTimeMillis();
		final boolean roll = SampleRoller.roll(SplashAdManager.sampleRate);
		// lastShowTime starts at 0, so this passes before any show; an interval of 15 needs more
		// than 15000 ms since the last show.
		final boolean intervalCond = currentTimeMillis - lastShowTime > SplashAdManager.adIntervalSeconds * 1000;
		final boolean showCountCond = showCount < SplashAdManager.maxShowCount;
		// Example: delaySeconds 8 with loadTime 5000 ms ago gives 5000 > 8000, false, so no
		// splash.
		final boolean delayCond = currentTimeMillis - loadTime > SplashAdManager.delaySeconds * 1000;
		Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + roll + StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalCond + StringDecoder.decode(new byte[]{}, new byte[]{}) + showCountCond + StringDecoder.decode(new byte[]{}, new byte[]{}) + delayCond);
		final boolean canShow = roll && intervalCond && showCountCond && delayCond;
		Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + SplashAdManager.enabled);
		final boolean enabled = SplashAdManager.enabled && canShow;
		Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);
		return enabled;
	}
	
	public static void showSplash(final Activity activity, final long loadTime) {
		loadConfig();
		// Must be set before canShowAd, which reads it for the delay check.
		SplashAdManager.loadTime = loadTime;
		if (canShowAd()) {
			final Splash splash = new Splash();
			splash.show(activity, activity.findViewById(android.R.id.content), Splash.placementId, Splash.extraParams, new IHNAdListener() {
				@Override
				public void onAdReady() {}

				@Override
				public void onAdShow() {
					// Only a shown ad counts toward the interval and limit; failures leave both
					// untouched.
					lastShowTime = System.currentTimeMillis();
					SplashAdManager.showCount++;
				}

				@Override
				public void onAdClick() {

				}

				@Override
				public void onAdDismissed() {

				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {

				}

				@Override
				public void onAdReward() {

				}
			});
		}
	}

	private static boolean configLoaded;

	// Reads the splash settings from the ad config once.
	public static void loadConfig() {
		// Without a placement or params the flag stays unset so a later call retries, and enabled
		// remains false.
		if(TextUtils.isEmpty(Splash.placementId) || Splash.extraParams == null || configLoaded) return;
		configLoaded = true;
		// optBoolean yields false when the key is missing, which disables splashes.
		enabled = Splash.extraParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		maxShowCount = Splash.extraParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), maxShowCount);
		sampleRate = Splash.extraParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), sampleRate);
		adIntervalSeconds = Splash.extraParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), adIntervalSeconds);
		delaySeconds = Splash.extraParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), delaySeconds);
		Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + Splash.placementId + " " + maxShowCount + " " + sampleRate + " " + adIntervalSeconds + " " + delaySeconds);
	}
	public static int showCount;
	public static long lastShowTime;
}
