package app.game;

import android.opengl.GLES20;
import android.opengl.Matrix;

import c.b.b.a.e.a.Nk;

import app.render.GameRenderer;
import app.render.scene.GlRenderer;
import app.render.GameContext;
import game.scene.Screen;
import app.render.util.VertexArrays;

import java.nio.FloatBuffer;
import java.util.Random;

/**
 * Title overlay: the background bobs, then the pane slides up, then the two buttons and the
 * bouncing ball become live. state goes 0 (bob), then FADE_OUT (slide), then PLATFORM (input
 * accepted). Only onCreate sets it back to 0.
 */
public class GameScreen implements Screen {

    // overlay states
    private final static int FADE_OUT = 1;
    private final static int PLATFORM = 2;

    // screen overlay states
    public int state;

    // screen overlay animation values
    public float slideY;
    public float phase;
    public float bobOffset;

    // sprite ids, pane size, ball offset and slide limits
    public final int[] spriteIds;
    /**
     * Pane width and height. Every other size and position in the constructor is a multiple of
     * these.
     */
    public final float[] scale;
    public final float[] offset;
    /**
     * Start and end of slideY: -1 - 0.435 * 0.5 = -1.2175 up to 0.05.
     */
    public final float slideRange[];

    // quad buffers
    public final FloatBuffer[] vertexBuffers;

    // set when the level search finds no index, a random level is shown then
    public boolean allLocked;

    // renderer and its matrices
    public final GlRenderer renderer;
    /**
     * These are the renderer's own arrays, not copies. SpriteButton.draw writes the same
     * mvpMatrix, so each draw here recopies viewMatrix before translating.
     */
    public final float[] mvpMatrix;
    public final float[] viewMatrix;

    public final ScoreBoard scoreBoard;
    public final GameContext host;
    public final SoundPlayer sound;
    public final Random random;

    // text labels
    public final TextLayout[] labels;

    // medal sprite ids by rank, the first for no rank
    public final int[] medalIds;
    public final FloatBuffer medalBuffer;

    // bouncing ball sprite
    public final PlayerSprite2 player;
    // ball size
    public final float radius;
    // index of the shown game level
    public int selected;

    // overlay buttons
    public final SpriteButton[] buttons;
    /**
     * buttonCount doubles as the touchedIndex value for the ball. -1 means nothing is held, below
     * buttonCount means a button, and equal to it means the ball.
     */
    public final int buttonCount;

    // pane rectangle mesh
    public final FloatBuffer outlineBuffer;
    public final FloatBuffer colorBuffer;
    public final int vertexCount;

    // id of last touched item
    public int touchedIndex;

