/*
 * Checks the mesh rules Nk sets up: every triangle is counter-clockwise, rectangles are covered,
 * texture coordinates match quad vertices one for one, ranged moves touch only their range, and
 * colours follow the mirrored pipe. Two tests build arrays with Nk directly; the others start a
 * full game through GameDriver and read the buffers the renderer made, so they fail if any drawn
 * mesh breaks the winding.
 */
package velvetia.game.babybird;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.Bird;
import app.game.PlayerSprite;
import app.render.GameRenderer;
import c.b.b.a.e.a.Nk;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

    /**
     * Reads the whole buffer from 0 and then puts the position back at 0, leaving the buffer as
     * Nk.a made it for later draws.
     */
    static float[] floats(FloatBuffer buffer) {
        float[] out = new float[buffer.capacity()];
        buffer.position(0);
        buffer.get(out);
        buffer.position(0);
        return out;
    }

    static float signedArea(float[] v, int triangle) {
        int o = triangle * 6;
        // The 2D cross product of edges v0 to v1 and v0 to v2, which is positive for
        // counter-clockwise order with y up and equals twice the area. Example: (0, 2), (0, 0),
        // (52, 0) gives 0 * -2 - 52 * -2 = 104, an area of 52.
        return (v[o + 2] - v[o]) * (v[o + 5] - v[o + 1]) - (v[o + 4] - v[o]) * (v[o + 3] - v[o + 1]);
    }

    @Test
    public void rectanglesBecomeCounterClockwiseTrianglesCoveringThem() {
        // Two rectangles: 52 by 2 at the origin and 4 by 6 at (10, 20), so 24 floats.
        float[] v = Nk.b(new float[] {0, 0, 52, 2, 10, 20, 4, 6});
        assertEquals(24, v.length);
        for (int r = 0; r < 2; r++) {
            float x = r == 0 ? 0 : 10, y = r == 0 ? 0 : 20, w = r == 0 ? 52 : 4, h = r == 0 ? 2 : 6;
            // Every vertex must sit on a corner, and the two positive halves must add up to w
            // times h, which ties the triangles to the rectangle's size.
            float area = 0;
            for (int t = r * 2; t < r * 2 + 2; t++) {
                assertTrue(signedArea(v, t) > 0);
                area += signedArea(v, t) / 2;
            }
            assertEquals(w * h, area, 1e-4);
            for (int i = r * 6; i < r * 6 + 6; i++) {
                assertTrue(v[i * 2] == x || v[i * 2] == x + w);
                assertTrue(v[i * 2 + 1] == y || v[i * 2 + 1] == y + h);
            }
        }
    }

    @Test
    public void noMeshTheGameDrawsIsCulled() {
        // A started game has already built its meshes, so the buffers read here are the ones
        // actually drawn, including every per-frame bird mesh.
        GameRenderer renderer = GameDriver.started().renderer();
        List<FloatBuffer> meshes = new ArrayList<>();
        meshes.add(renderer.ground.outlineBuffer);
        meshes.add(renderer.pipes.vertexBuffer);
        meshes.add(renderer.pipes.mirroredBuffer);
        meshes.add(renderer.scorePanel.positionBuffer);
        meshes.add(renderer.scorePanel.quadBuffer);
        meshes.add(renderer.background.vertexBuffer);
        meshes.add(renderer.assets.font.vertices);
        meshes.add(renderer.sprites[0].vertexBuffer);
        meshes.add(renderer.sprites[1].vertexBuffer);
        for (FloatBuffer quad : renderer.assets.quads) {
            meshes.add(quad);
        }
        for (PlayerSprite bird : renderer.birds) {
            for (FloatBuffer frame : bird.vertexBuffers) {
                meshes.add(frame);
            }
        }
        for (FloatBuffer mesh : meshes) {
            float[] v = floats(mesh);
            // Six floats per triangle; any part-triangle left at the end is ignored.
            for (int t = 0; t < v.length / 6; t++) {
                assertTrue("clockwise triangle " + t, signedArea(v, t) > 0);
            }
        }
    }

    @Test
    public void quadAndTextureCoordinatesMatchVertexForVertex() {
        float[] quad = Nk.a(2f, 1f, 3f, 4f);
        float[] tex = Nk.a(512f, 256f, 64f, 32f, 128f, 16f);
        for (int i = 0; i < 6; i++) {
            // For the 2 by 1 quad at (3, 4), the left edge is x 2 and the top y 4.5; the right and
            // bottom are 4 and 3.5.
            boolean left = quad[i * 2] == 2f, top = quad[i * 2 + 1] == 4.5f;
            assertTrue(left || quad[i * 2] == 4f);
            assertTrue(top || quad[i * 2 + 1] == 3.5f);
            // Left vertices take s 64/512 and right ones (64 + 128)/512; top vertices take t
            // 32/256 and bottom ones (32 + 16)/256, so the texture's first row lands on the quad's
            // top edge.
            assertEquals(left ? 64f / 512f : 192f / 512f, tex[i * 2], 0f);
            assertEquals(top ? 32f / 256f : 48f / 256f, tex[i * 2 + 1], 0f);
        }
        // Exact equality: the two-argument builder gives the same floats as the four-argument one
        // at (0, 0).
        assertArrayEquals(Nk.a(2f, 1f, 0f, 0f), Nk.a(2f, 1f), 0f);
    }

    @Test
    public void movingARangeLeavesTheOtherVertices() {
        // Three unit quads at the origin: 36 floats, 18 vertices.
        float[] v = Nk.b(new float[] {0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1});
        float[] before = v.clone();
        // Vertices 6 to 11 are the second quad; the zero-tolerance checks show every other vertex
        // keeps its value exactly.
        Nk.a(v, 18f, 21f, 6, 6);
        for (int i = 0; i < 18; i++) {
            boolean moved = i >= 6 && i < 12;
            assertEquals(before[i * 2] + (moved ? 18f : 0f), v[i * 2], 0f);
            assertEquals(before[i * 2 + 1] + (moved ? 21f : 0f), v[i * 2 + 1], 0f);
        }
    }

    @Test
    public void colourSwapFollowsTheMirroredPipe() {
        // The pipe mesh and its y-mirrored copy, each with two colour palettes.
        Bird pipes = GameDriver.started().renderer().pipes;
        for (int palette = 0; palette < 2; palette++) {
            float[] v = floats(pipes.vertexBuffer), m = floats(pipes.mirroredBuffer);
            float[] colors = floats(pipes.colorBuffers[palette]), mirrored = floats(pipes.mirroredColorBuffers[palette]);
            for (int i = 0; i < pipes.vertexCount; i++) {
                // A mirrored vertex may come from any of the three vertices of the same triangle,
                // because the swap reorders vertices only within a triangle.
                int triangle = i / 3;
                boolean found = false;
                for (int j = triangle * 3; j < triangle * 3 + 3 && !found; j++) {
                    // A match has the same x and the negated y; its colour must then equal the
                    // source's, four RGBA floats at index 4 per vertex.
                    if (m[i * 2] == v[j * 2] && m[i * 2 + 1] == -v[j * 2 + 1]) {
                        for (int k = 0; k < 4; k++) {
                            assertEquals(colors[j * 4 + k], mirrored[i * 4 + k], 0f);
                        }
                        found = true;
                    }
                }
                // Every mirrored vertex must find a source; if two vertices of a triangle shared a
                // position, the first would be taken.
                assertTrue(found);
            }
        }
    }
}
