/*
 * Drives the title menu with real taps and checks what each button does: rate opens the store page
 * with a web fallback, share opens a chooser, play starts a round, and presses are drawn,
 * cancelled or ignored as the touch moves. Taps go through GameDriver in scene units at the
 * buttons' own positions. Results are read from Robolectric's shadows, meaning started intents and
 * played sounds, and from the renderer's fields.
 */
package velvetia.game.babybird;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.SpriteButton;
import app.render.GameRenderer;
import game.scene.GameScene;
import game.scene.Screen;
import game.scene.TitleScene;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The web form of this app's store page, both shared and used as the rate fallback.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=velvetia.game.babybird";

    final GameDriver driver = GameDriver.started();
    final GameRenderer renderer = driver.renderer();
    /**
     * Screen 0 is the menu; the tests below use its sprites 0, 1 and 2 as rate, play and share.
     */
    final GameScene menu = (GameScene) renderer.screens[0];

    void tapButton(int index) throws InterruptedException {
        // Taps at the button's own stored position, in scene units.
        driver.tap(menu.sprites[index].position[0], menu.sprites[index].position[1]);
    }

    boolean played(int sound) {
        // Indexes the six raw sounds in order; wasResourcePlayed checks Robolectric's record of
        // plays by resource id.
        return shadowOf(renderer.audioManager.soundPool).wasResourcePlayed(
                new int[] {R.raw.s0, R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s4, R.raw.s5}[sound]);
    }

    @Test
    public void rateOpensThisAppsStorePage() throws InterruptedException {
        tapButton(0);
        // Without activity checking, the shadow records the market-scheme intent as started even
        // though no store is installed.
        Intent market = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=velvetia.game.babybird", market.getDataString());
        // Sound 0 plays on the press.
        assertTrue(played(0));
    }

    @Test
    public void rateFallsBackToTheWebLinkWhenNoStoreTakesIt() throws InterruptedException {
        // With checking on, an intent that no activity handles throws, as on a device without a
        // store. Only a browser for https views is registered, so the market link fails and the
        // web link is started instead.
        shadowOf(driver.activity.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(driver.activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(driver.activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        tapButton(0);
        assertEquals(STORE, shadowOf(driver.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() throws InterruptedException {
        // Button 2 is share.
        tapButton(2);
        Intent chooser = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playStartsANewRound() throws InterruptedException {
        // Button 1 is play.
        tapButton(1);
        assertEquals(1, renderer.screenIndex);
        assertTrue(renderer.screens[1] instanceof TitleScene);
        // A fresh round: panel state 0, score 0, and pipes not yet scrolling.
        assertEquals(0, renderer.scorePanel.state);
        assertEquals(0, renderer.scorePanel.score);
        assertEquals(0, renderer.pipes.running);
        assertTrue(played(4));
        // Play starts a screen inside the game, not an activity.
        assertNull(shadowOf(driver.activity).getNextStartedActivity());
        // A few frames confirm the new screen draws.
        driver.frames(5);
    }

    @Test
    public void aPressDrawsLargerWithoutMovingWhatDrawsNext() throws InterruptedException {
        // Copy of the shared matrix before the press; a pressed button is drawn larger, and
        // comparing after three frames shows that scaling is undone before anything else draws.
        float[] base = renderer.assets.mvpMatrix.clone();
        SpriteButton play = menu.sprites[1];
        driver.touch(MotionEvent.ACTION_DOWN, play.position[0], play.position[1]);
        assertEquals(1, play.pressed);
        assertTrue(played(0));
        driver.frames(3);
        assertArrayEquals(base, renderer.assets.mvpMatrix, 0f);
    }

    @Test
    public void draggingOffAButtonCancelsIt() throws InterruptedException {
        SpriteButton play = menu.sprites[1];
        driver.touch(MotionEvent.ACTION_DOWN, play.position[0], play.position[1]);
        // Moves 0.5 scene units up, off the button; the drag drops the press, so the later release
        // on the button does nothing.
        driver.touch(MotionEvent.ACTION_MOVE, play.position[0], play.position[1] + 0.5f);
        assertEquals(0, play.pressed);
        driver.touch(MotionEvent.ACTION_UP, play.position[0], play.position[1]);
        assertEquals(0, renderer.screenIndex);
        assertNull(shadowOf(driver.activity).getNextStartedActivity());
    }

    @Test
    public void aTouchOnNoButtonDoesNothing() throws InterruptedException {
        // A point that hits no button, so no press, screen change or started activity may follow.
        driver.tap(0f, 0.9f);
        assertEquals(0, renderer.screenIndex);
        for (SpriteButton button : menu.sprites) {
            assertEquals(0, button.pressed);
        }
        assertNull(shadowOf(driver.activity).getNextStartedActivity());
    }

    @Test
    public void touchesReachTheShownOverlayInSceneUnits() throws InterruptedException {
        final float[] seen = new float[2];
        // Replaces overlay 0 with a screen that records touch-down coordinates, so the test reads
        // exactly what GameContext passed on.
        renderer.overlays[0] = new Screen() {
            public void onCreate() { }
            public void onResume() { }
            public void update(float dt) { }
            public void touchDown(float x, float y) { seen[0] = x; seen[1] = y; }
            public void touchDrag(float x, float y, float dx, float dy) { }
            public void touchUp(float x, float y) { }
        };
        // overlayIndex 0 sends touches to the overlay instead of the menu.
        renderer.overlayIndex = 0;
        float aspect = (float) GameDriver.WIDTH / GameDriver.HEIGHT;
        // Top-left, bottom-right and centre of the 720 by 1440 view; with aspect 0.5, the top-left
        // maps to (-0.5, 1).
        float[][] pixels = {{0, 0}, {GameDriver.WIDTH, GameDriver.HEIGHT}, {GameDriver.WIDTH / 2f, GameDriver.HEIGHT / 2f}};
        float[][] scene = {{-aspect, 1f}, {aspect, -1f}, {0f, 0f}};
        for (int i = 0; i < 3; i++) {
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pixels[i][0], pixels[i][1], 0);
            driver.activity.glView.onTouchEvent(down);
            driver.glThread();
            assertArrayEquals(scene[i], seen, 1e-5f);
        }
        // The menu's play button was never pressed, because the overlay took every touch.
        assertEquals(0, menu.sprites[1].pressed);
    }
}