    // constructor - create buffers, set constants
    public GameScreen(GameRenderer main) {
        // get graphic renderer object
        this.renderer = main.assets;
        // and its matrices
        this.viewMatrix = renderer.mvpMatrix;
        this.mvpMatrix = renderer.identityMatrix;

        this.scoreBoard = main.scoreBoard;

        // fetch the game host
        this.host = main.input;
        // and the SFX player
        this.sound = main.audioManager;
        // and random number generator
        this.random = main.random;

        // pane
        scale = new float[] {
                0.8623684f, 0.435f
        };
        // overlay slide progress limits
        slideRange = new float[] {
                -1.0f - scale[1] * 0.5f, 0.05f
        };
        // make a value in range of scale
        float value = scale[1] * 0.1f;

        // Entry i is drawn with vertexBuffers[i] in update, so keep both arrays in the same order
        // and length.
        spriteIds = new int[] {
            2, 3, 4, 5, 14, 13
        };

        // value is 0.435 * 0.1 = 0.0435, so smallValue is 0.0348.
        float smallValue = 0.8f * value;
        this.vertexBuffers = new FloatBuffer[] {
                Nk.a(Nk.a(0.6857143f, 0.15f, 0.0f, 0.0f)),
                Nk.a(Nk.a(46.0f * value / 12.0f, value,
                        scale[0] * -0.32f, scale[1] * 0.3f)),
                Nk.a(Nk.a(value * 44.0f / 12.0f, value,
                        scale[0] * 0.32f, scale[1] * 0.3f)),
                Nk.a(Nk.a(34.0f * value / 12.0f, value,
                        scale[0] * 0.32f, -0.65f * value)),
                Nk.a(Nk.a(230.0f * smallValue / 30.0f, smallValue,
                        0.0f, scale[1] * 0.3f)),
                Nk.a(Nk.a(0.65f * value * 251.0f / 25.0f, value * 0.6f,
                        0.0f, scale[1] * -0.35f)),
        };

        // score labels
        labels = new TextLayout[] {
            new TextLayout(this.renderer.font),
            new TextLayout(this.renderer.font),
        };
        labels[0].scale = 0.075f;
        labels[0].setPosition(0.32f * scale[0], 0.13f * scale[1]);
        labels[1].scale = 0.075f;
        labels[1].setPosition(0.32f * scale[0], -0.241f * scale[1]);

        // medal sprite ids
        medalIds = new int[] {
                6, 7, 8, 9, 10
        };
        // 0.435 * 44 / 114 is about 0.1679, used both for the medal and as the ball size.
        float size = scale[1] * 44.0f / 114.0f;
        this.medalBuffer = Nk.a(Nk.a(size, size,
                -0.32f  * scale[0], -0.05f * scale[1]));

        // ball size and offset from pane centre
        this.radius = size;
        // Ball rest position in pane space, y = -0.08 * 0.435 = -0.0348. PlayerSprite2 keeps this
        // array as its homePos, so editing it later moves the ball's rest place.
        offset = new float[] {
                0.0f, -0.08f * scale[1]
        };

        // bouncing ball
        this.player = new PlayerSprite2(this.renderer, radius, offset, sound);

        // get the index of the first game not yet unlocked
        this.allLocked = true;
        // Takes the first false entry and stops by forcing i to n. When every entry is true,
        // selected stays 0 and allLocked stays true, and onCreate then picks a random level.
        for (int i = 0, n = scoreBoard.unlocked.length; i < n; ++i) {
            if (!scoreBoard.unlocked[i]) {
                this.selected = i;
                this.allLocked = false;
                i = n;
            }
        }
        // show that level on the ball
        this.player.setFrame(0, scoreBoard.getLevelIds()[selected]);
        this.player.reset();

        // store buttons
        buttons = main.sprites;
        buttonCount = buttons.length;

        // pane rectangle outline
        float[] points = Nk.b(new float[] {
            8.0f, 0.0f, 210.0f, 2.0f,
            4.0f, 2.0f, 4.0f, 2.0f,
            2.0f, 4.0f, 2.0f, 4.0f,
            0.0f, 8.0f, 2.0f, 98.0f,
            2.0f, 106.0f, 2.0f, 4.0f,
            4.0f, 110.0f, 4.0f, 2.0f,
            8.0f, 112.0f, 210.0f, 2.0f,
            218.0f, 110.0f, 4.0f, 2.0f,
            222.0f, 106.0f, 2.0f, 4.0f,
            224.0f, 8.0f, 2.0f, 98.0f,
            222.0f, 4.0f, 2.0f, 4.0f,
            218.0f, 2.0f, 4.0f, 2.0f,
            8.0f, 2.0f, 210.0f, 2.0f,
            4.0f, 4.0f, 4.0f, 2.0f,
            2.0f, 8.0f, 2.0f, 2.0f,
            222.0f, 8.0f, 2.0f, 2.0f,
            218.0f, 4.0f, 4.0f, 2.0f,
            2.0f, 104.0f, 2.0f, 2.0f,
            4.0f, 108.0f, 4.0f, 2.0f,
            8.0f, 110.0f, 210.0f, 2.0f,
            218.0f, 108.0f, 4.0f, 2.0f,
            222.0f, 104.0f, 2.0f, 2.0f,
            8.0f, 4.0f, 210.0f, 2.0f,
            4.0f, 6.0f, 218.0f, 4.0f,
            2.0f, 10.0f, 222.0f, 94.0f,
            4.0f, 104.0f, 218.0f, 4.0f,
            8.0f, 108.0f, 210.0f, 2.0f,
        });

        // scale the 226 x 114 outline to the pane and centre it
        Nk.b(points, scale[0] / 226.0F, scale[1] / 114.0F);
        Nk.a(points, -0.5f * scale[0], -0.5f * scale[1]);

        // pane colours
        float[] darkRed = {
            0.78039217f, 0.7607843f, 0.5254902f, 1.0f
        };
        float[] lightRed = {
            0.9411765f, 0.91764706f, 0.6313726f, 1.0f
        };
        float[] beige = {
            0.87058824f, 0.84705883f, 0.58431375f, 1.0f
        };

        // make vertex count
        this.vertexCount = points.length / 2;

        // create geometry buffers
        outlineBuffer = Nk.a(points);

        // create colour array, four floats per vertex
        float[] colorData = new float[vertexCount * 4];

        // Runs start at 0, 72, 102 and 132 with lengths 72, 30, 30 and 30, so each begins where
        // the previous one ends.
        VertexArrays.fillColor(colorData, VertexArrays.DARK, 0, 72);
        VertexArrays.fillColor(colorData, darkRed, 72, 30);
        VertexArrays.fillColor(colorData, lightRed, 102, 30);
        VertexArrays.fillColor(colorData, beige, 132, 30);

        // create buffer
        colorBuffer = Nk.a(colorData);
    }

