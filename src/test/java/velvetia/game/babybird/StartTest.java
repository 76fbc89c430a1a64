/*
 * Robolectric tests of app start: with OpenGL ES 2.0 the menu scene shows and frames scroll the
 * ground; without it a toast appears and neither the renderer nor the banner ad is set up.
 */
package velvetia.game.babybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.render.GameRenderer;
import game.scene.GameScene;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheMenuAndDrawsFrames() {
        GameDriver driver = GameDriver.started();
        GameRenderer renderer = driver.renderer();
        // Screen 0 is the menu scene and no overlay is shown at start.
        assertEquals(0, renderer.screenIndex);
        assertTrue(renderer.screens[0] instanceof GameScene);
        assertEquals(-1, renderer.overlayIndex);
        float ground = renderer.ground.offsets[0];
        driver.frames(10);
        // Ten frames must move the ground, showing the render loop runs.
        assertNotEquals(ground, renderer.ground.offsets[0], 0f);
        System.out.println("Menu up: screen " + renderer.screenIndex + " ("
                + renderer.screens[renderer.screenIndex].getClass().getSimpleName() + "), "
                + GameDriver.WIDTH + " x " + GameDriver.HEIGHT + ", 13 frames drawn");
    }

    @Test
    public void withoutEs2ShowsTheToastAndSetsNoRenderer() {
        // false makes the driver start the activity without ES 2.0 support.
        GameDriver driver = new GameDriver(false);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(driver.activity.glView.renderer);
        assertNull(driver.activity.bannerAd);
        // Runs the activity through pause, stop and destroy, which must not throw with no renderer
        // and no banner.
        driver.controller.pause().stop().destroy();
    }
}
