/*
 * Holds the shared OpenGL ES 2.0 state for 2D drawing: matrices, the active program and texture,
 * attribute and uniform locations, and quad, texture-coordinate and color buffers built by
 * MeshFactory. Program and texture IDs are the arrays ShaderLoader exposes. The use*Program
 * methods switch programs only when currentProgram differs, and then re-query locations into
 * shared fields, so a draw must select its program before it sets attributes. resize sets the
 * viewport, the orthographic projection and mvpMatrix. Each draw method rewinds its buffers to
 * position 0, points attributes at them, uploads a matrix and calls glDrawArrays.
 */
package app.render.scene;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.game.TextLayout;

import c.b.b.a.e.a.Nk;

import java.nio.FloatBuffer;

public class GlRenderer {

   /* Variables Render Semua Bend */
    public final float[] modelMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] modelViewMatrix = new float[16];
    public final float[] identityMatrix = new float[16];
    /**
     * Scratch matrix for drawText, so translations and scaling there never touch the caller's
     * matrix.
     */
    public final float[] tempMatrix = new float[16];
    /**
     * Cached so repeated switches skip redundant GL calls; both start at 0, and bindTexture
     * compares currentTexture against the index it is given.
     */
    public int currentProgram;
    public int currentTexture;
    /* Program Shader OpenGL Aktif */
    public int mvpLocation;
    public int textureLocation;
    public int positionLocation;
    public int texCoordLocation;
    public int colorLocation;
    public int lightLocation;
    /* Buffer ByteBuffer Mesh */
    public final FloatBuffer[] textureBuffers;
    public final FloatBuffer[] colorBuffers;
    /* Buffer ByteBuffer Quad */
    public final FloatBuffer[] quads;
    public float aspectRatio;

    /**
     * Six vertices draw two triangles, one full quad.
     */
    public final int vertexCount;
    public final ShaderLoader resources;
    public final int[] programs;
    public final int[] textures;
    public final MeshFactory spriteMesh;

    public final FontMesh font;

    public GlRenderer(Context context) {
        /* Buat Shader Loader */
        resources = new ShaderLoader(context);
        /* Buat Pointer shader dan Texture */
        programs = resources.programIds;
        textures = resources.textureIds;
        /* Buat Pabrik Mesh */
        spriteMesh = new MeshFactory();

        vertexCount = 6;
        // quads[0] is replaced on every resize with a screen-sized quad.
        quads = spriteMesh.createQuads();
        textureBuffers = spriteMesh.createSpriteTexCoords();
        colorBuffers = spriteMesh.createWhiteColors();
        font = new FontMesh();
    }

    public final void useSpriteProgram() {
        if (currentProgram != programs[0]) {
            currentProgram = programs[0];
            GLES20.glUseProgram(programs[0]);

            // Locations are looked up only when the program changes; later calls reuse the cached
            // fields.
            mvpLocation = GLES20.glGetUniformLocation(programs[0], "u_MVPMatrix");
            textureLocation = GLES20.glGetUniformLocation(programs[0], "u_Texture");
            positionLocation = GLES20.glGetAttribLocation(programs[0], "a_Position");
            texCoordLocation = GLES20.glGetAttribLocation(programs[0], "a_TexCoordinate");
        }
    }

    /**
     * id indexes textures rather than naming a GL texture; ShaderLoader allocates that array with
     * length 1.
     */
    public final void bindTexture(int id) {
        if (currentTexture != id) {
            currentTexture = id;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[currentTexture]);
            // Points the sampler uniform of the current program at unit 0; this runs only when the
            // texture index changes.
            GLES20.glUniform1i(textureLocation, 0);
        }
    }

    public void resize(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // height must be nonzero: with float division a zero height makes aspectRatio infinite or
        // NaN. aspectRatio also sizes quads[0] below at 2*aspectRatio by 2, the full
        // orthographic span, so that buffer is rebuilt on every resize.
        aspectRatio = (float) width / height;

        /* Inisialisasi Matrix [ Projection, View, Model ], */
        Matrix.orthoM(projectionMatrix, 0, -aspectRatio, aspectRatio, -1.0f, 1.0f, 1f, 1000f);
        // The view is the identity, so modelViewMatrix equals modelMatrix after the multiply
        // below.
        Matrix.setIdentityM(identityMatrix, 0);

        /* Kalkulasi MVP Matrix */
        Matrix.multiplyMM(modelViewMatrix, 0, modelMatrix, 0, identityMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);

        /* Quad selebar layar sesuai rasio aspek */
        quads[0] = Nk.a(Nk.a(2.0f * aspectRatio, 2.0f));
    }

    /* Render Teks [ TextLayout ] */
    public void drawText(TextLayout layout, float[] matrix) {
        /* Siapkan Program Warna */
        useColorProgram();
        /* Siapkan buffer posisi dan warna */
        font.vertices.position(0);
        // Text is drawn with the color program. font.colors feeds a_Color at four floats
        // per vertex.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, font.vertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        font.colors.position(0);
        GLES20.glVertexAttribPointer(colorLocation, 4, GLES20.GL_FLOAT, false, 0, font.colors);
        GLES20.glEnableVertexAttribArray(colorLocation);

        // Copy MVP Martix ke Temp Matrix
        System.arraycopy(matrix, 0, tempMatrix, 0, 16);

        // Terapkan Emulasi GL Matrix Stack
        Matrix.translateM(tempMatrix, 0, layout.origin[0], layout.origin[1], -1.0f);
        // The scale comes before the per-glyph translates, so glyphWidths are in scaled units.
        // Each translate adds to the previous one, so glyph i sits at the sum of widths 0..i, and
        // the z offset also falls by 1 per glyph.
        Matrix.scaleM(tempMatrix, 0, layout.scale, layout.scale, 1.0f);
        for (int i = 0; i < layout.length; i++) {
            Matrix.translateM(tempMatrix, 0, layout.glyphWidths[i], 0.0f, -1.0f);
            GLES20.glUniformMatrix4fv(mvpLocation, 1, false, tempMatrix, 0);
            // glyphIds gives the first vertex and glyphIndices the vertex count of each glyph's
            // range in font.vertices.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, layout.glyphIds[i], layout.glyphIndices[i]);
        }
    }

    /* Gambar Mesh Quad dengan Sprite [ Texture ], */
    public void drawTexturedQuad(FloatBuffer vertexBuffer, int buffer, int bitmapPointer, float[] matrix) {
        useSpriteProgram();
        bindTexture(bitmapPointer);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        textureBuffers[buffer].position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffers[buffer]);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // Matrix dikirim ke Vertex shader untuk ditampilkan.
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, matrix, 0);

        // Gambar Quad
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Both arrays are disabled after the draw; drawColoredMesh leaves its arrays enabled.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    /**
     * length is a vertex count; colorBuffer supplies four floats per vertex.
     */
    public void drawColoredMesh(FloatBuffer vertexBuffer, FloatBuffer colorBuffer, int length, float[] matrix) {
        useColorProgram();
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        colorBuffer.position(0);
        GLES20.glVertexAttribPointer(colorLocation, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(colorLocation);

        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, matrix, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, length);
    }

    /**
     * Uses programs[2] and queries no texture location, so textureLocation keeps its value from
     * the previous program.
     */
    public final void useColorProgram() {
        if (currentProgram != programs[2]) {
            currentProgram = programs[2];
            GLES20.glUseProgram(programs[2]);

            mvpLocation = GLES20.glGetUniformLocation(programs[2], "u_MVPMatrix");
            positionLocation = GLES20.glGetAttribLocation(programs[2], "a_Position");
            colorLocation = GLES20.glGetAttribLocation(programs[2], "a_Color");
        }
    }

    /**
     * lightLocation is an attribute; callers feed it one constant through glVertexAttrib1f with
     * its array disabled.
     */
    public final void useLightProgram() {
        if (currentProgram != programs[3]) {
            currentProgram = programs[3];
            GLES20.glUseProgram(programs[3]);

            mvpLocation = GLES20.glGetUniformLocation(programs[3], "u_MVPMatrix");
            positionLocation = GLES20.glGetAttribLocation(programs[3], "a_Position");
            colorLocation = GLES20.glGetAttribLocation(programs[3], "a_Color");
            lightLocation = GLES20.glGetAttribLocation(programs[3], "a_LightIntensity");
        }
    }
}