    // update logic and draw the current screen frame
    @Override
    public void update(float delta) {
        // if overlay elements still to animate
        if (state < PLATFORM) {
            // Bob runs phase from 0 to 180 at 450 per second, taking 0.4 s, so bobOffset traces
            // half a sine from 0.5 up to 0.55 and back. The slide then runs phase from 0 to 90 at
            // 250 per second, about 0.36 s. The sine eases out and ends exactly on slideRange[1]
            // because phase is clamped to 90.
            if (state < FADE_OUT) {
                // bob the background, 450 degrees per second
                phase += 450.0f * delta;

                // end condition test
                if (phase > 180.0f) {
                    // leave bobbing, begin slide animation
                    state = FADE_OUT;
                    // Reset before bobOffset is computed below, so on the switching frame the
                    // background sits at exactly 0.5.
                    phase = 0.0f;
                    sound.playSound(4);
                }
                // bob offset based on time
                bobOffset = 0.05f * (float)
                        Math.sin(phase * Math.PI / 180.0) + 0.5f;
            } else {
                // 250 degrees per second
                phase += 250.0f * delta;

                // end condition test
                if (phase > 90.0f) {
                    // stop ease out in place
                    phase = 90.0f;
                    // display buttons
                    state = PLATFORM;
                }
                // slide offset based on time
                slideY = slideRange[0] + (slideRange[1] - slideRange[0])
                        * (float) Math.sin(phase * Math.PI / 180.0);
            }
        } else {
            // draw the buttons
            buttons[0].draw();
            // The buttons are drawn only in PLATFORM, the same state in which touchDown accepts
            // input.
            buttons[1].draw();
        }

        // draw the background
        System.arraycopy(viewMatrix, 0, mvpMatrix, 0, 16);
        // Only bobOffset moves the background. onCreate sets it to 0, but the first update frame
        // puts it near 0.5.
        Matrix.translateM(mvpMatrix, 0, 0.0f, bobOffset, -8.0f);
        renderer.drawTexturedQuad(vertexBuffers[0], spriteIds[0], 0, mvpMatrix);

        // draw the sliding pane
        System.arraycopy(viewMatrix, 0, mvpMatrix, 0, 16);
        // The pane mesh, its sprites, the labels, the medal and the ball all reuse this matrix,
        // so they slide together.
        Matrix.translateM(mvpMatrix, 0, 0.0f, slideY, -8.0f);
        renderer.drawColoredMesh(outlineBuffer, colorBuffer, vertexCount, mvpMatrix);

        // draw the pane sprites
        renderer.drawTexturedQuad(vertexBuffers[1], spriteIds[1], 0, mvpMatrix);
        renderer.drawTexturedQuad(vertexBuffers[2], spriteIds[2], 0, mvpMatrix);
        renderer.drawTexturedQuad(vertexBuffers[3], spriteIds[3], 0, mvpMatrix);
        renderer.drawTexturedQuad(vertexBuffers[4], spriteIds[4], 0, mvpMatrix);
        renderer.drawTexturedQuad(vertexBuffers[5], spriteIds[5], 0, mvpMatrix);

        // draw the score labels
        renderer.drawText(labels[0], mvpMatrix);
        renderer.drawText(labels[1], mvpMatrix);

        // draw the medal for the rank
        renderer.drawTexturedQuad(medalBuffer,
                medalIds[scoreBoard.index], 0, mvpMatrix);

        // animate and draw the ball
        int playerState = player.state;
        // Ball cycle: 0 sinks and squashes, 1 rises back to full height, 2 flies up, 3 lands and
        // squashes, 4 springs back, 5 rests one second, then 0 again. A held ball (FOLLOW_FINGER)
        // skips this and is drawn from player.buffer at homePos without squash.
        if (playerState < PlayerSprite2.FOLLOW_FINGER) {
            if (playerState < 2) {
                if (playerState < 1) {
                    // sink below the rest position, squashing the ball
                    player.position[1] -= player.velocity * delta;
                    // Depth is capped at 15% of the width, so the height bottoms out at 70% of it.
                    // With width 0.1679 and the 0.02 sink speed left by state 5, this takes about
                    // 1.26 s.
                    if (player.homePos[1] - player.position[1] > player.scaleVec[0] * 0.15f) {
                        player.position[1] = player.homePos[1] - player.scaleVec[0] * 0.15f;
                        player.state = 1;
                        player.velocity = 0.0f;
                        player.gravity = 0.2f;
                    }
                    // Height shrinks by twice the sink depth, so the ball flattens while its
                    // centre lowers.
                    player.scaleVec[1] = player.scaleVec[0]
                            - (player.homePos[1] - player.position[1]) * 2.0f;
                } else {
                    // push back up until the ball has its full height
                    float gravity = player.gravity;
                    player.velocity = gravity * delta + player.velocity;
                    float velocity = player.velocity;
                    player.position[1] = 0.5f * gravity * delta * delta
                            + velocity * delta + player.position[1];
                    player.scaleVec[1] = player.scaleVec[0]
                            - (player.homePos[1] - player.position[1]) * 2.0f;
                    // Reaching full height means the centre is back above homePos. The launch
                    // speed is 1.5 times the rise speed, and gravity flips to -0.2.
                    if (player.scaleVec[1] > player.scaleVec[0]) {
                        player.scaleVec[1] = player.scaleVec[0];
                        player.state = 2;
                        player.velocity = velocity * 1.5f;
                        player.gravity = -gravity;
                    }
                }
            } else if (playerState < 4) {
                if (playerState < 3) {
                    // fly up and fall back to the rest position
                    float gravity = player.gravity;
                    player.velocity = gravity * delta + player.velocity;
                    player.position[1] = 0.5f * gravity * delta * delta
                            + player.velocity * delta + player.position[1];
                    // No clamp here, so state 3 starts slightly below homePos and squashes from
                    // there.
                    if (player.position[1] < player.homePos[1]) {
                        player.state = 3;
                        // Gravity turns upward at three times its size, braking the fall: 0.2
                        // becomes 0.6, or 0.11 after reset becomes 0.33.
                        player.gravity = gravity * -3.0f;
                    }
                } else {
                    // squash on landing until the ball stops
                    float gravity = player.gravity;
                    player.velocity = gravity * delta + player.velocity;
                    float velocity = player.velocity;
                    // The downward velocity has been braked to zero, so the ball stops and starts
                    // springing back up.
                    if (velocity > 0.0f) {
                        player.velocity = 0.0f;
                        player.state = 4;
                        player.gravity = 0.1f;
                    } else {
                        player.position[1] = gravity * 0.5f * delta * delta
                                + velocity * delta + player.position[1];
                        player.scaleVec[1] = player.scaleVec[0]
                                - (player.homePos[1] - player.position[1]) * 2.0f;
                    }
                }
            } else if (playerState < 5) {
                // spring back to full height
                float gravity = player.gravity;
                player.velocity = gravity * delta + player.velocity;
                player.position[1] = gravity * 0.5f * delta * delta
                        + player.velocity * delta + player.position[1];
                player.scaleVec[1] = player.scaleVec[0]
                        - (player.homePos[1] - player.position[1]) * 2.0f;
                // As in state 1, full height ends the climb, and 0.02 becomes the sink speed of
                // the next state 0.
                if (player.scaleVec[1] > player.scaleVec[0]) {
                    player.scaleVec[1] = player.scaleVec[0];
                    player.state = 5;
                    player.velocity = 0.02f;
                    player.timer = 0.0f;
                }
            } else {
                // rest a second before the next bounce
                player.timer += delta;
                // After one second at rest the next cycle starts.
                if (player.timer > 1.0f) {
                    player.state = 0;
                }
            }

            // place and squash the ball sprite
            System.arraycopy(mvpMatrix, 0, player.matrix, 0, 16);
            Matrix.translateM(player.matrix, 0,
                    player.position[0], player.position[1], 0.0f);
            // Width stays scaleVec[0] while only the height changes, which gives the squash.
            Matrix.scaleM(player.matrix, 0,
                    player.scaleVec[0], player.scaleVec[1], 1.0f);

            // draw the unit quad with the level sprite
            GlRenderer ballRenderer = player.renderer;
            ballRenderer.useSpriteProgram();
            // frameIndex selects the bound texture and variant the texture coordinate set,
            // matching setFrame(0, levelId).
            ballRenderer.bindTexture(player.frameIndex);
            ballRenderer.quads[1].position(0);
            GLES20.glVertexAttribPointer(ballRenderer.positionLocation, 2, GLES20.GL_FLOAT,
                    false, 0, ballRenderer.quads[1]);
            GLES20.glEnableVertexAttribArray(ballRenderer.positionLocation);
            ballRenderer.textureBuffers[player.variant].position(0);
            GLES20.glVertexAttribPointer(ballRenderer.texCoordLocation, 2, GLES20.GL_FLOAT,
                    false, 0, ballRenderer.textureBuffers[player.variant]);
            GLES20.glEnableVertexAttribArray(ballRenderer.texCoordLocation);
            GLES20.glUniformMatrix4fv(ballRenderer.mvpLocation, 1, false, player.matrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, ballRenderer.vertexCount);
            // Disabled again so later draws with other attribute setups don't read these arrays.
            GLES20.glDisableVertexAttribArray(ballRenderer.positionLocation);
            GLES20.glDisableVertexAttribArray(ballRenderer.texCoordLocation);
        } else {
            // ball held by a touch, draw it in its rest place
            player.renderer.drawTexturedQuad(player.buffer,
                    player.variant, player.frameIndex, mvpMatrix);
        }
    }

