package game.scene;

import c.b.b.a.e.a.Nk;

import app.render.GameContext;
import app.render.GameRenderer;
import app.game.Background;
import app.game.GrassStrip;
import app.game.Pipe;
import app.game.PlayerSprite;
import app.game.SoundPlayer;
import app.game.SpriteButton;
import app.render.scene.GlRenderer;

import java.nio.FloatBuffer;
import java.util.Random;

/**
 * Background, ground and birds are the same objects TitleScene uses, taken from GameRenderer,
 * so onCreate resets them.
 */
public class GameScene implements Screen {

   /* Delegate Interface Render */
    public final PlayerSprite[] birds;
    public final GrassStrip ground;
    public final GlRenderer renderer;
    /* Floatbuffer Quad */
    public final FloatBuffer quadBuffer;
    /* MVP Matrix [ instance ], */
    public final float[] mvpMatrix;
    /* Delegate Asset Background Game */
    public final Background background;
    /* Delegate Asset Suara Game */
    public final SoundPlayer soundPlayer;
    /* Pointer Screen Listener Game */
    public final GameContext listener;
    /* Random [ instance ], */
    public final Random random;
    /* Daftar Buat Tombol 0-1-2 */
    public final SpriteButton[] sprites;
    /* Pointer Urutan ke Berapa Yg Disentuh [ Tombol ] Dari Tiga */
    public int activeIndex;
    public int birdIndex;

    public GameScene(GameRenderer renderer) {
        /* Isi Delegate Interface Render, assets, random dan input ke parent renderer */
        this.random = renderer.random;
        this.renderer = renderer.assets;
        this.mvpMatrix = this.renderer.mvpMatrix;
        this.soundPlayer = renderer.audioManager;
        this.listener = renderer.input;

        /* Background */
        this.background = renderer.background;
        /* Obstackle */
        this.birds = renderer.birds;
        /* Ground */
        this.ground = renderer.ground;

        /* Buat FloatBuffer Quad */
        quadBuffer = Nk.a(Nk.a(0.57960004f, 0.18f, 0.0f, 0.42f));

        /* Daftar Sprite Buat Tombol 0-1 Dan 2 */
        sprites = new SpriteButton[3];
        // Button 0 is placed 0.3 above button 1, so sprites[1] must be filled before button 0 is
        // built.
        sprites[1] = renderer.sprites[0];
        sprites[2] = renderer.sprites[1];
        /* Tombol 0 */
        sprites[0] = new Pipe(this.renderer, new float[]{
            0.22044446f, 0.128f
        }, new float[]{
            0.0f, sprites[1].position[1] + 0.3f
        }, 1.20f);

        /* Suara default jika tombol no 0 di sentuh */
        sprites[0].clickSound = soundPlayer;
        // Only button 0 gets a click sound here; button 1 plays sound 4 in touchUp.
        sprites[0].soundId = 0;
    }

    @Override
    public void update(float dt) {
        // Scroll And Rendder Background Game
        background.scrollAndDraw(dt);

        //Scroll And Render Ground
        ground.scrollAndDraw(dt);

        //Render Obstacle
        birds[birdIndex].update(dt);

        //Render Tombol
        renderer.drawTexturedQuad(quadBuffer, 0, 0, mvpMatrix);
        sprites[0].draw();
        sprites[1].draw();
        sprites[2].draw();
    }

    @Override
    public void touchDown(float x, float y) {
        // The assignments inside the || chain record which button was hit first. When none is hit,
        // pointer ends at 2 but activeIndex is left as it was.
        int pointer = 0;
        if (sprites[0].hitTest(x, y) || sprites[(pointer = 1)].hitTest(x, y) || sprites[(pointer = 2)].hitTest(x, y)) {
            activeIndex = pointer;
        }
    }

    @Override
    public void touchUp(float x, float y) {
        // -1 means no button is held. A button acts only if it is still pressed on release, and
        // activeIndex is cleared either way.
        if (activeIndex > -1) {
            SpriteButton sprite = sprites[activeIndex];
            /* Tombol dilepas setelah ditekan */
            boolean released;
            if (sprite.pressed > 0) {
                sprite.pressed = 0;
                released = true;
            } else {
                released = false;
            }
            if (released) {
                // Index 0 shows screen 0; 1 plays sound 4 and sends menu action 1; 2 shows
                // screen 1.
                if (activeIndex < 1) {
                    //Pindah Screen
                    listener.screens.show(0);
                } else if (activeIndex < 2) {
                    soundPlayer.playSound(4);
                    listener.onMenuAction(1);
                } else {
                    //Pindah Screen
                    listener.screens.show(1);
                }
            }
            activeIndex = -1;
        }
    }

    @Override
    public void touchDrag(float x, float y, float offsetX, float offsetY) {
        // Drags go only to the button that took the touchDown.
        if (activeIndex > -1) {
            sprites[activeIndex].release(x, y);
        }
    }

    @Override
    public void onResume() {
        background.applyClearColor();

        // A button held across a pause is cleared, so it cannot fire after resume.
        if (activeIndex > -1) {
            sprites[activeIndex].pressed = 0;
            activeIndex = -1;
        }
    }

    @Override
    public void onCreate() {
        //Reset
        background.reset();
        // Restores the idle ground speed; the first tap on the title raises it to -0.48.
        ground.speed = -0.26f;
        ground.running = 1;

        // birds must not be empty, or nextInt throws IllegalArgumentException.
        birdIndex = random.nextInt(birds.length);
        birds[birdIndex].reset(0.0f, 0.1f);
        if (activeIndex > -1) {
            sprites[activeIndex].pressed = 0;
            activeIndex = -1;
        }
    }
}
