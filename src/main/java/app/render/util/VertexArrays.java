/*
 * Static helpers write RGBA colors, four floats per vertex, into flat float arrays. repeatColor
 * makes a new array of one color, fillColor overwrites a range of vertices in an existing array,
 * and fillQuads colors six-vertex quads with two colors. Only the first four elements of a color
 * array are read.
 */
package app.render.util;

/**
 * Helpers for the per-vertex color arrays used in the game.
 */

public class VertexArrays {
    public static final float[] WHITE = new float[] {1.0F, 1.0F, 1.0F, 1.0F};
    public static final float[] DARK = new float[] {0.3254902F, 0.21960784F, 0.27450982F, 1.0F};

    /**
     * count 6 gives 24 floats, and count 0 gives an empty array.
     */
    public static float[] repeatColor(float[] color, int count) {
        float[] data = new float[(count * 4)];
        for (int i = 0; i < count; i++) {
            int offset = i * 4;
            data[offset] = color[0];
            data[offset + 1] = color[1];
            data[offset + 2] = color[2];
            data[offset + 3] = color[3];
        }
        return data;
    }

    /**
     * start and count are in vertices, not floats: start 30 with count 24 writes floats 120
     * through 215, so dest needs at least (start + count) * 4 floats.
     */
    public static void fillColor(float[] dest, float[] color, int start, int count) {
        for (int i = start; i < start + count; i++) {
            int offset = i * 4;
            dest[offset] = color[0];
            dest[offset + 1] = color[1];
            dest[offset + 2] = color[2];
            dest[offset + 3] = color[3];
        }
    }

    /**
     * Each quad spans 24 floats. Vertices 0, 1 and 3 get colorA and vertices 2, 4 and 5 get
     * colorB, and quadStart 2 begins at float 48.
     */
    public static void fillQuads(float[] dest, float[] colorA, float[] colorB, int quadStart, int quadCount) {
        for (int i = quadStart; i < quadStart + quadCount; i++) {
            int offset = i * 24;
            dest[offset] = colorA[0];
            dest[offset + 1] = colorA[1];
            dest[offset + 2] = colorA[2];
            dest[offset + 3] = colorA[3];
            dest[offset + 4] = colorA[0];
            dest[offset + 5] = colorA[1];
            dest[offset + 6] = colorA[2];
            dest[offset + 7] = colorA[3];
            dest[offset + 8] = colorB[0];
            dest[offset + 9] = colorB[1];
            dest[offset + 10] = colorB[2];
            dest[offset + 11] = colorB[3];
            dest[offset + 12] = colorA[0];
            dest[offset + 13] = colorA[1];
            dest[offset + 14] = colorA[2];
            dest[offset + 15] = colorA[3];
            dest[offset + 16] = colorB[0];
            dest[offset + 17] = colorB[1];
            dest[offset + 18] = colorB[2];
            dest[offset + 19] = colorB[3];
            dest[offset + 20] = colorB[0];
            dest[offset + 21] = colorB[1];
            dest[offset + 22] = colorB[2];
            dest[offset + 23] = colorB[3];
        }
    }
}