    // touch down on the screen
    @Override
    public void touchDown(float x, float y) {
        // only once the buttons are shown
        if (state > FADE_OUT) {
            // hit test the buttons
            if (buttons[0].hitTest(x, y)) {
                // hitTest has already pressed button 0 and played its sound. Button 1 is tested
                // only when button 0 misses.
                touchedIndex = 0;
            } else if (buttons[1].hitTest(x, y)) {
                touchedIndex = 1;
            } else {
                // The ball hit box is a square of side player.size around homePos, with strict
                // edges. On a miss, touchedIndex keeps its value.
                boolean hit = false;
                // hit test the ball
                if (x > player.homePos[0] - player.size / 2.0f
                        && x < player.homePos[0] + player.size / 2.0f
                        && y > player.homePos[1] - player.size / 2.0f
                        && y < player.homePos[1] + player.size / 2.0f) {
                    // State 6 stops the bounce in update and lets touchUp start the level.
                    player.state = PlayerSprite2.FOLLOW_FINGER;
                    player.listener.playSound(0);
                    hit = true;
                }
                if (hit) {
                    // buttonCount marks the ball, one past the last button index.
                    touchedIndex = buttonCount;
                }
            }
        }
    }

    // when touch moves across a button
    @Override
    public void touchDrag(float dx, float dy, float x, float y) {
        // dx and dy are the touch position here, as in SpriteButton.release.
        if (touchedIndex > -1) {
            // if a button
            if (touchedIndex < buttonCount) {
                // release button?
                buttons[touchedIndex].release(dx, dy);
            } else {
                // release the ball when the touch leaves it
                if (player.state > 5) {
                    // Leaving the box restarts the bounce, which drops the state below 6, so
                    // touchUp then posts nothing.
                    if (dx < player.homePos[0] - player.size / 2.0f
                            || dx > player.homePos[0] + player.size / 2.0f
                            || dy < player.homePos[1] - player.size / 2.0f
                            || dy > player.homePos[1] + player.size / 2.0f) {
                        player.reset();
                    }
                }
            }
        }
    }

