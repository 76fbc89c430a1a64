/*
 * Builds arrays of FloatBuffers from fixed tables: one white color set, sixteen sprite-sheet
 * regions and six quads, each passed through Nk.a. Entries are identified only by their position
 * in the array, so inserting or reordering one shifts every later index.
 */
package app.render.scene;

import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

import java.nio.FloatBuffer;

/**
 * Vertex buffers for shapes and sprites.
 */

public class MeshFactory {
    public MeshFactory() {

    }

    /**
     * Six vertices of opaque white, 24 floats before wrapping.
     */
    public FloatBuffer[] createWhiteColors() {
        FloatBuffer[] colorBuffers = new FloatBuffer[] {
                Nk.a(VertexArrays.repeatColor(VertexArrays.WHITE, 6)) // colorBuffer
        };
        return colorBuffers;
    }

    public FloatBuffer[] createSpriteTexCoords() {
        // Every region passes the same 512 by 512 sheet size, followed by four numbers that differ
        // per entry.
        float sheetWidth = 512f;
        float sheetHeight = 512f;
        FloatBuffer[] texCoordBuffers = new FloatBuffer[] {
                Nk.a(Nk.a(sheetWidth, sheetHeight, 1f, 1f, 161f, 50f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 1f, 53f, 184f, 50f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 1f, 105f, 192f, 42f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 164f, 1f, 46f, 12f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 164f, 15f, 44f, 12f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 164f, 29f, 34f, 12f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 142f, 201f, 44f, 44f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 1f, 149f, 44f, 44f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 47f, 149f, 44f, 44f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 93f, 149f, 44f, 44f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 139f, 149f, 44f, 44f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 225f, 1f, 284f, 95f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 225f, 98f, 284f, 95f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 223f, 255f, 251f, 25f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 225f, 208f, 230f, 30f)),
                Nk.a(Nk.a(sheetWidth, sheetHeight, 1f, 204f, 126f, 126f))
        };
        return texCoordBuffers;
    }

    /**
     * Four entries pass two numbers and two pass four, with the extra pair 0f, -0.05f and 0f,
     * -0.065f.
     */
    public FloatBuffer[] createQuads() {
        FloatBuffer[] quadBuffers = new FloatBuffer[] {
                Nk.a(Nk.a(1f, 2f)),
                Nk.a(Nk.a(1f, 1f)),
                Nk.a(Nk.a(0.54f, 0.81f, 0f, -0.05f)),
                Nk.a(Nk.a(0.6f, 0.6f)),
                Nk.a(Nk.a(0.5f, 0.5f)),
                Nk.a(Nk.a(0.5f, 0.58064514f, 0f, -0.065f))
        };
        return quadBuffers;
    }
}
