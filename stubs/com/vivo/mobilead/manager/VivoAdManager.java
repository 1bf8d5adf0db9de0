/*
 * Stand-in for the ad network SDK (no network here): init remembers the config and succeeds for a
 * media id, fails for an empty one. Its answer comes through the main looper.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        this.config = config;
        final boolean ok = isInitialized();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(VivoAdError.NO_MEDIA_ID, "media id is empty"));
            }
        });
    }

    /** The config of the last init, with the controller that the app handed in. */
    public VAdConfig getConfig() {
        return config;
    }

    public boolean isInitialized() {
        return config != null && config.getMediaId() != null && !config.getMediaId().trim().isEmpty();
    }
}
