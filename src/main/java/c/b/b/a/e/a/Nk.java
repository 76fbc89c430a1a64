/*
 * Builds flat x, y float arrays for quads and their texture coordinates, edits them in place,
 * packs them into direct buffers for GL, and reads, compiles and links shaders. Each vertex is two
 * floats and each quad twelve, and every builder writes through quad, so position and texture
 * arrays share one vertex order and line up index for index. The move and scale methods work on
 * any such array, and the one-argument a then turns the result into a FloatBuffer for drawing.
 */
package c.b.b.a.e.a;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Geometry and GL helpers for the game's meshes. Every quad is two counter-clockwise triangles in
 * the vertex order top-left, bottom-left, bottom-right, top-left, bottom-right, top-right, with y
 * pointing up, so none is culled.
 */
public class Nk {

    /** A direct buffer in native byte order holding the values, positioned at 0. */
    public static FloatBuffer a(float[] values) {
        // Four bytes per float. GLES20 reads client arrays from native memory, which needs a
        // direct buffer in the platform's byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end; resetting it to 0 lets a later attribute pointer
        // read from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    /** Turns x, y, width, height groups into six vertices (12 floats) each. */
    public static float[] b(float[] rects) {
        // Each 4-float rectangle becomes 12 floats, hence length times 3. Floats after the last
        // whole group of four still size the array, and those slots stay 0.
        float[] vertices = new float[rects.length * 3];
        for (int i = 0; i < rects.length / 4; i++) {
            float x = rects[i * 4], y = rects[i * 4 + 1];
            // With y up, y is the bottom edge and y plus height the top. Example: x 10, y 20,
            // width 4, height 6 gives left 10, top 26, right 14, bottom 20.
            quad(vertices, i * 12, x, y + rects[i * 4 + 3], x + rects[i * 4 + 2], y);
        }
        return vertices;
    }

    /** A w by h quad centred on the origin. */
    public static float[] a(float w, float h) {
        return a(w, h, 0f, 0f);
    }

    /** A w by h quad centred on (x, y). */
    public static float[] a(float w, float h, float x, float y) {
        float[] vertices = new float[12];
        // Example: w 2, h 1 at (3, 4) gives left 2, top 4.5, right 4, bottom 3.5.
        quad(vertices, 0, x - 0.5f * w, y + 0.5f * h, x + 0.5f * w, y - 0.5f * h);
        return vertices;
    }

    /**
     * Texture coordinates of the pixel rectangle x, y, w, h on a sheet, vertex for vertex with
     * the quads above. Bitmap row 0 is t = 0, so the quad's top edge takes the rectangle's top row.
     */
    public static float[] a(float sheetW, float sheetH, float x, float y, float w, float h) {
        float[] coords = new float[12];
        // The pixel y goes in as quad's top, so the quad's top vertices take the rectangle's first
        // row. Example: a 512 by 256 sheet with rectangle 64, 32, 128, 16 gives s from 0.125 to
        // 0.375 and t from 0.125 at the top to 0.1875 at the bottom.
        quad(coords, 0, x / sheetW, y / sheetH, (x + w) / sheetW, (y + h) / sheetH);
        return coords;
    }

    /** Moves every vertex by dx, dy. */
    public static void a(float[] vertices, float dx, float dy) {
        // vertices.length / 2 counts whole vertices; with an odd length the last float is left
        // unmoved.
        a(vertices, dx, dy, 0, vertices.length / 2);
    }

    /** Moves count vertices, starting at vertex first, by dx, dy. */
    public static void a(float[] vertices, float dx, float dy, int first, int count) {
        // first and count are in vertices, not floats: vertex i sits at floats 2i and 2i + 1.
        // Example: first 6 and count 6 move only the second quad. A range past the end throws
        // ArrayIndexOutOfBoundsException.
        for (int i = first; i < first + count; i++) {
            vertices[i * 2] += dx;
            vertices[i * 2 + 1] += dy;
        }
    }

    /** Scales every vertex by sx, sy. */
    public static void b(float[] vertices, float sx, float sy) {
        // Scaling is about the origin, so a quad not centred on it also moves; a quad from a(w, h)
        // keeps its centre.
        for (int i = 0; i < vertices.length / 2; i++) {
            vertices[i * 2] *= sx;
            vertices[i * 2 + 1] *= sy;
        }
    }

    /**
     * Swaps the RGBA colours of the second and third vertex of every triangle, to follow a mesh
     * whose triangles had those two vertices swapped.
     */
    public static void c(float[] colors) {
        // Stride 12 is three vertices of four RGBA floats, and offsets 4 and 8 are the second and
        // third vertex. Mirroring y reverses a triangle's winding; swapping two of its vertices
        // restores the counter-clockwise order, and this swap keeps each colour with its vertex.
        for (int i = 0; i < colors.length / 12; i++) {
            for (int k = 0; k < 4; k++) {
                float second = colors[i * 12 + 4 + k];
                colors[i * 12 + 4 + k] = colors[i * 12 + 8 + k];
                colors[i * 12 + 8 + k] = second;
            }
        }
    }

    /** The text of a raw resource. */
    public static String a(Context context, int rawId) {
        // try-with-resources closes the stream on both the normal and the failing path.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            // The bytes are decoded only after all have been read, so a multi-byte UTF-8 character
            // split across two chunks still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The checked IOException is wrapped, so callers need no throws clause, and the
            // resource id goes in the message.
            throw new RuntimeException("Error reading raw resource " + rawId, e);
        }
    }

    /** Compiles a shader of the given type; a failed compile throws with GL's log. */
    public static int a(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // GL reports failure as 0; the shader is deleted before throwing, so a failed compile
        // leaves no shader object behind.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Error compiling shader: " + log);
        }
        return shader;
    }

    /** Links a program, binding attribute i to attributes[i]; a failed link throws with GL's log. */
    public static int a(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Binding must come before glLinkProgram, because locations bound later only take effect
        // at the next link. So array order fixes each location: attributes[0] gets 0, and so on.
        for (int i = 0; i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            // Only the program is deleted here; the two shaders stay with the caller.
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Error linking program: " + log);
        }
        return program;
    }

    /** Writes a quad from (left, top) to (right, bottom) as two counter-clockwise triangles. */
    private static void quad(float[] out, int at, float left, float top, float right, float bottom) {
        // Order: top-left, bottom-left, bottom-right, then top-left, bottom-right, top-right. With
        // top above bottom both triangles are counter-clockwise. Texture rows passed with top
        // below bottom reverse the winding, which doesn't matter for texture coordinates, since
        // culling looks only at positions.
        float[] corners = {left, top, left, bottom, right, bottom, left, top, right, bottom, right, top};
        System.arraycopy(corners, 0, out, at, 12);
    }
}
