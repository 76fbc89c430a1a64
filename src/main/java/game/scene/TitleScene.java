package game.scene;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.render.GameRenderer;
import app.game.Background;
import app.game.Bird;
import app.game.BirdSprite2;
import app.game.GrassStrip;
import app.game.PlayerSprite;
import app.render.scene.GlRenderer;

import java.util.Random;

/**
 * Title screen. The first tap starts play: scrolling speeds up, the pipes start and the intro
 * moves to state 1.
 */
public class TitleScene implements Screen {

    /* Delegate Interface Render */
    public final PlayerSprite[] birds;
    public final GrassStrip ground;
    /* Delegate Asset Background Game */
    public final Background background;
    /* Pointer Asset Scroller, */
    public final Bird pipes;
    /* Pointer Asset Intro, */
    public final BirdSprite2 intro;
    /* Random [ instance ], */
    public final Random random;
    /* Pointer ID enemy yg masih aktif jalan */
    public int birdIndex;

    public TitleScene(GameRenderer renderer) {
        /* Isi Delegate Interface Render dan random dari parent renderer */
        this.random = renderer.random;
        /* Background */
        this.background = renderer.background;
        /* Ground */
        this.ground = renderer.ground;
        /* Scroller */
        this.pipes = renderer.pipes;
        /* Obstackle */
        this.birds = renderer.birds;
        /* Intro */
        this.intro = renderer.scorePanel;
    }

    @Override
    public void onCreate() {
        //Reset
        background.reset();
        ground.speed = -0.26f;
        ground.running = 1;

        // colorIndex is 0 or 1 and picks both colorBuffers and mirroredColorBuffers for the run.
        pipes.colorIndex = pipes.random.nextInt(2);
        for (int i = 0; i < pipes.count; i++) {
            // Pipes start off to the right, spacing apart in order, so pipe 0 is leftmost and
            // headIndex 0 tracks it first. y is gapCenter plus an offset in [-gapSpread/2,
            // gapSpread/2); with gapSpread 0.6 that is gapCenter ±0.3.
            pipes.positions[i * 2] = pipes.edgeX * 2.0f + pipes.size[0] * 0.5f + pipes.spacing * i;
            pipes.positions[i * 2 + 1] = (pipes.random.nextFloat() - 0.5f) * pipes.gapSpread + pipes.gapCenter;
        }

        pipes.headIndex = 0;
        // The pipes stay still until the first tap sets running to 1.
        pipes.running = 0;

        intro.phase = 0.0f;
        intro.score = 0;
        // Shows "0", since score was just reset.
        intro.text.setText(String.valueOf(intro.score), true);
        intro.state = 0;

        // birds must not be empty, or nextInt throws.
        birdIndex = random.nextInt(birds.length);
        birds[birdIndex].reset(-0.2f, pipes.gapCenter);
    }

    @Override
    public void onResume() {
        background.applyClearColor();
    }

