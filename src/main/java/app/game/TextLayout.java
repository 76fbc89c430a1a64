/*
 * Holds a font, a scale, an origin and per-glyph arrays that setText fills by asking the font to
 * lay out the string.
 */
package app.game;

import app.render.scene.FontMesh;

public class TextLayout {
    public final FontMesh font;
    public float scale;
    public int length;
    public int[] glyphIds;
    public int[] glyphIndices;
    public float[] glyphWidths;
    public final float[] origin;
    
    
    public TextLayout (FontMesh mesh) {
        font = mesh;
        origin = new float[2];
        scale = 1;
    }

    public void setPosition (float x, float y) {
        origin[0] = x;
        origin[1] = y;
    }
    
    /**
     * The arrays are replaced only when a longer string arrives, so they can be longer than length
     * and hold stale entries past it.
     */
    public void setText (String text, boolean wrap) {
        length = text.length();
        int length = this.length;
        if (glyphIds == null || glyphIds.length < length) {
            glyphWidths = new float[length];
            glyphIds = new int[length];
            glyphIndices = new int[length];
        }
        
        font.layoutText(text, wrap, 0, length, glyphIds, glyphIndices, glyphWidths);
    }
}
