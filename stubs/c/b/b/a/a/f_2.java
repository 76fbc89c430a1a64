package c.b.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view (the real service is not part of this build). It
 * keeps the last request and its lifecycle state, and never loads or shows an ad.
 */
public class f_2 extends FrameLayout {
    public d_2 request;
    public boolean paused, destroyed;

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner. */
    public void a(d_2 request) {
        // Only keeps the request, unlike the SDK's banner, which starts fetching an ad when given
        // one.
        this.request = request;
    }

    /** Destroys the banner. */
    public void a() {
        destroyed = true;
    }

    /** Pauses the banner. */
    public void b() {
        paused = true;
    }

    /** Resumes the banner. */
    public void c() {
        paused = false;
    }
}
