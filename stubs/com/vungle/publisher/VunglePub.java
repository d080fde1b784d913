// Stand-in for the Vungle publisher SDK: the ad service is not rebuilt; an ad is a 15-second view.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    static final VunglePub instance = new VunglePub();
    String appId;
    EventListener[] listeners = new EventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
        for (EventListener listener : listeners) {
            listener.onAdPlayableChanged(appId != null);
        }
    }

    /**
     * Fires every callback at once; the real SDK plays asynchronously.
     */
    public void playAd() {
        for (EventListener listener : listeners) {
            listener.onAdStart();
            listener.onVideoView(true, 15000, 15000);
            listener.onAdEnd(true);
        }
    }

    // The stand-in plays nothing in the background, so pausing and resuming have nothing to do.
    public void onPause() {
    }

    public void onResume() {
    }
}
