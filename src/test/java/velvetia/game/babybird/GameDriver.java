/*
 * Test helper that builds MainActivity under Robolectric with a chosen GL ES version, then calls
 * the renderer's surface and frame callbacks itself on a fake clock. Touches go through the view's
 * real event queue, so glThread waits for them on the GL thread and then idles the main looper so
 * that the UI-thread posts they caused also run. started fixes the Random seed and the surface
 * size, so every test begins from the same drawn state.
 */
package velvetia.game.babybird;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.MotionEvent;

import app.render.GameRenderer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** Starts MainActivity as on a device and plays the GL thread's part: surface, frames, touches. */
public class GameDriver {
    public static final int WIDTH = 720, HEIGHT = 1440;
    /** Seeds the game's one Random, so every run and machine gets the same pipe gaps. */
    public static final long SEED = 42;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public GameDriver(boolean es2) {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits. It is set before setup so
        // that anything read while the activity is created already sees it.
        info.reqGlEsVersion = es2 ? 0x20000 : 0x10000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        // Robolectric's setup runs create, start, postCreate, resume and visible in turn.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** An ES 2.0 device, its Random seeded, its surface made at phone size and a few frames drawn. */
    public static GameDriver started() {
        GameDriver driver = new GameDriver(true);
        // Seeded before the surface exists and before any frame is drawn, so every random pick
        // repeats from run to run.
        driver.renderer().random.setSeed(SEED);
        // The GL callbacks are called directly with null GL objects, so the renderer must not use
        // those arguments.
        driver.renderer().onSurfaceCreated(null, null);
        driver.renderer().onSurfaceChanged(null, WIDTH, HEIGHT);
        driver.frames(3);
        return driver;
    }

    public GameRenderer renderer() {
        return activity.glView.renderer;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Advances the shadowed clock 16 ms per frame, about 60 frames a second, so time-based
            // updates see a steady step.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            renderer().onDrawFrame(null);
        }
    }

    /** Runs frames until the condition holds, failing after limit frames. */
    public void framesUntil(java.util.function.BooleanSupplier condition, int limit) {
        // The condition is checked before each frame, so one that already holds costs no frames,
        // and the final assert checks it again once the loop stops at limit.
        for (int i = 0; i < limit && !condition.getAsBoolean(); i++) {
            frames(1);
        }
        assertTrue("condition not reached in " + limit + " frames", condition.getAsBoolean());
    }

    /** View pixel of a scene point. */
    public static float px(float sceneX) {
        // Inverse of sceneX: divide by the aspect ratio 0.5, shift from -1..1 to 0..2, then scale
        // to pixels. Example: scene x 0.25 gives (0.5 + 1) * 0.5 * 720 = 540.
        return (sceneX / ((float) WIDTH / HEIGHT) + 1f) * 0.5f * WIDTH;
    }

    public static float py(float sceneY) {
        // Inverse of sceneY. Example: scene y 0.5 gives (1 - 0.5) * 0.5 * 1440 = 360.
        return (1f - sceneY) * 0.5f * HEIGHT;
    }

    /** A touch through the view, waited for on the GL thread, then the UI thread's posts run. */
    public void touch(int action, float sceneX, float sceneY) throws InterruptedException {
        MotionEvent event = MotionEvent.obtain(0, 0, action, px(sceneX), py(sceneY), 0);
        activity.glView.onTouchEvent(event);
        // The event is recycled as soon as onTouchEvent returns, so the view must copy whatever it
        // keeps, as the touch tasks do.
        event.recycle();
        glThread();
    }

    public void tap(float sceneX, float sceneY) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
        touch(MotionEvent.ACTION_UP, sceneX, sceneY);
    }

    /** Waits until the GL thread has run what was queued, then runs the UI thread's posts. */
    public void glThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // queueEvent runs tasks in order, so by the time this countdown runs every touch task
        // queued before it has run.
        activity.glView.queueEvent(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling the main looper runs what the touches posted to the UI thread, such as UiTask
        // codes.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
