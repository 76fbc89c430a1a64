/*
 * Builds the three animation frames of the player sprite when it is constructed. For each frame it
 * picks a fixed coordinate table, passes it through the Nk calls and stores the result as a vertex
 * buffer. It then builds a matching per-vertex RGBA color buffer from runs of solid colors. The
 * base constructor must run first, because it sets spriteSize and allocates the three-slot
 * vertexBuffers, colorBuffers and vertexCounts arrays. This constructor fills those arrays, and
 * update later draws from them.
 */
package app.game;

import app.render.GameRenderer;
import app.render.util.VertexArrays;
import c.b.b.a.e.a.Nk;

/**
 * 小鸟精灵
 */
public class BirdSprite extends PlayerSprite {

	public BirdSprite(GameRenderer renderer) {
		super(renderer);

		float[] coords;
		// Colors are RGBA with channels from 0 to 1, and all of them are fully opaque.
		float yellow[] = { 0.972549f, 0.7176471f, 0.2f, 1.0f };
		float white[] = { 0.84313726f, 0.9019608f, 0.8f, 1.0f };
		float white2[] = { 0.98039216f, 0.98039216f, 0.98039216f, 1.0f };
		float orange[] = { 0.827451f, 0.18431373f, 0, 1.0f };
		float orange2[] = { 0.9882353f, 0.21960784f, 0, 1.0f };
		float orange3[] = { 0.9882353f, 0.4509804f, 0.05882353f, 1.0f };

		// Each frame i gets its vertex buffer, color buffer and vertex count at the same index, so
		// the three arrays stay aligned for drawing.
		for (int i = 0; i < vertexBuffers.length; i++) {

			switch (i) {
			// Default shares case 0 so that coords is definitely assigned on every path, which
			// Java requires before coords is used after the switch.
			default:
			case 0: // 展开翅膀
				coords = new float[] { 10.0F, 0.0F, 10.0F, 2.0F, 6.0F, 2.0F, 4.0F, 2.0F, 4.0F, 4.0F, 2.0F, 2.0F, 2.0F,
						6.0F, 10.0F, 2.0F, 12.0F, 8.0F, 2.0F, 4.0F, 0.0F, 8.0F, 2.0F, 4.0F, 2.0F, 12.0F, 10.0F, 2.0F, 2.0F,
						14.0F, 2.0F, 2.0F, 4.0F, 16.0F, 2.0F, 2.0F, 6.0F, 18.0F, 2.0F, 2.0F, 8.0F, 20.0F, 4.0F, 2.0F, 12.0F,
						22.0F, 12.0F, 2.0F, 18.0F, 20.0F, 2.0F, 2.0F, 16.0F, 14.0F, 2.0F, 6.0F, 18.0F, 12.0F, 2.0F, 2.0F, 24.0F,
						20.0F, 2.0F, 2.0F, 26.0F, 18.0F, 2.0F, 2.0F, 28.0F, 12.0F, 2.0F, 6.0F, 24.0F, 14.0F, 2.0F, 4.0F, 20.0F,
						10.0F, 12.0F, 2.0F, 32.0F, 8.0F, 2.0F, 2.0F, 18.0F, 8.0F, 2.0F, 2.0F, 16.0F, 6.0F, 2.0F, 2.0F, 20.0F,
						6.0F, 12.0F, 2.0F, 18.0F, 4.0F, 2.0F, 2.0F, 30.0F, 4.0F, 2.0F, 2.0F, 20.0F, 2.0F, 10.0F, 2.0F, 20.0F,
						4.0F, 10.0F, 2.0F, 18.0F, 6.0F, 2.0F, 2.0F, 20.0F, 8.0F, 12.0F, 2.0F, 20.0F, 12.0F, 2.0F, 2.0F, 18.0F,
						14.0F, 2.0F, 4.0F, 22.0F, 12.0F, 6.0F, 2.0F, 26.0F, 14.0F, 2.0F, 4.0F, 20.0F, 14.0F, 4.0F, 4.0F, 18.0F,
						18.0F, 8.0F, 2.0F, 20.0F, 20.0F, 4.0F, 2.0F, 2.0F, 8.0F, 2.0F, 2.0F, 10.0F, 8.0F, 2.0F, 2.0F, 4.0F,
						8.0F, 6.0F, 2.0F, 2.0F, 10.0F, 10.0F, 2.0F, 10.0F, 2.0F, 10.0F, 2.0F, 6.0F, 4.0F, 12.0F, 2.0F, 12.0F,
						6.0F, 4.0F, 2.0F, 14.0F, 8.0F, 4.0F, 2.0F, 14.0F, 10.0F, 6.0F, 2.0F, 12.0F, 12.0F, 6.0F, 2.0F, 4.0F,
						14.0F, 12.0F, 2.0F, 8.0F, 16.0F, 8.0F, 2.0F, 12.0F, 18.0F, 4.0F, 2.0F, 6.0F, 16.0F, 2.0F, 2.0F, 8.0F,
						18.0F, 4.0F, 2.0F, 12.0F, 20.0F, 6.0F, 2.0F };
				break;
			case 1: // 上下
				coords = new float[] { 10.0F, 0.0F, 10.0F, 2.0F, 6.0F, 2.0F, 4.0F, 2.0F, 4.0F, 4.0F, 2.0F, 2.0F, 4.0F,
						6.0F, 6.0F, 2.0F, 2.0F, 8.0F, 2.0F, 2.0F, 10.0F, 8.0F, 2.0F, 2.0F, 0.0F, 10.0F, 2.0F, 6.0F, 12.0F,
						10.0F, 2.0F, 4.0F, 10.0F, 14.0F, 2.0F, 2.0F, 2.0F, 16.0F, 8.0F, 2.0F, 6.0F, 18.0F, 2.0F, 2.0F, 8.0F,
						20.0F, 4.0F, 2.0F, 12.0F, 22.0F, 12.0F, 2.0F, 18.0F, 20.0F, 2.0F, 2.0F, 16.0F, 14.0F, 2.0F, 6.0F, 18.0F,
						12.0F, 2.0F, 2.0F, 24.0F, 20.0F, 2.0F, 2.0F, 26.0F, 18.0F, 2.0F, 2.0F, 28.0F, 12.0F, 2.0F, 6.0F, 24.0F,
						14.0F, 2.0F, 4.0F, 20.0F, 10.0F, 12.0F, 2.0F, 32.0F, 8.0F, 2.0F, 2.0F, 18.0F, 8.0F, 2.0F, 2.0F, 16.0F,
						6.0F, 2.0F, 2.0F, 20.0F, 6.0F, 12.0F, 2.0F, 18.0F, 4.0F, 2.0F, 2.0F, 30.0F, 4.0F, 2.0F, 2.0F, 20.0F,
						2.0F, 10.0F, 2.0F, 20.0F, 4.0F, 10.0F, 2.0F, 18.0F, 6.0F, 2.0F, 2.0F, 20.0F, 8.0F, 12.0F, 2.0F, 20.0F,
						12.0F, 2.0F, 2.0F, 18.0F, 14.0F, 2.0F, 4.0F, 22.0F, 12.0F, 6.0F, 2.0F, 26.0F, 14.0F, 2.0F, 4.0F, 20.0F,
						14.0F, 4.0F, 4.0F, 18.0F, 18.0F, 8.0F, 2.0F, 20.0F, 20.0F, 4.0F, 2.0F, 4.0F, 8.0F, 6.0F, 2.0F, 2.0F,
						10.0F, 2.0F, 2.0F, 10.0F, 10.0F, 2.0F, 2.0F, 4.0F, 10.0F, 6.0F, 2.0F, 2.0F, 12.0F, 10.0F, 2.0F, 2.0F,
						14.0F, 8.0F, 2.0F, 10.0F, 2.0F, 10.0F, 2.0F, 6.0F, 4.0F, 12.0F, 2.0F, 10.0F, 6.0F, 6.0F, 2.0F, 12.0F,
						8.0F, 6.0F, 2.0F, 14.0F, 10.0F, 6.0F, 2.0F, 14.0F, 12.0F, 4.0F, 2.0F, 12.0F, 14.0F, 4.0F, 2.0F, 10.0F,
						16.0F, 6.0F, 2.0F, 12.0F, 18.0F, 4.0F, 2.0F, 8.0F, 18.0F, 4.0F, 2.0F, 12.0F, 20.0F, 6.0F, 2.0F };
				break;
			case 2: // 不变
				coords = new float[] { 10.0F, 0.0F, 10.0F, 2.0F, 2.0F, 2.0F, 8.0F, 2.0F, 0.0F, 4.0F, 2.0F, 6.0F, 8.0F,
						4.0F, 2.0F, 2.0F, 10.0F, 6.0F, 2.0F, 2.0F, 12.0F, 8.0F, 2.0F, 2.0F, 2.0F, 10.0F, 10.0F, 2.0F, 2.0F,
						12.0F, 2.0F, 4.0F, 4.0F, 16.0F, 2.0F, 2.0F, 6.0F, 18.0F, 2.0F, 2.0F, 8.0F, 20.0F, 4.0F, 2.0F, 12.0F,
						22.0F, 12.0F, 2.0F, 18.0F, 20.0F, 2.0F, 2.0F, 16.0F, 14.0F, 2.0F, 6.0F, 18.0F, 12.0F, 2.0F, 2.0F, 24.0F,
						20.0F, 2.0F, 2.0F, 26.0F, 18.0F, 2.0F, 2.0F, 28.0F, 12.0F, 2.0F, 6.0F, 24.0F, 14.0F, 2.0F, 4.0F, 20.0F,
						10.0F, 12.0F, 2.0F, 32.0F, 8.0F, 2.0F, 2.0F, 18.0F, 8.0F, 2.0F, 2.0F, 16.0F, 6.0F, 2.0F, 2.0F, 20.0F,
						6.0F, 12.0F, 2.0F, 18.0F, 4.0F, 2.0F, 2.0F, 30.0F, 4.0F, 2.0F, 2.0F, 20.0F, 2.0F, 10.0F, 2.0F, 20.0F,
						4.0F, 10.0F, 2.0F, 18.0F, 6.0F, 2.0F, 2.0F, 20.0F, 8.0F, 12.0F, 2.0F, 20.0F, 12.0F, 2.0F, 2.0F, 18.0F,
						14.0F, 2.0F, 4.0F, 22.0F, 12.0F, 6.0F, 2.0F, 26.0F, 14.0F, 2.0F, 4.0F, 20.0F, 14.0F, 4.0F, 4.0F, 18.0F,
						18.0F, 8.0F, 2.0F, 20.0F, 20.0F, 4.0F, 2.0F, 6.0F, 4.0F, 2.0F, 2.0F, 2.0F, 8.0F, 2.0F, 2.0F, 10.0F,
						8.0F, 2.0F, 2.0F, 2.0F, 4.0F, 4.0F, 2.0F, 2.0F, 6.0F, 8.0F, 2.0F, 4.0F, 8.0F, 6.0F, 2.0F, 10.0F, 2.0F,
						10.0F, 2.0F, 10.0F, 4.0F, 8.0F, 2.0F, 12.0F, 6.0F, 4.0F, 2.0F, 14.0F, 8.0F, 4.0F, 2.0F, 12.0F, 10.0F,
						8.0F, 2.0F, 4.0F, 12.0F, 14.0F, 2.0F, 4.0F, 14.0F, 12.0F, 2.0F, 8.0F, 16.0F, 8.0F, 2.0F, 12.0F, 18.0F,
						4.0F, 2.0F, 6.0F, 16.0F, 2.0F, 2.0F, 8.0F, 18.0F, 4.0F, 2.0F, 12.0F, 20.0F, 6.0F, 2.0F };
				break;
			}
			// The result replaces coords, and the vertex count below is its length halved, so the
			// later steps assume it holds one x, y pair per vertex.
			coords = Nk.b(coords);
			Nk.a(coords, -17f, -12f);
			// With spriteSize at 0.095 from the base constructor, both factors are 0.095 / 24,
			// about 0.00396.
			Nk.b(coords, spriteSize / 24, spriteSize / 24);
			vertexCounts[i] = coords.length / 2;
			vertexBuffers[i] = Nk.a(coords);

			// Four floats per vertex, one RGBA color each.
			float[] colors = new float[vertexCounts[i] * 4];
			int start = 0;

			// The runs are laid end to end, with start advancing by each length, so their order
			// must follow the vertex order in coords. The lengths add up to 318 for frame 0 and
			// 330 for frames 1 and 2.
			if (i == 1) {
				// Frame 1 opens with a longer dark run, 168 instead of 162.
				VertexArrays.fillColor(colors, VertexArrays.DARK, start, 168);
				start += 168;
			} else {
				VertexArrays.fillColor(colors, VertexArrays.DARK, start, 162);
				start += 162;
			}

			VertexArrays.fillColor(colors, yellow, start, 18);
			start += 18;
			VertexArrays.fillColor(colors, white, start, 12);
			start += 12;
			VertexArrays.fillColor(colors, white2, start, 30);
			start += 30;
			// Frame 0 uses 12 instead of 18 for this run and the next one.
			VertexArrays.fillColor(colors, white, start, i == 0 ? 12 : 18);
			start += i == 0 ? 12 : 18;
			VertexArrays.fillColor(colors, white2, start, i == 0 ? 12 : 18);
			start += i == 0 ? 12 : 18;
			VertexArrays.fillColor(colors, orange, start, 18);
			start += 18;
			VertexArrays.fillColor(colors, orange2, start, 36);
			start += 36;
			// This is the last run, so start is not advanced. Frame 1 uses 12 here instead of 18.
			VertexArrays.fillColor(colors, orange3, start, i == 1 ? 12 : 18);

			colorBuffers[i] = Nk.a(colors);
		}
	}

}
