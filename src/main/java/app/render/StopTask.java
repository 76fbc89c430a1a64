/*
 * Inherits run unchanged from PauseTask, so an activity stop pauses all active streams exactly as
 * a pause does.
 */
package app.render;

import velvetia.game.babybird.MainGLSView;

/**
 * Pauses the game's sounds when the activity stops, as PauseTask does.
 */
public class StopTask extends PauseTask {

    public StopTask(MainGLSView view) {
        super(view);
    }
}
