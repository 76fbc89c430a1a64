package app.game;

import android.opengl.Matrix;

import app.render.scene.GlRenderer;

import java.nio.FloatBuffer;

// simple button element with hit test
public class SpriteButton {

    // button size and location
    public final float[] size;
    /**
     * size and position are kept, not copied. position is the centre, and size is the full width
     * and height.
     */
    public final float[] position;
    // scale while pressed
    public final float scale;

    // touched?
    public int pressed;
    // and the SFX object
    public SoundPlayer clickSound;
    // button mesh
    public FloatBuffer vertexBuffer;
    /**
     * The constructor leaves vertexBuffer, colorBuffer and vertexCount unset, so they must be
     * assigned before draw.
     */
    public FloatBuffer colorBuffer;
    public int vertexCount;
    // sound played on press, -1 for none
    public int soundId;
    // renderer and its matrices
    public final float[] mvpMatrix;
    public final float[] viewMatrix;
    public final GlRenderer renderer;

    // constructor - init renderer and size
    public SpriteButton(GlRenderer renderer,
                        float[] size, float[] position, float scale) {
        // store the renderer, transform arrays
        this.renderer = renderer;
        this.viewMatrix = renderer.mvpMatrix;
        this.mvpMatrix = renderer.identityMatrix;
        // store the geometry args
        this.size = size;
        this.position = position;
        this.scale = scale;
        // no sound
        soundId = -1;
    }

    // draw the button
    public void draw() {
        // set the view matrix
        System.arraycopy(viewMatrix, 0, mvpMatrix, 0, 16);
        // The mvpMatrix is shared with other drawers, so it is rebuilt from viewMatrix on
        // every draw, at z -2.
        Matrix.translateM(mvpMatrix, 0,
                position[0], position[1], -2.0f);
        // enlarge if currently touched
        if (pressed > 0) {
            Matrix.scaleM(mvpMatrix, 0, scale, scale, 1.0f);
        }
        renderer.drawColoredMesh(vertexBuffer,
                colorBuffer, vertexCount, mvpMatrix);
    }

    // button press on down
    public boolean hitTest(float dx, float dy) {
        // Comparisons are strict, so a touch exactly on an edge misses. A hit also presses the
        // button.
        if (dx > position[0] - size[0] / 2.0f
                && dx < position[0] + size[0] / 2.0f) {
            if (dy > position[1] - size[1] / 2.0f
                    && dy < position[1] + size[1] / 2.0f) {
                // press down the button
                pressed = 1;
                // play sound?
                if (soundId > -1) {
                    // The constructor does not set clickSound, so it must be assigned before
                    // soundId is set to 0 or more.
                    clickSound.playSound(soundId);
                }
                return true;
            }
        }
        // fallen through, not on button
        return false;
    }

    // release the button when the touch leaves it
    public void release(float dx, float dy) {
        // must check against button bounds
        if (pressed > 0) {
            // Only clears the press. Moving back inside does not press it again.
            if (dx < position[0] - size[0] / 2.0f
                    || dx > position[0] + size[0] / 2.0f
                    || dy < position[1] - size[1] / 2.0f
                    || dy > position[1] + size[1] / 2.0f) {
                // release button
                pressed = 0;
            }
        }
    }

}
