package app.game;

import c.b.b.a.e.a.Nk;

import app.render.scene.GlRenderer;

import java.nio.FloatBuffer;

// bouncing ball sprite on the level pane
public class PlayerSprite2 {

    // state while the ball is held by a touch
    public static final int FOLLOW_FINGER = 6;

    // texture and sprite of the ball
    public int frameIndex;
    /**
     * frameIndex picks the bound texture and variant the texture coordinate set.
     */
    public int variant;

    // animation state
    public int state;
    /**
     * Side of the square touch box around homePos.
     */
    public float size;
    /**
     * scaleVec[0] is the width and stays at size, and scaleVec[1] is the squashed height.
     * GameScreen treats states above 5 as held, so FOLLOW_FINGER must stay the largest state.
     */
    public float[] scaleVec;
    // current position
    public float[] position;

    // rest position
    public final float[] homePos;

    // sprite matrix
    public final float[] matrix;
    public float timer;
    public float velocity;
    // quad drawn while held
    public final FloatBuffer buffer;
    public float gravity;

    // sound effects
    public final SoundPlayer listener;
    public final GlRenderer renderer;

    // constructor - create a square on-screen
    public PlayerSprite2(GlRenderer renderer,
                         float size, float[] location, SoundPlayer listener) {
        // store renderer
        this.renderer = renderer;
        // and its temp matrix
        this.matrix = renderer.tempMatrix;
        // sprite dimensions
        this.size = size;
        // default position
        this.homePos = location;

        // store SFX object
        this.listener = listener;

        // The held-ball quad is 1.5 times the ball size, placed at the rest position.
        float scale = 1.5f * size;
        this.buffer = Nk.a(Nk.a(scale, scale,
                location[0], location[1]));

        this.scaleVec = new float[] {
                size, size
        };
        // position is a copy, while homePos keeps the caller's array.
        this.position = new float[] {
                location[0], location[1]
        };

    }

    // start a new bounce from the rest position
    public void reset() {
        // Starts going up in state 2. With velocity 0.1 and gravity -0.11, the apex comes after
        // about 0.91 s, 0.01 / 0.22 ≈ 0.045 above homePos.
        state = 2;
        velocity = 0.1f;
        gravity = -0.11f;
        scaleVec[1] = scaleVec[0];
        position[1] = homePos[1];
    }

    // set texture and sprite
    public void setFrame(int frame, int variant) {
        this.frameIndex = frame;
        this.variant = variant;
    }

}
