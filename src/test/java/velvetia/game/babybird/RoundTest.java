/*
 * Robolectric tests that play whole rounds through GameDriver and check the renderer's public
 * state. start() taps the menu's play sprite to reach screen 1, a tap at the origin then flaps or
 * starts the round, fly() steers the bird until it scores, and crash() waits for the game-over
 * panel. The tests follow scorePanel.state from 0 before the first tap, to 1 once running, 2 after
 * scoring, 3 at the crash and 4 with the panel up. They also check the four-entry high-score table
 * kept under the "hightScore0".."hightScore3" keys of the "appInfor" preferences, and the intents
 * fired by the panel's ball.
 */
package velvetia.game.babybird;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.GameScreen;
import app.game.PlayerSprite;
import app.game.SpriteButton;
import app.render.GameRenderer;
import game.scene.GameScene;
import game.scene.TitleScene;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * Package id used both for the expected store URI and for the package the last test installs
     * in the shadow package manager.
     */
    static final String PROMOTED = "velvetia.game.antsmasher";

    /**
     * Set by start(); bird(), fly() and crash() read renderer, so every test calls start() before
     * using them.
     */
    GameDriver driver;
    GameRenderer renderer;

    void start() throws InterruptedException {
        driver = GameDriver.started();
        renderer = driver.renderer();
        // The play button is sprite 1 of the GameScene at screen 0, and tapping its position must
        // switch the renderer to screen 1.
        SpriteButton play = ((GameScene) renderer.screens[0]).sprites[1];
        driver.tap(play.position[0], play.position[1]);
        assertEquals(1, renderer.screenIndex);
    }

    PlayerSprite bird() {
        // The bird in play is chosen by birdIndex of the TitleScene at screen 1, so this follows
        // whichever bird that scene selected.
        return renderer.birds[((TitleScene) renderer.screens[1]).birdIndex];
    }

    boolean played(int sound) {
        // Maps a sound index 0 to 5 to the raw resources s0 to s5, so played(5) checks R.raw.s5;
        // any other index throws ArrayIndexOutOfBoundsException.
        return shadowOf(renderer.audioManager.soundPool).wasResourcePlayed(
                new int[] {R.raw.s0, R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s4, R.raw.s5}[sound]);
    }

    /** Taps whenever the bird sinks below the gap of the pipe ahead, until it has scored. */
    void fly(int points) throws InterruptedException {
        // The cap of 3000 frames makes a bird that never scores fail at the final assertion
        // instead of looping forever.
        for (int i = 0; i < 3000 && renderer.scorePanel.score < points; i++) {
            PlayerSprite bird = bird();
            // A bird state of 2 or more means it has crashed.
            assertTrue("crashed at " + renderer.scorePanel.score, bird.state < 2);
            // positions holds an (x, gap y) pair per pipe, so index pipeIndex*2+1 is the gap
            // height of the pipe the bird is heading for.
            float gap = renderer.pipes.positions[bird.pipeIndex * 2 + 1];
            // Flaps only when the bird is more than 0.07 under the gap and still falling; with a
            // gap at 0.3, a falling bird at 0.2 gets a tap, while one at 0.25 does not.
            if (bird.position[1] < gap - 0.07f && bird.velocityY < 0f) {
                driver.tap(0f, 0f);
            }
            // One frame per step lets each tap take effect before the next check.
            driver.frames(1);
        }
        // The loop stops as soon as score reaches points, so exact equality also fails if one
        // frame scored past it.
        assertEquals(points, renderer.scorePanel.score);
    }

    /** Lets the bird fall until the panel is up and takes touches. */
    GameScreen crash() {
        // Waits up to 1000 frames for overlay 0 to be the shown overlay with its state at 2.
        driver.framesUntil(() -> renderer.overlayIndex == 0
                && ((GameScreen) renderer.overlays[0]).state == 2, 1000);
        return (GameScreen) renderer.overlays[0];
    }

    void saveTable(int... scores) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("appInfor", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < scores.length; i++) {
            editor.putInt("hightScore" + i, scores[i]);
        }
        // commit() writes synchronously, so the values are stored before start() launches the
        // activity that loads the table.
        editor.commit();
    }

    @Test
    public void theFirstTapStartsTheRoundAndPassedPipesScore() throws InterruptedException {
        start();
        assertEquals(0, renderer.scorePanel.state);
        assertEquals(0, renderer.pipes.running);
        driver.tap(0f, 0f);
        assertEquals(1, bird().state);
        assertEquals(1, renderer.pipes.running);
        assertEquals(1, renderer.scorePanel.state);
        // Exact match, with zero tolerance, on the ground's scroll speed while a round runs.
        assertEquals(-0.48f, renderer.ground.speed, 0f);
        assertTrue(played(5));
        fly(3);
        assertTrue(played(3));
        // With a score of 3 the first glyph drawn by the score text is the font's glyph for the
        // digit 3.
        assertEquals(renderer.assets.font.glyphOffsets[3], renderer.scorePanel.text.glyphIds[0]);
        // A head index above 0 shows that pipes scrolled off the screen have been recycled.
        assertTrue(renderer.pipes.headIndex > 0);
        // The recycled pipe 0 sits one spacing after the last pipe; if the last pipe is at x 1.2
        // and spacing is 0.6, pipe 0 must be near 1.8, within 0.05.
        assertEquals(renderer.pipes.positions[(renderer.pipes.count - 1) * 2] + renderer.pipes.spacing,
                renderer.pipes.positions[0], 0.05f);
        assertEquals(2, renderer.scorePanel.state);
    }

    @Test
    public void aCrashStopsTheRoundSavesTheScoreAndShowsThePanel() throws InterruptedException {
        start();
        driver.tap(0f, 0f);
        fly(1);
        driver.framesUntil(() -> bird().state >= 2, 1000);
        assertTrue(played(2));
        assertEquals(0, renderer.background.running);
        assertEquals(0, renderer.ground.running);
        assertEquals(0, renderer.pipes.running);
        assertEquals(3, renderer.scorePanel.state);
        // The ground offset is recorded at the crash so the frames run by crash() can show that it
        // no longer moves.
        float ground = renderer.ground.offsets[0];
        GameScreen panel = crash();
        assertEquals(ground, renderer.ground.offsets[0], 0f);
        assertEquals(4, renderer.scorePanel.state);
        assertEquals(-90f, bird().tilt, 0f);
        // A score of 1 into an empty table fills the first slot, and index 1 is its 1-based rank.
        assertArrayEquals(new int[] {1, 0, 0, 0}, renderer.scoreBoard.scores);
        assertEquals(1, renderer.scoreBoard.index);
        assertEquals(renderer.assets.font.glyphOffsets[1], panel.labels[0].glyphIds[0]);
        assertEquals(renderer.assets.font.glyphOffsets[1], panel.labels[1].glyphIds[0]);
        assertEquals(1, driver.activity.getSharedPreferences("appInfor", 0).getInt("hightScore0", -1));

        // A second driver starts a fresh activity, which must load the saved table back from the
        // preferences.
        GameDriver again = new GameDriver(true);
        assertArrayEquals(new int[] {1, 0, 0, 0}, again.renderer().scoreBoard.scores);
    }

    @Test
    public void theTableRanksBelowTiesAndKeepsScoresBelowAllFour() throws InterruptedException {
        saveTable(5, 3, 2, 1);
        start();
        assertArrayEquals(new int[] {5, 3, 2, 1}, renderer.scoreBoard.scores);
        // The score is set directly, so the round below crashes without flying and ends with 3.
        renderer.scorePanel.score = 3;
        driver.tap(0f, 0f);
        crash();
        // The new 3 ranks below the existing 3, pushes the 2 down to the last slot and drops the
        // 1, so its rank is 3.
        assertArrayEquals(new int[] {5, 3, 3, 2}, renderer.scoreBoard.scores);
        assertEquals(3, renderer.scoreBoard.index);
        SharedPreferences prefs = driver.activity.getSharedPreferences("appInfor", 0);
        assertEquals(3, prefs.getInt("hightScore2", -1));
        assertEquals(2, prefs.getInt("hightScore3", -1));

        // sprites[0] is the panel's play button; the next tap starts a round that ends with a
        // score of 0.
        driver.tap(renderer.sprites[0].position[0], renderer.sprites[0].position[1]);
        driver.tap(0f, 0f);
        crash();
        assertArrayEquals(new int[] {5, 3, 3, 2}, renderer.scoreBoard.scores);
        // A 0 ranks below all four entries, so the table and the preferences stay unchanged and
        // the index is 0.
        assertEquals(0, renderer.scoreBoard.index);
        assertEquals(2, prefs.getInt("hightScore3", -1));
    }

    @Test
    public void playAgainStartsAFreshRound() throws InterruptedException {
        start();
        driver.tap(0f, 0f);
        fly(1);
        crash();
        SpriteButton play = renderer.sprites[0];
        driver.tap(play.position[0], play.position[1]);
        // An overlay index of -1 means no overlay is shown.
        assertEquals(-1, renderer.overlayIndex);
        assertEquals(1, renderer.screenIndex);
        assertEquals(0, renderer.scorePanel.score);
        assertEquals(0, renderer.scorePanel.state);
        assertEquals(0, bird().state);
        assertEquals(1, renderer.ground.running);
        driver.tap(0f, 0f);
        assertEquals(1, bird().state);
        // A few frames after the restart must run without throwing.
        driver.frames(5);
    }

    @Test
    public void theBallOpensThePromotedAppsStorePageOrLaunchesIt() throws InterruptedException {
        start();
        driver.tap(0f, 0f);
        GameScreen panel = crash();
        // With the promoted package not installed, tapping the ball opens its store page.
        driver.tap(panel.player.homePos[0], panel.player.homePos[1]);
        assertEquals("market://details?id=" + PROMOTED,
                shadowOf(driver.activity).getNextStartedActivity().getDataString());

        // Installs the promoted package with a launcher activity, so the same ball now has an app
        // to launch.
        PackageInfo info = new PackageInfo();
        info.packageName = PROMOTED;
        shadowOf(driver.activity.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(PROMOTED, PROMOTED + ".Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(driver.activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(driver.activity.getPackageManager()).addIntentFilterForActivity(launcher, main);
        driver.touch(MotionEvent.ACTION_DOWN, panel.player.homePos[0], panel.player.homePos[1]);
        driver.touch(MotionEvent.ACTION_UP, panel.player.homePos[0], panel.player.homePos[1]);
        Intent launch = shadowOf(driver.activity).getNextStartedActivity();
        // The launch intent targets the launcher component and is not a VIEW intent for the store.
        assertEquals(launcher, launch.getComponent());
        assertNotEquals(Intent.ACTION_VIEW, launch.getAction());
    }
}
