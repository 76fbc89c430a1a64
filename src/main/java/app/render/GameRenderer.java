/*
 * Drives an OpenGL ES 2.0 game loop as a GLSurfaceView renderer. The constructor sets up the
 * shared services, then hands this object to a GameContext and a GameLogic. onSurfaceCreated sets
 * GL state, fills four shader program slots and uploads one texture. onSurfaceChanged builds the
 * scene objects, two buttons, the screens and the overlay for the current size. onDrawFrame
 * advances the current screen, and the current overlay when one is active, by the seconds since
 * the previous frame. Other code switches screens, overlays and the level through the public
 * fields or the static accessors at the end.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import c.b.b.a.e.a.Nk;

import app.game.Background;
import app.game.Bird;
import app.game.BirdSkin;
import app.game.BirdSprite;
import app.game.BirdSprite2;
import app.game.BirdVariant;
import app.game.GameScreen;
import app.game.GrassStrip;
import app.game.PlayerSprite;
import app.game.ScoreBoard;
import app.game.ShapeSet;
import app.game.SoundPlayer;
import app.game.SpriteButton;
import app.game.TreeLine;
import app.render.scene.GlRenderer;
import app.render.scene.ShaderLoader;
import game.scene.GameScene;
import game.scene.Screen;
import game.scene.TitleScene;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import velvetia.game.babybird.MainActivity;
import velvetia.game.babybird.R;

/**
 * Defines the layout of the scene and controls render logic.
 */

public class GameRenderer implements GLSurfaceView.Renderer {
    public final GameLogic gameLogic;
    public final GlRenderer assets;
    public final ScoreBoard scoreBoard;
    public final GameContext input;
    public final SoundPlayer audioManager; // Audio manager.
    public final Random random;
    /**
     * Last surface size in pixels. Both start at 0, so the first onSurfaceChanged with a nonzero
     * size always rebuilds the scene.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Seconds added up by onDrawFrame while below 120. Each rebuild in onSurfaceChanged sets it to
     * 120, which stops the adding unless other code lowers it.
     */
    public float elapsedTime;
    /**
     * uptimeMillis of the previous frame. onSurfaceCreated sets it, so the first frame's delta is
     * measured from surface creation.
     */
    public long lastFrameTime;

    /**
     * Indexed by screenIndex. It is rebuilt on each size change while screenIndex keeps its value.
     */
    public Screen[] screens;
    public int level;
    public int screenIndex;
    /**
     * Holds a single GameScreen after a rebuild. overlayIndex of -1 means no overlay is updated.
     */
    public Screen[] overlays;

    public int overlayIndex;

    public PlayerSprite[] birds;

    public Bird pipes;
    public Background background;
    public GrassStrip ground;
    public BirdSprite2 scorePanel;
    public SpriteButton[] sprites;

