/*
 * Checks how activity lifecycle and ad callbacks reach the game: the banner around the game-over
 * panel, a new interstitial after one closes, a held press dropped across pause and resume, and
 * the sound pool paused, resumed and released. Each test starts a seeded game through GameDriver,
 * and panelAfterACrash plays a round through to its game-over panel so later steps have that panel
 * on screen.
 */
package velvetia.game.babybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.game.GameScreen;
import app.game.SpriteButton;
import app.render.GameRenderer;
import com.google.ads.mediation.admob.AdMobAdapter;
import game.scene.GameScene;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    final GameDriver driver = GameDriver.started();
    final GameRenderer renderer = driver.renderer();

    GameScreen panelAfterACrash() throws InterruptedException {
        // Taps menu button 1, then taps the scene centre; after that nothing touches the game
        // while frames run until the panel is shown.
        SpriteButton play = ((GameScene) renderer.screens[0]).sprites[1];
        driver.tap(play.position[0], play.position[1]);
        driver.tap(0f, 0f);
        // Overlay 0 shown and in state 2. At 16 ms a frame, the 1000-frame limit is about 16
        // seconds of game time.
        driver.framesUntil(() -> renderer.overlayIndex == 0
                && ((GameScreen) renderer.overlays[0]).state == 2, 1000);
        return (GameScreen) renderer.overlays[0];
    }

    @Test
    public void theBannerShowsWithThePanelAndHidesOnPlayAgain() throws InterruptedException {
        // Hidden at start; code 101 shows the banner with the panel, and code 100 hides it on play
        // again.
        assertEquals(View.GONE, driver.activity.bannerAd.getVisibility());
        panelAfterACrash();
        assertEquals(View.VISIBLE, driver.activity.bannerAd.getVisibility());
        // renderer.sprites[0] is tapped here as the panel's play button; its release leads to code
        // 100 and screen 1.
        driver.tap(renderer.sprites[0].position[0], renderer.sprites[0].position[1]);
        assertEquals(View.GONE, driver.activity.bannerAd.getVisibility());
        assertEquals(1, renderer.screenIndex);
    }

    @Test
    public void aClosedInterstitialRequestsTheNextWithTheSameExtras() {
        // Called directly; AdListener builds a new request from the activity's extras, which the
        // interstitial keeps as lastRequest.
        driver.activity.interstitialAd.listener.onAdClosed();
        Bundle extras = driver.activity.interstitialAd.lastRequest.getBundle(AdMobAdapter.class.getName());
        // The new request keeps the content rating that was set at start.
        assertEquals("G", extras.getString("max_ad_content_rating"));
    }

    @Test
    public void aPressHeldAcrossAPauseIsLetGoAndTheGameGoesOn() throws InterruptedException {
        GameScreen panel = panelAfterACrash();
        SpriteButton play = renderer.sprites[0];
        // A press with no release, so the button is still held while the activity pauses.
        driver.touch(MotionEvent.ACTION_DOWN, play.position[0], play.position[1]);
        assertEquals(1, play.pressed);
        driver.controller.pause();
        // The activity's pause reaches the banner, and resume undoes it.
        assertTrue(driver.activity.bannerAd.paused);
        driver.controller.resume();
        assertFalse(driver.activity.bannerAd.paused);
        driver.glThread();
        // Called as a resumed GL surface would be; after it the press is gone: the button is up
        // and the panel's touched index is -1, meaning no button.
        renderer.onSurfaceChanged(null, GameDriver.WIDTH, GameDriver.HEIGHT);
        assertEquals(0, play.pressed);
        assertEquals(-1, panel.touchedIndex);
        // The release finds no pressed button, so the panel stays as overlay 0 and no round
        // starts.
        driver.touch(MotionEvent.ACTION_UP, play.position[0], play.position[1]);
        assertEquals(0, renderer.overlayIndex);
        // A few frames confirm the game keeps drawing after the dropped press.
        driver.frames(5);
    }

    @Test
    public void stopStartAndDestroyRunTheirTasksAndReleaseTheSounds() throws InterruptedException {
        SoundPool sounds = renderer.audioManager.soundPool;
        // Each stop or restart queues its sound task, and glThread waits for that task before the
        // next step.
        driver.controller.pause().stop();
        driver.glThread();
        driver.controller.restart().resume();
        driver.glThread();
        driver.controller.pause().stop();
        // onDestroy alone, as the controller's destroy() runs it, with the window left in place:
        // removing the window asks the GL thread to exit, and it may do so before the queued release task.
        new Instrumentation().callActivityOnDestroy(driver.activity);
        // The banner is destroyed by onDestroy itself, before the queued release task has run on
        // the GL thread.
        assertTrue(driver.activity.bannerAd.destroyed);
        driver.glThread();
        // mState is the SoundPool's player state field; reading it by reflection confirms that
        // release ran.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED,
                (int) ReflectionHelpers.getField(sounds, "mState"));
    }
}
