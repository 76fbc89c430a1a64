/*
 * Builds three coloured shape variants for a player sprite and stores each one in slots 0, 1 and 2
 * of the vertexCounts, vertexBuffers and colorBuffers arrays inherited from PlayerSprite. Each
 * variant follows the same steps: a coordinate literal goes through Nk helpers with the same
 * offset and scale, its vertex count is recorded, the result is stored, then a
 * four-floats-per-vertex colour array is filled band by band and stored under the same index. All
 * three variants share one set of palette arrays.
 */
package app.game;

import app.render.GameRenderer;
import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

/**
 * Holds no fields of its own; everything it sets lives in the inherited arrays, indexed by shape
 * number.
 */
public class ShapeSet extends PlayerSprite {
    /**
     * The renderer goes to the superclass first, because spriteSize and the three arrays written
     * below come from PlayerSprite.
     */
    public ShapeSet(GameRenderer renderer) {
        super(renderer);
        float[] shape0Vertices = Nk.b(new float[]{10.f, 0.f, 10.f, 2.f, 6.f, 2.f, 4.f, 2.f, 4.f, 4.f, 2.f, 2.f, 2.f, 6.f, 10.f, 2.f, 12.f, 8.f, 2.f, 4.f, 0.f, 8.f, 2.f, 4.f, 2.f, 12.f, 10.f, 2.f, 2.f, 14.f, 2.f, 2.f, 4.f, 16.f, 2.f, 2.f, 6.f, 18.f, 2.f, 2.f, 8.f, 20.f, 4.f, 2.f, 12.f, 22.f, 12.f, 2.f, 18.f, 20.f, 2.f, 2.f, 16.f, 14.f, 2.f, 6.f, 18.f, 12.f, 2.f, 2.f, 24.f, 20.f, 2.f, 2.f, 26.f, 18.f, 2.f, 2.f, 28.f, 12.f, 2.f, 6.f, 24.f, 14.f, 2.f, 4.f, 20.f, 10.f, 12.f, 2.f, 32.f, 8.f, 2.f, 2.f, 18.f, 8.f, 2.f, 2.f, 16.f, 6.f, 2.f, 2.f, 20.f, 6.f, 12.f, 2.f, 18.f, 4.f, 2.f, 2.f, 30.f, 4.f, 2.f, 2.f, 20.f, 2.f, 10.f, 2.f, 20.f, 4.f, 10.f, 2.f, 18.f, 6.f, 2.f, 2.f, 20.f, 8.f, 12.f, 2.f, 20.f, 12.f, 2.f, 2.f, 18.f, 14.f, 2.f, 4.f, 22.f, 12.f, 6.f, 2.f, 26.f, 14.f, 2.f, 4.f, 20.f, 14.f, 4.f, 4.f, 18.f, 18.f, 8.f, 2.f, 20.f, 20.f, 4.f, 2.f, 2.f, 8.f, 2.f, 2.f, 10.f, 8.f, 2.f, 2.f, 4.f, 8.f, 6.f, 2.f, 2.f, 10.f, 10.f, 2.f, 10.f, 2.f, 10.f, 2.f, 6.f, 4.f, 12.f, 2.f, 12.f, 6.f, 4.f, 2.f, 14.f, 8.f, 4.f, 2.f, 14.f, 10.f, 6.f, 2.f, 12.f, 12.f, 6.f, 2.f, 4.f, 14.f, 12.f, 2.f, 8.f, 16.f, 8.f, 2.f, 12.f, 18.f, 4.f, 2.f, 6.f, 16.f, 2.f, 2.f, 8.f, 18.f, 4.f, 2.f, 12.f, 20.f, 6.f, 2.f,});
        // All three shapes use the same constant pair -17 and -12, so they stay in step with each
        // other.
        Nk.a(shape0Vertices, -17.f, -12.f);
        // Both arguments are spriteSize / 24, so the two axes get the same factor; for example, a
        // spriteSize of 48 gives 2 for each.
        Nk.b(shape0Vertices, this.spriteSize / 24.f, this.spriteSize / 24.f);
        // Two floats make up one vertex, so a 300-float array would give 150.
        this.vertexCounts[0] = shape0Vertices.length/2;
        this.vertexBuffers[0] = Nk.a(shape0Vertices);
        // Channel values are in the 0 to 1 range, in red, green, blue, alpha order, with alpha 1
        // throughout. The same arrays are reused for shapes 1 and 2.
        float[] orange = { 0.98823529f, 0.21960784f, 0f,         1f }; // orange
        float[] mintGreen = { 0.84313725f, 0.90196078f, 0.8f,        1f }; // mint green
        float[] white = { 0.98039216f, 0.98039216f, 0.98039216f, 1f }; // white
        float[] cream = { 0.98039216f, 0.84313725f, 0.54901961f, 1f }; // cream
        float[] brown = { 0.87843137f, 0.50196078f, 0.17254902f, 1f }; // brown
        float[] yellow = { 0.97254902f, 0.71764706f, 0.2f,        1f }; // yellow
        // Holds the same values as cream but is a separate array, used for the last band of each
        // shape.
        float[] secondCream = { 0.98039216f, 0.84313725f, 0.54901961f, 1f }; // cream
        // Sized at four floats per vertex, one RGBA set each, to match the vertex count just
        // stored.
        float[] shape0Colors = new float[this.vertexCounts[0]*4];
        // Running start position for the colour bands. Each compound assignment below is evaluated
        // as an argument before fillColor runs, so a band starts where the previous band ended.
        int offset = 0;
        VertexArrays.fillColor(shape0Colors, VertexArrays.DARK, offset, 81*2);
        // Trace: the dark band covers 81*2 = 162 from 0, so orange starts at 162, mint green at
        // 180 and white at 192.
        VertexArrays.fillColor(shape0Colors, orange, offset += 81*2, 9*2);
        VertexArrays.fillColor(shape0Colors, mintGreen, offset += 9*2, 6*2);
        VertexArrays.fillColor(shape0Colors, white, offset += 6*2, 15*2);
        VertexArrays.fillColor(shape0Colors, cream, offset += 15*2, 6*2);
        VertexArrays.fillColor(shape0Colors, white, offset += 6*2, 6*2);
        VertexArrays.fillColor(shape0Colors, brown, offset += 6*2, 9*2);
        VertexArrays.fillColor(shape0Colors, yellow, offset += 9*2, 18*2);
        // For shape 0 the band lengths add up to 159*2 = 318.
        VertexArrays.fillColor(shape0Colors, secondCream, offset += 18*2, 9*2);
        // The colour array is stored at the same index as its vertices, so shape 0's vertices and
        // colours stay paired.
        this.colorBuffers[0] = Nk.a(shape0Colors);

        // Follows the same steps as shape 0 with a different coordinate literal. The shift and
        // scale constants are the same.
        float[] shape1Vertices = Nk.b(new float[]{10.f, 0.f, 10.f, 2.f, 6.f, 2.f, 4.f, 2.f, 4.f, 4.f, 2.f, 2.f, 4.f, 6.f, 6.f, 2.f, 2.f, 8.f, 2.f, 2.f, 10.f, 8.f, 2.f, 2.f, 0.f, 10.f, 2.f, 6.f, 12.f, 10.f, 2.f, 4.f, 10.f, 14.f, 2.f, 2.f, 2.f, 16.f, 8.f, 2.f, 6.f, 18.f, 2.f, 2.f, 8.f, 20.f, 4.f, 2.f, 12.f, 22.f, 12.f, 2.f, 18.f, 20.f, 2.f, 2.f, 16.f, 14.f, 2.f, 6.f, 18.f, 12.f, 2.f, 2.f, 24.f, 20.f, 2.f, 2.f, 26.f, 18.f, 2.f, 2.f, 28.f, 12.f, 2.f, 6.f, 24.f, 14.f, 2.f, 4.f, 20.f, 10.f, 12.f, 2.f, 32.f, 8.f, 2.f, 2.f, 18.f, 8.f, 2.f, 2.f, 16.f, 6.f, 2.f, 2.f, 20.f, 6.f, 12.f, 2.f, 18.f, 4.f, 2.f, 2.f, 30.f, 4.f, 2.f, 2.f, 20.f, 2.f, 10.f, 2.f, 20.f, 4.f, 10.f, 2.f, 18.f, 6.f, 2.f, 2.f, 20.f, 8.f, 12.f, 2.f, 20.f, 12.f, 2.f, 2.f, 18.f, 14.f, 2.f, 4.f, 22.f, 12.f, 6.f, 2.f, 26.f, 14.f, 2.f, 4.f, 20.f, 14.f, 4.f, 4.f, 18.f, 18.f, 8.f, 2.f, 20.f, 20.f, 4.f, 2.f, 4.f, 8.f, 6.f, 2.f, 2.f, 10.f, 2.f, 2.f, 10.f, 10.f, 2.f, 2.f, 4.f, 10.f, 6.f, 2.f, 2.f, 12.f, 10.f, 2.f, 2.f, 14.f, 8.f, 2.f, 10.f, 2.f, 10.f, 2.f, 6.f, 4.f, 12.f, 2.f, 10.f, 6.f, 6.f, 2.f, 12.f, 8.f, 6.f, 2.f, 14.f, 10.f, 6.f, 2.f, 14.f, 12.f, 4.f, 2.f, 12.f, 14.f, 4.f, 2.f, 10.f, 16.f, 6.f, 2.f, 12.f, 18.f, 4.f, 2.f, 8.f, 18.f, 4.f, 2.f, 12.f, 20.f, 6.f, 2.f,});
        Nk.a(shape1Vertices, -17.f, -12.f);
        Nk.b(shape1Vertices, this.spriteSize / 24.f, this.spriteSize / 24.f);
        this.vertexCounts[1] = shape1Vertices.length/2;
        this.vertexBuffers[1] = Nk.a(shape1Vertices);
        float[] shape1Colors = new float[this.vertexCounts[1]*4];
        // Reset is required; carrying over shape 0's final offset would start every band of shape
        // 1 at the wrong place.
        offset = 0;
        // The dark band is 84*2 here instead of 81*2. The cream and second white bands are 9*2,
        // and second cream is 6*2, giving a total of 165*2 = 330.
        VertexArrays.fillColor(shape1Colors, VertexArrays.DARK, offset, 84*2);
        VertexArrays.fillColor(shape1Colors, orange, offset += 84*2, 9*2);
        VertexArrays.fillColor(shape1Colors, mintGreen, offset += 9*2, 6*2);
        VertexArrays.fillColor(shape1Colors, white, offset += 6*2, 15*2);
        VertexArrays.fillColor(shape1Colors, cream, offset += 15*2, 9*2);
        VertexArrays.fillColor(shape1Colors, white, offset += 9*2, 9*2);
        VertexArrays.fillColor(shape1Colors, brown, offset += 9*2, 9*2);
        VertexArrays.fillColor(shape1Colors, yellow, offset += 9*2, 18*2);
        VertexArrays.fillColor(shape1Colors, secondCream, offset += 18*2, 6*2);
        this.colorBuffers[1] = Nk.a(shape1Colors);

        // Third variant, built and scaled exactly like the first two.
        float[] shape2Vertices = Nk.b(new float[]{10.f, 0.f, 10.f, 2.f, 2.f, 2.f, 8.f, 2.f, 0.f, 4.f, 2.f, 6.f, 8.f, 4.f, 2.f, 2.f, 10.f, 6.f, 2.f, 2.f, 12.f, 8.f, 2.f, 2.f, 2.f, 10.f, 10.f, 2.f, 2.f, 12.f, 2.f, 4.f, 4.f, 16.f, 2.f, 2.f, 6.f, 18.f, 2.f, 2.f, 8.f, 20.f, 4.f, 2.f, 12.f, 22.f, 12.f, 2.f, 18.f, 20.f, 2.f, 2.f, 16.f, 14.f, 2.f, 6.f, 18.f, 12.f, 2.f, 2.f, 24.f, 20.f, 2.f, 2.f, 26.f, 18.f, 2.f, 2.f, 28.f, 12.f, 2.f, 6.f, 24.f, 14.f, 2.f, 4.f, 20.f, 10.f, 12.f, 2.f, 32.f, 8.f, 2.f, 2.f, 18.f, 8.f, 2.f, 2.f, 16.f, 6.f, 2.f, 2.f, 20.f, 6.f, 12.f, 2.f, 18.f, 4.f, 2.f, 2.f, 30.f, 4.f, 2.f, 2.f, 20.f, 2.f, 10.f, 2.f, 20.f, 4.f, 10.f, 2.f, 18.f, 6.f, 2.f, 2.f, 20.f, 8.f, 12.f, 2.f, 20.f, 12.f, 2.f, 2.f, 18.f, 14.f, 2.f, 4.f, 22.f, 12.f, 6.f, 2.f, 26.f, 14.f, 2.f, 4.f, 20.f, 14.f, 4.f, 4.f, 18.f, 18.f, 8.f, 2.f, 20.f, 20.f, 4.f, 2.f, 6.f, 4.f, 2.f, 2.f, 2.f, 8.f, 2.f, 2.f, 10.f, 8.f, 2.f, 2.f, 2.f, 4.f, 4.f, 2.f, 2.f, 6.f, 8.f, 2.f, 4.f, 8.f, 6.f, 2.f, 10.f, 2.f, 10.f, 2.f, 10.f, 4.f, 8.f, 2.f, 12.f, 6.f, 4.f, 2.f, 14.f, 8.f, 4.f, 2.f, 12.f, 10.f, 8.f, 2.f, 4.f, 12.f, 14.f, 2.f, 4.f, 14.f, 12.f, 2.f, 8.f, 16.f, 8.f, 2.f, 12.f, 18.f, 4.f, 2.f, 6.f, 16.f, 2.f, 2.f, 8.f, 18.f, 4.f, 2.f, 12.f, 20.f, 6.f, 2.f,});
        Nk.a(shape2Vertices, -17.f, -12.f);
        Nk.b(shape2Vertices, this.spriteSize / 24.f, this.spriteSize / 24.f);
        this.vertexCounts[2] = shape2Vertices.length/2;
        this.vertexBuffers[2] = Nk.a(shape2Vertices);
        float[] shape2Colors = new float[this.vertexCounts[2]*4];
        offset = 0;
        // The band lengths match shape 1 except dark at 81*2 and second cream at 9*2. The total is
        // again 165*2 = 330.
        VertexArrays.fillColor(shape2Colors, VertexArrays.DARK, offset, 81*2);
        VertexArrays.fillColor(shape2Colors, orange, offset += 81*2, 9*2);
        VertexArrays.fillColor(shape2Colors, mintGreen, offset += 9*2, 6*2);
        VertexArrays.fillColor(shape2Colors, white, offset += 6*2, 15*2);
        VertexArrays.fillColor(shape2Colors, cream, offset += 15*2, 9*2);
        VertexArrays.fillColor(shape2Colors, white, offset += 9*2, 9*2);
        VertexArrays.fillColor(shape2Colors, brown, offset += 9*2, 9*2);
        VertexArrays.fillColor(shape2Colors, yellow, offset += 9*2, 18*2);
        VertexArrays.fillColor(shape2Colors, secondCream, offset += 18*2, 9*2);
        // Fills slot 2, the last of the three slots this constructor writes.
        this.colorBuffers[2] = Nk.a(shape2Colors);
    }
}
