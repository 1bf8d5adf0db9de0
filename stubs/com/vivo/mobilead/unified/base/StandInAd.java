/*
 * Stand-in for the ad network SDK (no network here): what each stand-in ad shares, its listener L
 * among it. A load fails
 * without a position id or before init has succeeded, else the ad is ready; every answer comes
 * through the main looper, and a destroyed ad answers no more.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.function.Consumer;

public abstract class StandInAd<L> {
    protected final Activity activity;
    protected final L listener;
    private final AdParams params;
    private boolean destroyed;

    protected StandInAd(Activity activity, AdParams params, L listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    protected void post(Runnable answer) {
        postDelayed(answer, 0);
    }

    protected void postDelayed(final Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                answer.run();
            }
        }, delayMillis);
    }

    protected void load(final Consumer<VivoAdError> failed, final Runnable ready) {
        post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                failed.accept(new VivoAdError(VivoAdError.NO_POSITION_ID, "position id is empty"));
            } else if (!VivoAdManager.getInstance().isInitialized()) {
                failed.accept(new VivoAdError(VivoAdError.NOT_INITIALIZED, "sdk is not initialized"));
            } else {
                ready.run();
            }
        });
    }

    /** Calls shown (through the main looper) the first time the view is attached to a window. */
    protected <V extends View> V reportShowOnAttach(V view, final Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void destroy() {
        destroyed = true;
    }
}