    /**
     * scoreBoard, assets, audioManager and random are assigned before this object is passed to
     * GameContext and GameLogic, so those constructors can already reach them.
     */
    public GameRenderer(MainActivity activity, ScoreBoard scoreBoard) {
        this.scoreBoard = scoreBoard;
        assets = new GlRenderer(activity);

        // Create the audio player.
        this.audioManager = new SoundPlayer(activity);
        this.random = new Random();
        this.input = new GameContext(this, activity);
        this.gameLogic = new GameLogic(this);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        long now = SystemClock.uptimeMillis();
        // Milliseconds between frames become seconds, e.g. 16 ms gives dt 0.016. GLSurfaceView
        // calls onSurfaceChanged before the first frame, so screens is already built here.
        float dt = 0.001f * (float)(now - lastFrameTime);
        lastFrameTime = now;
        // The cap is checked before adding, so the value can pass 120 by one frame's dt (119.99 +
        // 0.016 = 120.006) and then stays there.
        if (elapsedTime < 120f) {
            elapsedTime += dt;
        }
        // Update the current screen.
        screens[screenIndex].update(dt);
        // If there's an overlay, update it too.
        if (overlayIndex > -1) {
            overlays[overlayIndex].update(dt);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Has the surface size changed?
        if (this.viewWidth != width || this.viewHeight != height) {
            this.viewWidth = width;
            this.viewHeight = height;
            // Pass the new size to the renderer state.
            assets.resize(width, height);
            // Initialize the containers.
            this.ground = new GrassStrip(this);
            this.background = new Background(this);
            this.scorePanel = new BirdSprite2(this);
            this.pipes = new Bird(this);
            this.birds = new PlayerSprite[] {
                    new TreeLine(this),
                    new ShapeSet(this),
                    new BirdSprite(this)
            };
            // Initialize the sprites and buttons sizes and positions.
            float[] buttonSize = new float[] {0.3586207f, 0.2f};
            // ground is already built at this point, which buttonPos needs for tileSize. midSpace
            // is the button width plus twice the aspect ratio, and the two button centres sit at
            // -1/6 and +1/6 of it, symmetric about x = 0. With aspectRatio 0.5625, midSpace is
            // 1.4836 and the centres fall near -0.2473 and 0.2473.
            float midSpace = buttonSize[0] + (assets.aspectRatio * 2f);
            float[] buttonX = new float[] {
                    (1f / 3f - 0.5f) * midSpace,
                    (2f / 3f - 0.5f) * midSpace};
            // The y value is half of buttonSize[1] plus 0.03 above -1 + ground.tileSize[1], so the
            // lower edge sits 0.03 above that line.
            float[] buttonPos = new float[] {
                    buttonX[0],
                    (-1f + ground.tileSize[1]) + 0.5f * buttonSize[1] + 0.03f};
            // Both buttons share one size and the 1.2f argument, and the second reuses the first
            // button's y.
            sprites = new SpriteButton[] {
                    new BirdSkin(assets, buttonSize, buttonPos, 1.2f),
                    new BirdVariant(assets, buttonSize, new float[] {buttonX[1], buttonPos[1]}, 1.2f)};
            // Assign button sound effects.
            sprites[1].clickSound = sprites[0].clickSound = audioManager;
            sprites[1].soundId = sprites[0].soundId = 0;
            // screenIndex is not reset here. After a resize, onCreate therefore runs on whichever
            // screen was current, which is GameScene (index 0) on the first build.
            screens = new Screen[] {new GameScene(this), new TitleScene(this)};
            // Create the current screen.
            screens[screenIndex].onCreate();
            // Resetting overlayIndex hides any overlay that was open before the resize.
            overlays = new Screen[] {new GameScreen(this)};
            // Do not render an overlay until triggered.
            overlayIndex = -1;
            elapsedTime = 120f;
        } else {
            // When the size matches the stored one, nothing is rebuilt and the existing screen and
            // active overlay are only resumed.
            screens[screenIndex].onResume();
            if (overlayIndex > -1) {
                overlays[overlayIndex].onResume();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The blend used for premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Eye on +z at 5, looking toward z = -5 with +y up; the result is written into
        // assets.modelMatrix.
        Matrix.setLookAtM(assets.modelMatrix, 0,
                0f, 0f, 5f,    // Eye
                0f, 0f, -5f,  // Center
                0f, 1f, 0f);  // Up
        // Compile and link the shader programs.
        ShaderLoader shaders = assets.resources;
        // Program slots 0 to 3 take shader pairs 0 to 3, each with its own attribute names.
        int vertexShader = Nk.a(GLES20.GL_VERTEX_SHADER, shaders.vertexShaderSources[0]);
        int fragmentShader = Nk.a(GLES20.GL_FRAGMENT_SHADER, shaders.fragmentShaderSources[0]);
        shaders.programIds[0] = Nk.a(vertexShader, fragmentShader, new String[]{"a_Position", "a_TexCoordinate"});
        vertexShader = Nk.a(GLES20.GL_VERTEX_SHADER, shaders.vertexShaderSources[1]);
        fragmentShader = Nk.a(GLES20.GL_FRAGMENT_SHADER, shaders.fragmentShaderSources[1]);
        shaders.programIds[1] = Nk.a(vertexShader, fragmentShader, new String[]{"a_Position", "a_TexCoordinate", "a_LightIntensity"});
        vertexShader = Nk.a(GLES20.GL_VERTEX_SHADER, shaders.vertexShaderSources[2]);
        fragmentShader = Nk.a(GLES20.GL_FRAGMENT_SHADER, shaders.fragmentShaderSources[2]);
        shaders.programIds[2] = Nk.a(vertexShader, fragmentShader, new String[]{"a_Position", "a_Color"});
        vertexShader = Nk.a(GLES20.GL_VERTEX_SHADER, shaders.vertexShaderSources[3]);
        fragmentShader = Nk.a(GLES20.GL_FRAGMENT_SHADER, shaders.fragmentShaderSources[3]);
        shaders.programIds[3] = Nk.a(vertexShader, fragmentShader, new String[]{"a_Position", "a_Color", "a_LightIntensity"});
        // Load the texture.
        int[] textureHandles = shaders.textureIds;
        Context context = shaders.context;
        // If glGenTextures leaves a zero name, the upload is skipped and the check below throws.
        int[] handle = new int[1];
        GLES20.glGenTextures(1, handle, 0);
        if (handle[0] != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the bitmap at the resource's pixel size instead of scaling it
            // for screen density.
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.i, options);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);
            // Nearest filtering for both minification and magnification.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // The bitmap can be recycled because texImage2D has already copied its pixels into GL.
            bitmap.recycle();
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
        if (handle[0] == 0) {
            throw new RuntimeException("Error loading texture.");
        }
        // The new texture name goes into slot 0 of the shader loader's texture ids.
        textureHandles[0] = handle[0];
        // Add up the squared program entries, plus one for each.
        for (int i = 0; i < assets.programs.length; i++) {
            assets.currentProgram += (assets.programs[i] * assets.programs[i]) + 1;
        }
        assets.currentTexture = assets.textures.length;
        // Setting lastFrameTime last keeps shader and texture setup time out of the first frame's
        // dt.
        lastFrameTime = SystemClock.uptimeMillis();
    }

    /**
     * These static accessors take the renderer as a parameter, and each setter returns the value
     * it just stored.
     */
    public static float getElapsedTime(GameRenderer instance) {
        return instance.elapsedTime;
    }

    public static int setLevel(GameRenderer obj, int level) {
        return obj.level = level;
    }

    public static int getScreenIndex(GameRenderer gameRenderer) {
        return gameRenderer.screenIndex;
    }

    public static int setScreenIndex(GameRenderer gameRenderer, int index) {
        return gameRenderer.screenIndex = index;
    }

    /**
     * Any negative value makes onDrawFrame skip the overlay. Otherwise the value indexes overlays,
     * which holds one entry after a rebuild, so 0 is the only index that works.
     */
    public static int setOverlayIndex(GameRenderer gameRenderer, int index) {
        return gameRenderer.overlayIndex = index;
    }

    public static Screen[] getScreens(GameRenderer gameRenderer) {
        return gameRenderer.screens;
    }

    public static int getOverlayIndex(GameRenderer gameRenderer) {
        return gameRenderer.overlayIndex;
    }

    public static Screen[] getOverlays(GameRenderer gameRenderer) {
        return gameRenderer.overlays;
    }
}