    @Override
    public void update(float dt) {
        /* Tampilkan Background, */
        background.scrollAndDraw(dt);
        /* Geser Posisi Scroller */
        if (pipes.running > 0) {
            // scrollStep is this frame's shift, applied to every pipe.
            pipes.scrollStep = pipes.scrollSpeed * dt;
            for (int i = 0; i < pipes.count; i++) {
                pipes.positions[i * 2] += pipes.scrollStep;
            }
            // Only the pipe at headIndex, the leftmost, is checked. Once past the left edge it
            // moves spacing right of the pipe before it in ring order, which keeps the spacing
            // even. At most one pipe recycles per frame.
            if (pipes.positions[pipes.headIndex * 2] < -pipes.edgeX - pipes.size[0] * 0.5f) {
                if (pipes.headIndex > 0) {
                    pipes.positions[pipes.headIndex * 2] = pipes.positions[(pipes.headIndex - 1) * 2] + pipes.spacing;
                } else {
                    pipes.positions[pipes.headIndex * 2] = pipes.positions[(pipes.count - 1) * 2] + pipes.spacing;
                }
                pipes.positions[pipes.headIndex * 2 + 1] = (pipes.random.nextFloat() - 0.5f) * pipes.gapSpread + pipes.gapCenter;
                // headIndex wraps, so pipes recycle round-robin; with 5 pipes it runs
                // 0,1,2,3,4,0.
                pipes.headIndex += 1;
                if (pipes.headIndex > pipes.count - 1) {
                    pipes.headIndex = 0;
                }
            }
        }
        //Render Scroller
        for (int j = 0; j < pipes.count; j++) {
            // baseMatrix is copied into modelMatrix each pass, so translations do not pile up
            // across pipes.
            System.arraycopy(pipes.baseMatrix, 0, pipes.modelMatrix, 0, 16);
            Matrix.translateM(pipes.modelMatrix, 0, pipes.positions[j * 2], pipes.positions[j * 2 + 1], -3.0f);
            pipes.settings.drawColoredMesh(pipes.vertexBuffer, pipes.colorBuffers[pipes.colorIndex], pipes.vertexCount, pipes.modelMatrix);
            // Both meshes share one matrix: vertexBuffer with colorBuffers, mirroredBuffer with
            // mirroredColorBuffers.
            pipes.settings.drawColoredMesh(pipes.mirroredBuffer, pipes.mirroredColorBuffers[pipes.colorIndex], pipes.vertexCount, pipes.modelMatrix);
        }

        //Render Obstacle [ Musuh ]
        birds[birdIndex].update(dt);

        //Render Ground
        ground.scrollAndDraw(dt);

        //Pas Game Intro
        if (intro.state >= 3) {
            // State 3 grows phase at 180 per unit of dt and moves to state 4 once dt sums past
            // 0.5; state 4 draws nothing here.
            if (intro.state < 4) {
                intro.phase += (dt * 180.0f);
                if (intro.phase > 90.0f) {
                    intro.state = 4;
                } else {
                    // Light falls from 0.85 to 0 as phase runs from 0 to 90 degrees; at 30 it is
                    // 0.425.
                    intro.light = 0.85f * (1.0f - (float) Math.sin(intro.phase * Math.PI / 180.0d));
                    /* Mesh Warna dengan Intensitas Cahaya */
                    GlRenderer gl = intro.settings;
                    gl.useLightProgram();
                    gl.quads[0].position(0);
                    GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 0, gl.quads[0]);
                    GLES20.glEnableVertexAttribArray(gl.positionLocation);
                    gl.colorBuffers[0].position(0);
                    GLES20.glVertexAttribPointer(gl.colorLocation, 4, GLES20.GL_FLOAT, false, 0, gl.colorBuffers[0]);
                    GLES20.glEnableVertexAttribArray(gl.colorLocation);
                    // A constant attribute value applies only while its array is disabled. The
                    // disable after glVertexAttrib1f makes every vertex use light.
                    GLES20.glVertexAttrib1f(gl.lightLocation, intro.light);
                    GLES20.glDisableVertexAttribArray(gl.lightLocation);
                    GLES20.glUniformMatrix4fv(gl.mvpLocation, 1, false, intro.mvpMatrix, 0);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, gl.vertexCount);
                }
            }
        } else {
            if (intro.state < 2) {
                // State 0 waits for a tap and draws the plain quad and mesh; touchDown moves it to
                // 1. State 2 draws only the text below.
                if (intro.state < 1) {
                    /* Tunggu Sentuhan Screen, state = 1 saat disentuh */
                    intro.settings.drawTexturedQuad(intro.quadBuffer, 1, 0, intro.mvpMatrix);
                    intro.settings.drawColoredMesh(intro.positionBuffer, intro.colorBuffer, intro.vertexCount, intro.mvpMatrix);
                } else {
                    // State 1 grows phase at 150 per unit of dt and moves to state 2 once dt sums
                    // past 0.6.
                    intro.phase += (dt * 150.0f);
                    if (intro.phase > 90.0f) {
                        intro.state = 2;
                    } else {
                        // 1 - sin(phase degrees) gives 1 at 0, 0.5 at 30 and 0 at 90.
                        intro.light = 1.0f - (float) Math.sin(intro.phase * Math.PI / 180.0d);
                        GlRenderer gl = intro.settings;

                        /* Program Sprite dengan Intensitas Cahaya */
                        if (gl.currentProgram != gl.programs[1]) {
                            gl.currentProgram = gl.programs[1];
                            GLES20.glUseProgram(gl.programs[1]);

                            gl.mvpLocation = GLES20.glGetUniformLocation(gl.programs[1], "u_MVPMatrix");
                            gl.textureLocation = GLES20.glGetUniformLocation(gl.programs[1], "u_Texture");
                            gl.positionLocation = GLES20.glGetAttribLocation(gl.programs[1], "a_Position");
                            gl.texCoordLocation = GLES20.glGetAttribLocation(gl.programs[1], "a_TexCoordinate");
                            gl.lightLocation = GLES20.glGetAttribLocation(gl.programs[1], "a_LightIntensity");
                        }
                        gl.bindTexture(0);
                        intro.quadBuffer.position(0);
                        GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 0, intro.quadBuffer);
                        GLES20.glEnableVertexAttribArray(gl.positionLocation);
                        gl.textureBuffers[1].position(0);
                        GLES20.glVertexAttribPointer(gl.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, gl.textureBuffers[1]);
                        GLES20.glEnableVertexAttribArray(gl.texCoordLocation);
                        GLES20.glVertexAttrib1f(gl.lightLocation, intro.light);
                        GLES20.glDisableVertexAttribArray(gl.lightLocation);
                        GLES20.glUniformMatrix4fv(gl.mvpLocation, 1, false, intro.mvpMatrix, 0);
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, gl.vertexCount);
                        GLES20.glDisableVertexAttribArray(gl.positionLocation);
                        GLES20.glDisableVertexAttribArray(gl.texCoordLocation);

                        /* Mesh Warna dengan Intensitas Cahaya */
                        gl.useLightProgram();
                        intro.positionBuffer.position(0);
                        GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 0, intro.positionBuffer);
                        GLES20.glEnableVertexAttribArray(gl.positionLocation);
                        intro.colorBuffer.position(0);
                        GLES20.glVertexAttribPointer(gl.colorLocation, 4, GLES20.GL_FLOAT, false, 0, intro.colorBuffer);
                        GLES20.glEnableVertexAttribArray(gl.colorLocation);
                        GLES20.glVertexAttrib1f(gl.lightLocation, intro.light);
                        GLES20.glDisableVertexAttribArray(gl.lightLocation);
                        GLES20.glUniformMatrix4fv(gl.mvpLocation, 1, false, intro.mvpMatrix, 0);
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, intro.vertexCount);
                    }
                }
            }
            intro.settings.drawText(intro.text, intro.mvpMatrix);
        }
    }

    @Override
    public void touchDown(float x, float y) {
        // Taps are ignored once the player state reaches 2.
        PlayerSprite player = birds[birdIndex];
        if (player.state < 2) {
            player.velocityY = 1.28f;
            // A tap cancels any downward swing by clamping swingAngle to at least 0.
            if (player.swingAngle < 0.0f) {
                player.swingAngle = 0.0f;
            }
            // Only the first tap starts play: the background speeds up, the ground goes from -0.26
            // to -0.48, the pipes start and the intro moves to state 1.
            if (player.state < 1) {
                player.state = 1;
                GameRenderer gameRenderer = player.game.renderer;
                gameRenderer.background.scrollSpeed = -0.05f;
                gameRenderer.ground.speed = -0.48f;
                gameRenderer.pipes.running = 1;
                gameRenderer.scorePanel.state = 1;
            }
            // The sound plays on every accepted tap, not only the first.
            player.events.playSound(5);
        }
    }

    @Override
    public void touchUp(float x, float y) {
    }

    /* Tidak Dipakai */
    @Override
    public void touchDrag(float x, float y, float offsetX, float offsetY) {
    }
}
