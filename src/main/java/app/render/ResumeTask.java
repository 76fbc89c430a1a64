/*
 * Calls autoResume on the renderer's SoundPool from the GL thread, resuming the streams that an
 * earlier autoPause paused.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Resumes the game's sounds, on the GL thread.
 */
public class ResumeTask implements Runnable {
    public final MainGLSView view;

    public ResumeTask(MainGLSView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.audioManager.soundPool.autoResume();
    }
}
