/*
 * Builds a button on the same 104 × 58 frame used by BirdSkin: the first 23 entries and their
 * colours are identical. The last six stepped entries are replaced by a block of 21 entries that
 * spans 68 × 16 units. That block is first moved into the middle of the frame, then the whole mesh
 * is centred and scaled like BirdSkin's. All 126 vertices of the block are filled with a single
 * colour.
 */
package app.game;

import app.render.scene.GlRenderer;
import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

public class BirdVariant extends SpriteButton {

    public BirdVariant(GlRenderer settings, float[] screen, float[] offset, float vpy){
        super(settings, screen, offset, vpy);

        // The first 23 entries give 138 vertices (23 × 6), and the next 21 entries give 126
        // vertices.
        float[] vi = Nk.b(new float[]{
                8f, 0f, 88f, 2f,
                4f, 2f, 4f, 2f,
                2f, 4f, 2f, 4f,
                0f, 8f, 2f, 42f,
                2f, 50f, 2f, 4f,
                4f, 54f, 4f, 2f,
                8f, 56f, 88f, 2f,
                96f, 54f, 4f, 2f,
                100f, 50f, 2f, 4f,
                102f, 8f, 2f, 42f,
                100f, 4f, 2f, 4f,
                96f, 2f, 4f, 2f,
                8f, 2f, 88f, 2f,
                4f, 4f, 4f, 2f,
                2f, 8f, 2f, 2f,
                96f, 4f, 4f, 2f,
                100f, 8f, 2f, 2f,
                8f, 4f, 88f, 2f,
                4f, 6f, 96f, 4f,
                2f, 10f, 100f, 20f,
                2f, 30f, 100f, 20f,
                4f, 50f, 96f, 4f,
                8f, 54f, 88f, 2f,

                0f, 0f, 10f, 3f,
                7f, 3f, 3f, 4f,
                0f, 7f, 10f, 3f,
                0f, 10f, 3f, 3f,
                0f, 13f, 10f, 3f,
                13f, 0f, 3f, 16f,
                16f, 7f, 6f, 3f,
                22f, 0f, 3f, 16f,
                28f, 0f, 3f, 13f,
                31f, 3f, 6f, 3f,
                31f, 13f, 6f, 3f,
                37f, 0f, 3f, 13f,
                43f, 0f, 3f, 16f,
                46f, 3f, 6f, 3f,
                46f, 13f, 6f, 3f,
                52f, 0f, 3f, 3f,
                52f, 6f, 3f, 7f,
                58f, 0f, 3f, 16f,
                61f, 0f, 7f, 3f,
                61f, 7f, 7f, 3f,
                61f, 13f, 7f, 3f,
        });

        // moves the 126 vertices starting at vertex 138
        Nk.a(vi, 18f, 21f, 138, 126);
        // This must come after the block shift above, because the block offsets are in frame
        // units. The block's centre of 18 + 68/2 = 52 and 21 + 16/2 = 29 lands on the frame
        // centre, which this line then moves to the origin.
        Nk.a(vi, -52f, -29f);
        Nk.b(vi, screen[0] / 104f, screen[1] / 58f);

        vertexCount = vi.length / 2;

        vertexBuffer = Nk.a(vi);

        {
            // The ranges cover 0–72, 72–102, 102–120, 120–138 and 138–264, which adds up to the
            // 264 vertices from 44 entries.
            float[] color = new float[vertexCount * 4];

            float[] mouthColor = { 0.8392157f, 0.74509805f, 0.60784316f, 1.0f };
            float[] backColor = { 0.92941177f, 0.92941177f, 0.92941177f, 1.0f };
            float[] baseColor = { 0.98039216f, 0.98039216f, 0.98039216f, 1.0f };

            VertexArrays.fillColor(color, VertexArrays.DARK, 0, 72);
            VertexArrays.fillColor(color, mouthColor, 72, 30);
            VertexArrays.fillColor(color, backColor, 102, 18);
            VertexArrays.fillColor(color, baseColor, 120, 18);
            VertexArrays.fillColor(color, new float[]{ 0.9882353f, 0.47058824f, 0.34509805f, 1.0f }, 138, 126);

            colorBuffer = Nk.a(color);
        }
    }
}
