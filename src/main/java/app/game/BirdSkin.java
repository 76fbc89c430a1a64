/*
 * Builds a button shape from 29 four-number entries on a 104 × 58 grid. The shape is centred on
 * the origin, scaled to the given screen width and height, and coloured in five vertex bands. The
 * results go into vertexCount, vertexBuffer and colorBuffer, which this class assigns without
 * declaring, so they come from SpriteButton.
 */
package app.game;

import app.render.scene.GlRenderer;
import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

public class BirdSkin extends SpriteButton {

    public BirdSkin(GlRenderer settings, float[] screen, float[] offset, float vpy){
        super(settings, screen, offset, vpy);

        // The last six entries step right with heights 24, 20, 16, 12, 8 and 4, narrowing towards
        // x = 60.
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
                46f, 18f, 4f, 24f,
                50f, 20f, 2f, 20f,
                52f, 22f, 2f, 16f,
                54f, 24f, 2f, 12f,
                56f, 26f, 2f, 8f,
                58f, 28f, 2f, 4f,
        });


        // -52 and -29 are half of the 104 × 58 extents, so the grid's centre moves to the origin
        // before scaling.
        Nk.a(vi, -52f , -29f);
        // Example: with screen[0] = 0.5, the x factor is 0.5/104, so the full 104-unit width spans
        // 0.5.
        Nk.b(vi, screen[0] / 104f, screen[1] / 58f);

        vertexCount = vi.length / 2;

        vertexBuffer = Nk.a(vi);

        {
            float[] color = new float[vertexCount * 4];

            float[] mouthColor = { 0.8392157f, 0.74509805f, 0.60784316f, 1.0f };
            float[] backColor = { 0.92941177f, 0.92941177f, 0.92941177f, 1.0f };
            float[] baseColor = { 0.98039216f, 0.98039216f, 0.98039216f, 1.0f };
            float[] lineColor = { 0.0f, 0.65882355f, 0.28235295f, 1.0f };

            // Each range starts where the previous one ended: 0 + 72 = 72, 72 + 30 = 102, 102 + 18
            // = 120 and 120 + 18 = 138. The last band ends at 138 + 36 = 174, which is 29 entries
            // × 6.
            VertexArrays.fillColor(color, VertexArrays.DARK, 0, 72);
            VertexArrays.fillColor(color, mouthColor, 72, 30);
            VertexArrays.fillColor(color, backColor, 102, 18);
            VertexArrays.fillColor(color, baseColor, 120, 18);
            // These 36 vertices are the six stepped entries at the end of the list.
            VertexArrays.fillColor(color, lineColor, 138, 36);

            colorBuffer = Nk.a(color);
        }
    }
}
