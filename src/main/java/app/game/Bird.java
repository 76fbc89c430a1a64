/*
 * Builds the geometry and colours for a pair of vertically mirrored meshes from a list of fourteen
 * four-number entries. The entries are scaled to the width and height in size, shifted half a
 * width left and half a gap up, and stored as vertexBuffer. The same array is then reflected about
 * y = 0 and its triangle order is adjusted to give mirroredBuffer. Two colour palettes each get a
 * normal buffer and a mirrored buffer. Constants for count, spacing, gap and scroll speed are kept
 * as public fields next to the buffers.
 */
package app.game;

import app.render.GameRenderer;
import app.render.scene.GlRenderer;
import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

import java.nio.FloatBuffer;
import java.util.Random;

/**
 * The pipes: a bottom mesh and its mirror above a gap, drawn at each of five scrolling positions.
 */
public class Bird {

    public final float[] baseMatrix, modelMatrix;
    public int headIndex, colorIndex, running;
    public float scrollStep;
    public final Random random;
    public final GlRenderer settings;

    /**
     * This is a copy of aspectRatio taken once in the constructor, so a later change to the
     * renderer's aspect ratio does not reach it.
     */
    public final float edgeX;
    public final float scrollSpeed = -0.48f;
    public final int count = 5;

    public final float spacing = 0.612f;
    public final float gapHeight = 0.376f;
    public final float gapSpread = 0.6f;
    public final float gapCenter = 0.1f;
    /**
     * Worked numbers: the width is 0.2 and the height is 1 - 0.188 + 0.3 - 0.1 = 1.012.
     */
    public final float[] size = { 0.2f, 1f - gapHeight*0.5f + gapSpread*0.5f - gapCenter};

    /**
     * Two floats per pipe, x and y, so 10 for the five pipes.
     */
    public final float[] positions = new float[2 * count];

    public final FloatBuffer vertexBuffer, mirroredBuffer;
    public final FloatBuffer[] colorBuffers, mirroredColorBuffers;

    public Bird(GameRenderer renderer){
        random = renderer.random;
        settings = renderer.assets;
        edgeX = settings.aspectRatio;
        baseMatrix = settings.mvpMatrix;
        modelMatrix = settings.identityMatrix;

        // The entries reach x = 52 (50 + 2) and y = 320 (24 + 296), which are the divisors used in
        // the scale factors below.
        float[] vi = Nk.b(new float[]{
                0f, 0f, 52f, 2f,
                0f, 22f, 52f, 2f,
                0f, 2f, 2f, 20f,
                50f, 2f, 2f, 20f,
                2f, 24f, 2f, 296f,
                48f, 24f, 2f, 296f,
                2f, 2f, 24f, 2f,
                26f, 2f, 24f, 2f,
                2f, 4f, 24f, 16f,
                26f, 4f, 24f, 16f,
                2f, 20f, 48f, 2f,
                4f, 24f, 44f, 2f,
                4f, 26f, 22f, 294f,
                26f, 26f, 22f, 294f,
        });

        // With size = {0.2, 1.012}, the factors are 0.2/52 ≈ 0.003846 and 1.012/320 ≈ 0.0031625.
        Nk.b(vi, size[0] / 52f, size[1] / 320f);

        // The x argument, -0.1, is minus half the width. In the y argument the two size[1] terms
        // cancel, leaving gapHeight*0.5 = 0.188.
        Nk.a(vi, size[0] * -0.5f, gapHeight * 0.5f + size[1] * 0.5f + size[1] * -0.5f);

        // There are two floats per vertex, which is why the loop below treats every second float
        // as a y value.
        vertexCount = vi.length / 2;
        vertexBuffer = Nk.a(vi);

        {
            // mirror vertically, then swap two vertices of each triangle to keep the winding
            final float angle = (float) Math.PI;
            final float c = (float)Math.cos(angle);

            for (int i = 0; i < vi.length / 2; i++) {
                vi[i * 2 + 1] *= c;
            }
            // Each triangle takes six floats. Integer division means any trailing floats that do
            // not fill a whole triangle are left unchanged.
            for (int i = 0; i < vi.length / 6; i++) {
                float x = vi[i * 6 + 2],
                        y = vi[i * 6 + 3];

                vi[i * 6 + 2] = vi[i * 6 + 4];
                vi[i * 6 + 3] = vi[i * 6 + 5];

                vi[i * 6 + 4] = x;
                vi[i * 6 + 5] = y;
            }
            mirroredBuffer = Nk.a(vi);
        }

        // Slots 0 and 1 are two palettes, and each colour buffer has a mirrored one built from the
        // same colors.
        colorBuffers = new FloatBuffer[2];
        mirroredColorBuffers = new FloatBuffer[2];

        {
            // Four floats per vertex, matching the four components of each colour array below.
            float[] colors = new float[vertexCount * 4];
            float[] backColor = { 0.33333334f, 0.5019608f, 0.13333334f, 1.0f};
            float[] lightColor = { 0.89411765f, 0.99215686f, 0.54509807f, 1.0f};
            float[] tailColor = { 1.0f, 1.1098039f, 0.6627451f, 1.0f};

            VertexArrays.fillColor(colors, VertexArrays.DARK, 0, 36);

            // Entries 6 through 13 each get one call. Neighbouring calls swap the order of the two
            // colours, for example back/tail and then tail/back.
            VertexArrays.fillQuads(colors, backColor, tailColor, 6, 1);
            VertexArrays.fillQuads(colors, tailColor, backColor, 7, 1);
            VertexArrays.fillQuads(colors, backColor, lightColor, 8, 1);
            VertexArrays.fillQuads(colors, lightColor, backColor, 9, 1);

            VertexArrays.fillQuads(colors, backColor, backColor, 10, 1);
            VertexArrays.fillQuads(colors, backColor, backColor, 11, 1);
            VertexArrays.fillQuads(colors, backColor, lightColor, 12, 1);
            VertexArrays.fillQuads(colors, lightColor, backColor, 13, 1);

            colorBuffers[0] = Nk.a(colors);

            // The mirrored buffer is built from the same array after Nk.c has been applied to it.
            Nk.c(colors);
            mirroredColorBuffers[0] = Nk.a(colors);


            float[] backColor_ = { 0.56078434f, 0.3372549f, 0.16078432f, 1.0f };
            float[] lightColor_ = { 1.0f, 0.654902f, 0.5686275f, 1.0f };
            float[] tailColor_ = { 1.0f, 0.77254903f, 0.6862745f, 1.0f };

            // The second palette repeats every fill call of the first, only with different
            // colours, so slots 0 and 1 cover the same vertex ranges.
            VertexArrays.fillColor(colors, VertexArrays.DARK, 0, 36);

            VertexArrays.fillQuads(colors, backColor_, tailColor_, 6, 1);
            VertexArrays.fillQuads(colors, tailColor_, backColor_, 7, 1);
            VertexArrays.fillQuads(colors, backColor_, lightColor_, 8, 1);
            VertexArrays.fillQuads(colors, lightColor_, backColor_, 9, 1);

            VertexArrays.fillQuads(colors, backColor_, backColor_, 10, 1);
            VertexArrays.fillQuads(colors, backColor_, backColor_, 11, 1);
            VertexArrays.fillQuads(colors, backColor_, lightColor_, 12, 1);
            VertexArrays.fillQuads(colors, lightColor_, backColor_, 13, 1);

            colorBuffers[1] = Nk.a(colors);

            Nk.c(colors);
            mirroredColorBuffers[1] = Nk.a(colors);
        }
    }

    public final int vertexCount;


}
