package c.b.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the ad service's ad request (the real service is not part of this build). It only
 * carries the network extras; nothing is ever sent.
 */
public final class d_2 {
    /** The request's extras, keyed by the adapter class name. */
    public final Bundle a;

    d_2(Bundle extras) {
        this.a = extras;
    }

    /** Builds a request. */
    public static final class a_2 {
        private final Bundle extras = new Bundle();

        public a_2 a(Class<?> adapter, Bundle networkExtras) {
            extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }

        public d_2 a() {
            return new d_2(extras);
        }
    }
}
