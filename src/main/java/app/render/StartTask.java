/*
 * Inherits run unchanged from ResumeTask, so an activity start resumes paused streams exactly as a
 * resume does.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Resumes the game's sounds when the activity starts, as ResumeTask does.
 */
public class StartTask extends ResumeTask {

    public StartTask(MainGLSView view) {
        super(view);
    }
}
