/*
 * Builds a button shape from 37 four-number entries on a 62 × 36 grid. The shape is centred,
 * scaled to the given screen size, and coloured in four vertex bands. The results go into the
 * inherited vertexCount, vertexBuffer and colorBuffer. The first 17 entries share their layout
 * with BirdSkin's, with the width reduced to fit 62 units.
 */
package app.game;

import app.render.scene.GlRenderer;
import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

public class Pipe extends SpriteButton {

    public Pipe(GlRenderer settings, float[] screen, float[] offset, float vpy){
        super(settings, screen, offset, vpy);

        float[] vi = Nk.b(new float[]{
                8f, 0f, 46f, 2f,
                4f, 2f, 4f, 2f,
                2f, 4f, 2f, 4f,
                0f, 8f, 2f, 20f,
                2f, 28f, 2f, 4f,
                4f, 32f, 4f, 2f,
                8f, 34f, 46f, 2f,
                54f, 32f, 4f, 2f,
                58f, 28f, 2f, 4f,
                60f, 8f, 2f, 20f,
                58f, 4f, 2f, 4f,
                54f, 2f, 4f, 2f,
                8f, 2f, 46f, 2f,
                4f, 4f, 4f, 2f,
                2f, 8f, 2f, 2f,
                54f, 4f, 4f, 2f,
                58f, 8f, 2f, 2f,
                8f, 4f, 46f, 2f,
                4f, 6f, 54f, 4f,
                2f, 10f, 58f, 18f,
                4f, 28f, 54f, 4f,
                8f, 32f, 46f, 2f,
                14f, 14f, 2f, 10f,
                16f, 16f, 4f, 2f,
                16f, 22f, 4f, 2f,
                20f, 18f, 2f, 4f,
                20f, 14f, 2f, 2f,
                24f, 14f, 2f, 8f,
                26f, 22f, 4f, 2f,
                26f, 16f, 4f, 2f,
                30f, 14f, 2f, 8f,
                36f, 14f, 2f, 8f,
                34f, 22f, 6f, 2f,
                42f, 14f, 2f, 10f,
                44f, 14f, 4f, 2f,
                44f, 18f, 4f, 2f,
                44f, 22f, 4f, 2f,
        });


        // -31 and -18 are half of 62 and 36, so the centre of the grid moves to the origin.
        Nk.a(vi, -31f , -18f);
        Nk.b(vi, screen[0] / 62f, screen[1] / 36f);

        vertexCount = vi.length / 2;

        vertexBuffer = Nk.a(vi);

        {
            float[] color = new float[vertexCount * 4];

            float[] mouthColor = { 0.8392157f, 0.74509805f, 0.60784316f, 1.0f };
            float[] grabColor = { 0.98039216f, 0.98039216f, 0.98039216f, 1.0f };
            float[] lineColor = { 0.9882353f, 0.72156864f, 0.0f, 1.0f };

            // The bands are 72, 30, 30 and 90 vertices, which is 12, 5, 5 and 15 entries at six
            // vertices each, totalling 222 vertices for 37 entries.
            VertexArrays.fillColor(color, VertexArrays.DARK, 0, 72);
            VertexArrays.fillColor(color, mouthColor, 72, 30);
            VertexArrays.fillColor(color, grabColor, 102, 30);
            // The final 15 entries, drawn in a band between x = 14 and x = 48, all take this
            // colour.
            VertexArrays.fillColor(color, lineColor, 132, 90);

            colorBuffer = Nk.a(color);
        }
    }
}
