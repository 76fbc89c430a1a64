/*
 * Runs as a Runnable on the GL thread and calls autoPause on the renderer's SoundPool, which
 * pauses all of its active streams.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Pauses the game's sounds, on the GL thread.
 */
public class PauseTask implements Runnable {
    public final MainGLSView view;

    public PauseTask(MainGLSView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.audioManager.soundPool.autoPause();
    }
}
