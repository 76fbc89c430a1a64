package app.render.scene;

import android.content.Context;

import c.b.b.a.e.a.Nk;

import velvetia.game.babybird.R;

/**
 * textureIds has a single slot, so 0 is the only valid index for bindTexture.
 */
public class ShaderLoader {

    /* Pointer Global ID Program Shader OpenGL [ Intenal ] Dibuat */
    public final int[] programIds;
    /* Pointer ID Texture Bitmap OpenGL [ Intenal ] Dibuat */
    public final int[] textureIds;

    /* Pointer Konteks Aplikasi ( Context ), */
    public final Context context;
    /* Pointer Global Source Shader */
    public final String[] vertexShaderSources;
    /* Pointer Global Source Shader */
    public final String[] fragmentShaderSources;

    /**
     * Sources are read in pairs: entry 2i is the vertex shader and 2i+1 the fragment shader of
     * program i, so eight entries give four programs. Pair order fixes each program's index in
     * GlRenderer.
     */
    public ShaderLoader(Context context) {
        this.context = context;

        /* Daftar Script R.raw Source Shader yg akan dibuat */
        final int[] pointers = new int[]{
            R.raw.v0, R.raw.f0, R.raw.v2, R.raw.f2,
            R.raw.v3, R.raw.f3, R.raw.v1, R.raw.f1
        };

        /* Inisialisasi String Array Shader */
        vertexShaderSources = new String[pointers.length / 2];
        fragmentShaderSources = new String[vertexShaderSources.length];
        programIds = new int[vertexShaderSources.length];
        for (int i = 0; i < vertexShaderSources.length; i++) {
            /* Baca source shader dari R.raw */
            vertexShaderSources[i] = Nk.a(context, pointers[i * 2 + 0]);
            fragmentShaderSources[i] = Nk.a(context, pointers[i * 2 + 1]);
        }
        /* Inisialisasi Pointer ID Texture Bitmap OpenGL */
        textureIds = new int[1];
    }
}
