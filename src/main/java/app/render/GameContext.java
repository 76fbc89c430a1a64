/*
 * Turns view-pixel touches into scene units and routes them to whichever screen has input: the
 * overlay when overlayIndex is 0 or more, otherwise the current screen. All game state lives in
 * the shared GameRenderer and is read through its static accessors, so this class holds only
 * references. Codes meant for the activity go through runOnUiWith, and setState switches the
 * screen index and then creates that screen.
 */
package app.render;

import game.scene.Screen;

import velvetia.game.babybird.MainActivity;

/**
 * The game's input and navigation: touches go to the shown overlay, or else to the current
 * screen, and codes for the activity are handed to it to run on the UI thread.
 */
public class GameContext {
    public final GameRenderer renderer;
    /** The renderer whose overlay index the panel clears. */
    public final GameRenderer overlayOwner;
    public final MainActivity activity;
    /** Both hand a code to the activity: screens.show(code) and queue.post(code). */
    public final GameContext screens, queue;

    public GameContext(GameRenderer renderer, MainActivity activity) {
        this.renderer = renderer;
        this.overlayOwner = renderer;
        this.activity = activity;
        // screens and queue both alias this object, so callers using either name reach the same
        // show and post, which behave identically.
        this.screens = this;
        this.queue = this;
    }

    public void show(int code) {
        activity.runOnUiWith(code);
    }

    public void post(int code) {
        activity.runOnUiWith(code);
    }

    /** Shows screen index (1 is the round) and creates it. */
    public void setState(int index) {
        GameRenderer.setScreenIndex(renderer, index);
        // The index is written first so the array is read at the new index; onCreate runs on every
        // call, even when the index is already the one shown.
        GameRenderer.getScreens(renderer)[GameRenderer.getScreenIndex(renderer)].onCreate();
    }

    public void onMenuAction(int index) {
        setState(index);
    }

    /** The shown overlay, or else the current screen. */
    public Screen target() {
        // -1 means no overlay; any index of 0 or above takes touches instead of the screen.
        if (GameRenderer.getOverlayIndex(renderer) > -1) {
            return GameRenderer.getOverlays(renderer)[GameRenderer.getOverlayIndex(renderer)];
        }
        return GameRenderer.getScreens(renderer)[GameRenderer.getScreenIndex(renderer)];
    }

    /** View pixels to scene x, from -aspectRatio at the left edge to aspectRatio at the right. */
    public float sceneX(float x) {
        // Example with aspectRatio 0.5, as on a 720 by 1440 view: x 0 gives -0.5, x 360 gives 0, x
        // 720 gives 0.5.
        return (2f * x / renderer.viewWidth - 1f) * renderer.assets.aspectRatio;
    }

    /** View pixels to scene y, from 1 at the top edge to -1 at the bottom. */
    public float sceneY(float y) {
        // The sign flips because view y grows downward. Example on a 1440 pixel view: y 0 gives 1,
        // y 720 gives 0, y 1440 gives -1.
        return 1f - 2f * y / renderer.viewHeight;
    }

    public void touchDown(float x, float y) {
        target().touchDown(sceneX(x), sceneY(y));
    }

    public void touchDrag(float x, float y, float dx, float dy) {
        // A drag delta is a length, so it scales without the offset.
        float scale = 2f / renderer.viewHeight;
        // One factor serves both axes because aspectRatio times 2 over width equals 2 over height
        // when aspectRatio is width over height. dy is negated for the same downward-y reason as
        // sceneY; example: dy 144 on a 1440 pixel view gives -0.2.
        target().touchDrag(sceneX(x), sceneY(y), dx * scale, -dy * scale);
    }

    public void touchUp(float x, float y) {
        target().touchUp(sceneX(x), sceneY(y));
    }
}
