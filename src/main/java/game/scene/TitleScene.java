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
 * Title screen. The first tap starts play: scrolling speeds up, the scroller starts and the intro
 * moves to state 1.
 */
public class TitleScene implements Screen {

    /* Delegate Interface Render */
    public final PlayerSprite[] obstacles;
    public final GrassStrip ground;
    /* Delegate Asset Background Game */
    public final Background background;
    /* Pointer Asset Scroller, */
    public final Bird scroller;
    /* Pointer Asset Intro, */
    public final BirdSprite2 intro;
    /* Random [ instance ], */
    public final Random random;
    /* Pointer ID enemy yg masih aktif jalan */
    public int activeIndex;

    public TitleScene(GameRenderer renderer) {
        /* Isi Delegate Interface Render dan random dari parent renderer */
        this.random = renderer.random;
        /* Background */
        this.background = renderer.splash;
        /* Ground */
        this.ground = renderer.hud;
        /* Scroller */
        this.scroller = renderer.dialog;
        /* Obstackle */
        this.obstacles = renderer.scenes;
        /* Intro */
        this.intro = renderer.scorePanel;
    }

    @Override
    public void onCreate() {
        //Reset
        background.reset();
        ground.speed = -0.26f;
        ground.running = 1;

        // frameIndex is 0 or 1 and picks both fillBuffers and outlineBuffers for the whole run.
        scroller.frameIndex = scroller.random.nextInt(2);
        for (int i = 0; i < scroller.pointCount; i++) {
            // Points start off to the right, wingLift apart in order, so point 0 is leftmost and
            // stateIndex 0 tracks it first. y is margin plus an offset in [-bodyWidth/2,
            // bodyWidth/2); with bodyWidth 0.4 that is margin ±0.2.
            scroller.points[i * 2] = scroller.scale * 2.0f + scroller.centers[0] * 0.5f + scroller.wingLift * i;
            scroller.points[i * 2 + 1] = (scroller.random.nextFloat() - 0.5f) * scroller.bodyWidth + scroller.margin;
        }

        scroller.stateIndex = 0;
        // The scroller stays still until the first tap sets running to 1.
        scroller.running = 0;

        intro.phase = 0.0f;
        intro.score = 0;
        // Shows "0", since score was just reset.
        intro.text.setText(String.valueOf(intro.score), true);
        intro.state = 0;

        // obstacles must not be empty, or nextInt throws.
        activeIndex = random.nextInt(obstacles.length);
        obstacles[activeIndex].reset(-0.2f, scroller.margin);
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
        if (scroller.running > 0) {
            // elapsed is this frame's shift, applied to every point.
            scroller.elapsed = scroller.tiltAngle * dt;
            for (int i = 0; i < scroller.pointCount; i++) {
                scroller.points[i * 2] += scroller.elapsed;
            }
            // Only the point at stateIndex, the leftmost, is checked. Once past the left edge it
            // moves wingLift right of the point before it in ring order, which keeps the spacing
            // even. At most one point recycles per frame.
            if (scroller.points[scroller.stateIndex * 2] < -scroller.scale - scroller.centers[0] * 0.5f) {
                if (scroller.stateIndex > 0) {
                    scroller.points[scroller.stateIndex * 2] = scroller.points[(scroller.stateIndex - 1) * 2] + scroller.wingLift;
                } else {
                    scroller.points[scroller.stateIndex * 2] = scroller.points[(scroller.pointCount - 1) * 2] + scroller.wingLift;
                }
                scroller.points[scroller.stateIndex * 2 + 1] = (scroller.random.nextFloat() - 0.5f) * scroller.bodyWidth + scroller.margin;
                // stateIndex wraps, so points recycle round-robin; with 4 points it runs
                // 0,1,2,3,0.
                scroller.stateIndex += 1;
                if (scroller.stateIndex > scroller.pointCount - 1) {
                    scroller.stateIndex = 0;
                }
            }
        }
        //Render Scroller
        for (int j = 0; j < scroller.pointCount; j++) {
            // innerColors is copied into outerColors each pass, so translations do not pile up
            // across points.
            System.arraycopy(scroller.innerColors, 0, scroller.outerColors, 0, 16);
            Matrix.translateM(scroller.outerColors, 0, scroller.points[j * 2], scroller.points[j * 2 + 1], -3.0f);
            scroller.settings.drawColoredMesh(scroller.vertexBuffer, scroller.fillBuffers[scroller.frameIndex], scroller.vertexCount, scroller.outerColors);
            // Both quads share one matrix: vertexBuffer with fill coordinates, mirroredBuffer with
            // outline ones.
            scroller.settings.drawColoredMesh(scroller.mirroredBuffer, scroller.outlineBuffers[scroller.frameIndex], scroller.vertexCount, scroller.outerColors);
        }

        //Render Obstacle [ Musuh ]
        obstacles[activeIndex].update(dt);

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
                    gl.bufferSetA[0].position(0);
                    GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 0, gl.bufferSetA[0]);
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
                    intro.settings.drawTexturedQuad(intro.transformBuffer, 1, 0, intro.mvpMatrix);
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
                        intro.transformBuffer.position(0);
                        GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 0, intro.transformBuffer);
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
            intro.settings.drawSprites(intro.text, intro.mvpMatrix);
        }
    }

    @Override
    public void touchDown(float x, float y) {
        // Taps are ignored once the player state reaches 2.
        PlayerSprite player = obstacles[activeIndex];
        if (player.state < 2) {
            player.velocityY = 1.28f;
            // A tap cancels any downward swing by clamping swingAngle to at least 0.
            if (player.swingAngle < 0.0f) {
                player.swingAngle = 0.0f;
            }
            // Only the first tap starts play: the background speeds up, the ground goes from -0.26
            // to -0.48, the scroller starts and the intro moves to state 1.
            if (player.state < 1) {
                player.state = 1;
                GameRenderer gameRenderer = player.game.renderer;
                gameRenderer.splash.scrollSpeed = -0.05f;
                gameRenderer.hud.speed = -0.48f;
                gameRenderer.dialog.running = 1;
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