    // finger or mouse release
    @Override
    public void touchUp(float dx, float dy) {
        // query touched item
        if (touchedIndex > -1) {
            // was the touched item still pressed?
            boolean execute = true;

            // if on a button
            if (touchedIndex < buttonCount) {
                // A button released by dragging off it has pressed 0 and does nothing here.
                if (buttons[touchedIndex].pressed > 0) {
                    buttons[touchedIndex].pressed = 0;
                } else {
                    execute = false;
                }
                if (execute) {
                    if (touchedIndex < 1) {
                        sound.playSound(4);
                        GameRenderer.setOverlayIndex(host.overlayOwner, -1);
                        host.setState(1);
                        host.queue.post(100);
                    } else {
                        host.queue.post(1);
                    }
                }
            } else {
                // release the ball
                if (player.state > 5) {
                    // Still held, so the bounce restarts and selected + 2 is posted. For example,
                    // level 0 posts 2, which stays clear of the 1 posted by the second button.
                    player.reset();
                } else {
                    execute = false;
                }
                if (execute) {
                    host.queue.post(selected + 2);
                }
            }
            // no more on focus
            touchedIndex = -1;
        }
    }

    // on screen loaded
    @Override
    public void onCreate() {
        // reset all objects
        this.phase = 0.0f;
        // bobOffset 0 lasts only until the first update frame recomputes it.
        this.bobOffset = 0.0f;

        // reset offset
        this.slideY = slideRange[0];

        // show high score
        this.labels[0].setText(
                String.valueOf(scoreBoard.highScore), true);
        // show first stored score
        this.labels[1].setText(
                String.valueOf(scoreBoard.scores[0]), true);

        // release touched item?
        if (touchedIndex > -1) {
            // release button?
            if (touchedIndex < buttonCount) {
                // Drops a press or hold left over from before the screen was shown.
                buttons[touchedIndex].pressed = 0;
            } else {
                // reset ball
                player.reset();
            }
            // no longer focused
            touchedIndex = -1;
        }

        // pick a random level when the search found none
        if (this.allLocked) {
            // Used only while allLocked, and needs getLevelIds() to have at least names.length
            // entries. Otherwise selected keeps its constructor value.
            this.selected = random.nextInt(scoreBoard.names.length);
            player.setFrame(0, scoreBoard.getLevelIds()[selected]);
            player.reset();
        }

        // restart the overlay animation
        state = 0;

        // Same sound as the switch from bob to slide.
        sound.playSound(4);

        host.queue.post(101);
    }

    // resume screen; release any dropped button presses and held ball
    @Override
    public void onResume() {
        // release touched item?
        if (touchedIndex > -1) {
            // release button?
            if (touchedIndex < buttonCount) {
                // Same release as onCreate, without restarting the animation.
                buttons[touchedIndex].pressed = 0;
            } else {
                // reset ball
                player.reset();
            }
            // no longer focused
            touchedIndex = -1;
        }
    }

}
