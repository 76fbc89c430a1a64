/*
 * Calls release on the renderer's SoundPool from the GL thread; after this the pool can't play, so
 * no sound work may be queued behind it.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Releases the game's sounds, on the GL thread, when the activity is destroyed.
 */
public class ReleaseTask implements Runnable {
    public final MainGLSView view;

    public ReleaseTask(MainGLSView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.audioManager.soundPool.release();
    }
}
