package com.lordezo.sdc.sff.splash;

import android.Manifest;

import java.util.Random;

public class SampleRoller {
    /** The permissions that the ad network SDK needs beyond what the adapter's controller refuses. */
    public static final String[] permission = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    private static final Random random = new Random();

    /** True with a chance of rate percent: 100 always, 0 never. */
    public static boolean roll(int rate) {
        return random.nextInt(100) < rate;
    }
}
