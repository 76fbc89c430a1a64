package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ad service's initialiser (the real service is not part of this build). It
 * keeps the app id and starts nothing.
 */
public class D {
    private static final D INSTANCE = new D();
    public String appId;

    public static D a() {
        return INSTANCE;
    }

    /** Initialises the ad service for this app. */
    public void a(Context context, String appId, Object settings, Object listener) {
        this.appId = appId;
    }
}
