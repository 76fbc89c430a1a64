/*
 * Carries one drag event, its position and its move since the last event, all in view pixels, to
 * the GL thread, where the renderer's input converts them to scene units and routes them.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Hands a touch drag in view pixels, with its move since the last event, to the game's input, on
 * the GL thread.
 */
public class TouchDragTask implements Runnable {
    public final MainGLSView view;
    /**
     * Copied when the task is made, so the task stays valid after the MotionEvent is recycled.
     */
    public final float x, y, dx, dy;

    public TouchDragTask(MainGLSView view, float x, float y, float dx, float dy) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void run() {
        view.renderer.input.touchDrag(x, y, dx, dy);
    }
}
