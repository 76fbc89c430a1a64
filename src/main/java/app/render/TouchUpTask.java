/*
 * Carries one touch-up position from the view's event to the GL thread, where the renderer's input
 * converts it to scene units and routes it to the overlay or screen.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Hands a touch up in view pixels to the game's input, on the GL thread.
 */
public class TouchUpTask implements Runnable {
    public final MainGLSView view;
    /**
     * Copied when the task is made, so the task stays valid after the MotionEvent is recycled.
     */
    public final float x, y;

    public TouchUpTask(MainGLSView view, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        view.renderer.input.touchUp(x, y);
    }
}
