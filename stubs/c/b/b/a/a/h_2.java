package c.b.b.a.a;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the ad service's interstitial ad (the real service is not part of this build). It
 * keeps the unit id, the listener and the last request, and never loads an ad, so it never shows
 * one.
 */
public class h_2 {
    public String unitId;
    public Listener listener;
    public Bundle lastRequest;
    /** The loader that takes a request's extras. */
    public final Loader a_5 = new Loader();

    public h_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener told of the ad's events. */
    public void a(Listener listener) {
        this.listener = listener;
    }

    /** No ad loads here. */
    public boolean isLoaded() {
        // Always false in this stub, unlike the SDK's interstitial, which gives true once an ad
        // has loaded.
        return false;
    }

    /** Shows a loaded ad; with none loaded, nothing shows. */
    public void show() {
    }

    public final class Loader {
        /** Requests an interstitial with these extras. */
        public void a(Bundle request) {
            lastRequest = request;
        }
    }

    /** Told of the interstitial's events. */
    public abstract static class Listener {
        public void onAdClosed() {
        }
    }
}
