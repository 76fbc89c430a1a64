package app.game;

import c.b.b.a.e.a.Nk;

import app.render.GameRenderer;
import app.render.scene.GlRenderer;
import app.render.util.VertexArrays;
import app.render.GameContext;

import java.nio.FloatBuffer;

/**
 * Holds vertex data built once in the constructor: quad, position and color buffers plus a
 * text layout. Only light, phase, score and state change afterwards.
 */
public class BirdSprite2 {
    public final GlRenderer settings; 
    public final ScoreBoard scoreBoard;
    public final GameContext host;
    public final float[] mvpMatrix;
    public final int vertexCount;
    public final FloatBuffer quadBuffer;
    public final FloatBuffer positionBuffer;
    public final FloatBuffer colorBuffer;
    public float light;
    public float phase;
    public int score;
    public int state;
    public final TextLayout text;
    
    public BirdSprite2 (GameRenderer renderer) {
        settings = renderer.assets;
        // Holds the same array object as settings.mvpMatrix, so writes through either field show
        // up in both.
        mvpMatrix = settings.mvpMatrix;
        scoreBoard = renderer.scoreBoard;
        host = renderer.input;
        // The layout draws with the renderer's shared font rather than its own mesh.
        text = new TextLayout(settings.font);
        text.scale = 0.135f;
        text.setPosition(0f, 0.8f);
        quadBuffer = Nk.a (Nk.a(0.58879995f, 0.16f, 0f, 0.42f));
        float[] size = new float[] {0.432f, 0.36f};
        // The table is written as rows of four values each.
        float[] coords = Nk.b (new float[] {
                0,14,34,2,
                0,16,2,14,
                0,30,34,2,
                34,28,2,2,
                36,26,2,2,
                38,24,2,2,
                40,22,2,2,
                38,20,2,2,
                36,18,2,2,
                34,16,2,2,
                80,14,34,2,
                78,16,2,2,
                76,18,2,2,
                74,20,2,2,
                72,22,2,2,
                74,24,2,2,
                76,26,2,2,
                78,28,2,2,
                80,30,34,2,
                112,16,2,14,
                6,18,2,8,
                4,26,6,2,
                12,18,2,8,
                14,26,4,2,
                18,18,2,8,
                14,20,4,2,
                22,18,2,10,
                24,26,4,2,
                28,22,2,4,
                24,20,4,2,
                86,18,2,8,
                84,26,6,2,
                92,18,2,8,
                94,26,4,2,
                98,18,2,8,
                94,20,4,2,
                102,18,2,10,
                104,26,4,2,
                108,22,2,4,
                104,20,4,2,
                54,0,12,2,
                54,2,2,2,
                52,4,2,2,
                50,6,2,2,
                48,8,2,6,
                50,14,2,2,
                52,12,2,12,
                54,24,4,2,
                58,16,2,8,
                60,16,4,2,
                64,14,2,2,
                66,4,2,10,
                64,2,2,2,
                48,28,2,2,
                46,30,2,2,
                54,30,2,6,
                60,28,2,2,
                62,30,2,2,
                50,46,10,2,
                50,48,2,4,
                48,52,2,2,
                50,54,2,2,
                52,56,2,2,
                54,58,2,2,
                56,56,2,2,
                58,54,2,2,
                60,52,2,2,
                58,48,2,4,
                38,66,4,2,
                36,68,2,2,
                40,70,6,2,
                38,72,2,2,
                36,74,2,4,
                10,0,10,2,
                6,2,4,2,
                4,4,2,2,
                4,6,6,2,
                2,8,2,2,
                10,8,2,2,
                0,10,2,6,
                12,10,2,4,
                10,14,2,2,
                2,16,8,2,
                6,18,2,2,
                8,20,4,2,
                12,22,12,2,
                18,20,2,2,
                16,14,2,6,
                18,12,2,2,
                24,20,2,2,
                26,18,2,2,
                28,12,2,6,
                24,14,2,4,
                20,10,12,2,
                32,8,2,2,
                18,8,2,2,
                16,6,2,2,
                20,6,12,2,
                18,4,2,2,
                30,4,2,2,
                20,2,10,2
                });
        // moves the 168 vertices starting at vertex 438 by 40 and 74 grid units
        Nk.a (coords, 40f, 74f, 438, 168);
        
        // Scale to the target size
        Nk.b (coords, size[0] / 114f, size[1] / 98f);
        
        // Center on the origin, offset by 0.05 in y
        Nk.a (coords, size[0] * -0.5f, size[1] * -0.5f + 0.05f);
        
        // Two floats per vertex. The color array below is sized from this count, so it must be
        // taken from the final coords.
        vertexCount = coords.length / 2;
        positionBuffer = Nk.a (coords);
        
        // Four floats per vertex, each opaque white in RGBA order.
        float[] colors = new float[vertexCount * 4];
        VertexArrays.fillColor (colors, VertexArrays.WHITE, 0, vertexCount);
        colorBuffer = Nk.a (colors);
        
    }
}
