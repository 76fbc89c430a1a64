/*
 * Builds the geometry and colors for the ten glyphs that layoutText maps to the characters '0' to
 * '9', then lays out strings of those characters. The constructor turns a fixed vertex table and a
 * matching per-vertex color array into FloatBuffers. Glyph i occupies glyphWidths[i] vertices
 * starting at glyphOffsets[i]. layoutText fills caller-supplied arrays with each character's
 * vertex range and its advance.
 */
package app.render.scene;

import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

import java.nio.FloatBuffer;

/**
 * Handles the positioning of text strings using a pre-defined font mesh.
 */

public class FontMesh {
    /**
     * Horizontal advance per glyph, indexed like the other tables; glyph 1 has 12 where the rest
     * have 20. The same Nk.b call and factor are applied to these values and to vertexData.
     */
    public final float[] glyphAdvance;
    public final FloatBuffer colors;
    public final FloatBuffer vertices;
    /**
     * Each offset is the previous offset plus the previous width, e.g. 54 + 48 = 102 for glyph 2.
     * The last glyph ends at 576 + 66 = 642, which is where the color runs below end.
     */
    public final int[] glyphOffsets;
    public final int[] glyphWidths;

    public FontMesh() {
        this.glyphWidths = new int[] {54, 48, 66, 66, 66, 66, 72, 60, 78, 66};
        this.glyphOffsets = new int[] {0, 54, 102, 168, 234, 300, 366, 438, 498, 576};
        this.glyphAdvance = new float[] {
                // Glyph widths.
                20, 12, 20, 20, 20, 20, 20, 20, 20, 20};
        float[] vertexData = Nk.b(new float[]{
                0, 0, 22, 2, 0, 2, 2, 30, 0, 32, 22, 2, 20,
                2, 2, 30, 10, 10, 2, 14, 2, 2, 18, 8, 2, 10, 8, 14, 2,
                24, 18, 8, 12, 10, 8, 14, 2, 0, 12, 2, 2, 2, 2, 20, 0,
                22, 4, 2, 0, 24, 2, 8, 0, 32, 14, 2, 12, 0, 2, 32, 4,
                2, 8, 22, 2, 24, 10, 8, 0, 0, 22, 2, 0, 2, 2, 30, 0,
                32, 22, 2, 20, 0, 2, 32, 10, 10, 10, 2, 2, 22, 10, 2, 2,
                2, 18, 8, 2, 10, 8, 2, 2, 12, 18, 10, 12, 22, 8, 2, 2,
                24, 18, 8, 0, 0, 22, 2, 0, 2, 2, 30, 0, 32, 22, 2, 20,
                0, 2, 32, 2, 10, 10, 2, 2, 22, 10, 2, 2, 2, 18, 8, 12,
                10, 8, 2, 2, 12, 18, 10, 12, 22, 8, 2, 2, 24, 18, 8, 10,
                0, 12, 2, 10, 2, 2, 4, 0, 6, 12, 2, 0, 8, 2, 24, 0,
                32, 22, 2, 20, 0, 2, 32, 10, 16, 2, 16, 12, 2, 8, 6, 2,
                8, 18, 8, 2, 16, 8, 16, 12, 16, 8, 16, 0, 0, 22, 2, 0,
                2, 2, 30, 0, 32, 22, 2, 20, 0, 2, 32, 2, 10, 10, 2, 10,
                22, 10, 2, 2, 2, 18, 8, 12, 10, 8, 2, 2, 12, 18, 10, 2,
                22, 8, 2, 2, 24, 18, 8, 0, 0, 22, 2, 0, 2, 2, 30, 0,
                32, 22, 2, 20, 0, 2, 32, 10, 10, 2, 2, 10, 22, 10, 2, 2,
                2, 18, 8, 2, 10, 8, 2, 12, 10, 8, 2, 2, 12, 18, 10, 2,
                22, 8, 2, 2, 24, 18, 8, 10, 0, 12, 2, 10, 2, 2, 12, 0,
                14, 12, 2, 0, 16, 2, 16, 0, 32, 22, 2, 20, 2, 2, 30, 10,
                16, 2, 8, 2, 16, 8, 8, 2, 24, 18, 8, 12, 2, 8, 22, 0,
                0, 22, 2, 0, 2, 2, 30, 0, 32, 22, 2, 20, 2, 2, 30, 10,
                10, 2, 2, 10, 22, 2, 2, 2, 2, 18, 8, 2, 10, 8, 2, 12,
                10, 8, 2, 2, 12, 18, 10, 2, 22, 8, 2, 12, 22, 8, 2, 2,
                24, 18, 8, 0, 0, 22, 2, 0, 2, 2, 30, 0, 32, 22, 2, 20,
                2, 2, 30, 2, 10, 10, 2, 10, 22, 2, 2, 2, 2, 18, 8, 2,
                12, 8, 20, 10, 12, 2, 10, 10, 24, 2, 8, 12, 10, 8, 22
        });
        Nk.a(vertexData, 0f, -17f);
        Nk.b(this.glyphAdvance, 0.029411765f, 0.029411765f);
        Nk.b(vertexData, 0.029411765f, 0.029411765f);
        this.vertices = Nk.a(vertexData);
        // Holds four color floats for every two floats of vertexData, one RGBA color per pair. The
        // runs below count in vertices and cover 0 to 642.
        float[] texData = new float[(vertexData.length * 2)];
        // Each glyph gets a dark run followed by a white run that add up to its width, e.g. glyph
        // 0 is 30 + 24 = 54 and glyph 1 is 36 + 12 = 48. Changing a glyph's vertex count means
        // updating its width, every later offset and these runs together.
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 0, 30);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 30, 24);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 54, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 90, 12);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 102, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 138, 30);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 168, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 204, 30);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 234, 42);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 276, 24);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 300, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 336, 30);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 366, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 402, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 438, 42);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 480, 18);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 498, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 534, 42);
        VertexArrays.fillColor(
                texData, VertexArrays.DARK, 576, 36);
        VertexArrays.fillColor(
                texData, VertexArrays.WHITE, 612, 30);
        this.colors = Nk.a(texData);
    }

    /**
     * Fills offsets, widths and advancement for length characters starting at text[start], so each
     * array needs at least length entries. charAt(start) and index 0 are used even when length is
     * 0. Characters outside codes 48 to 57 fall back to glyph 0.
     */
    public void layoutText(String text, boolean center, int start, int length,
                           int[] offsets, int[] widths, float[] advancement) {
        int glyphIndex = text.charAt(start);
        if (glyphIndex > 47 && glyphIndex < 58) {
            glyphIndex -= 48;
        } else {
            glyphIndex = 0;
        }
        float totalLength = this.glyphAdvance[glyphIndex];
        offsets[0] = this.glyphOffsets[glyphIndex];
        widths[0] = this.glyphWidths[glyphIndex];
        advancement[0] = 0f;
        // advancement[i] gets the advance of the previous glyph, read before glyphIndex moves on,
        // while totalLength sums the advance of every glyph.
        for (int i = 1; i < length; i++) {
            advancement[i] = this.glyphAdvance[glyphIndex];
            glyphIndex = text.charAt(start + i);
            if (glyphIndex > 47 && glyphIndex < 58) {
                glyphIndex -= 48;
            } else {
                glyphIndex = 0;
            }
            totalLength += this.glyphAdvance[glyphIndex];
            offsets[i] = this.glyphOffsets[glyphIndex];
            widths[i] = this.glyphWidths[glyphIndex];
        }
        // Centering shifts only entry 0, by half the total plus 0.029411765f. For "10" this gives
        // offsets {54, 0}, widths {48, 54} and advancement {-(0.5 * (a1 + a0) + 0.029411765f),
        // a1}, where aN is glyphAdvance[N].
        if (center) {
            advancement[0] = advancement[0] - (0.5f * totalLength + 0.029411765f);
        }
    }
}
