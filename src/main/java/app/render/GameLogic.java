/*
 * Freezes the round when the bird crashes by zeroing the running flags of the three scrolling
 * layers and putting the score panel into its hit state. Every write goes to the shared renderer's
 * objects, so the renderer sees the change on its next frame.
 */
package app.render;

/**
 * The round's logic, which PlayerSprite calls when the bird crashes.
 */
public class GameLogic {
    public final GameRenderer renderer;
    /** The same renderer, holding the round's objects. */
    public final GameRenderer world;

    public GameLogic(GameRenderer renderer) {
        this.renderer = renderer;
        this.world = renderer;
    }

    /**
     * The bird hit a pipe or the ground: background, ground and pipes stop scrolling and the hit
     * flash starts (scorePanel state 3, from phase 0).
     */
    public void gameOver() {
        world.background.running = 0;
        world.ground.running = 0;
        world.pipes.running = 0;
        world.scorePanel.phase = 0f;
        world.scorePanel.state = 3;
    }
}
