/*
 * Builds three pixel-art frames, sprint, walk and jump, into slots 0, 1 and 2 of the inherited
 * vertexCounts, vertexBuffers and colorBuffers, drawing each entirely from colored rectangles.
 * Each frame is a list of x, y, width, height rectangles on a 34-by-24 grid in steps of 2, shifted
 * by -17, -12 and scaled by spriteSize/24. Colors go by consecutive vertex ranges, six vertices
 * per rectangle, so a rectangle's position in the list decides its color: a VertexArrays.DARK run
 * first, then the fill colors. The rectangles from (12,22) through (20,20) are identical in all
 * three frames; the frames differ in the leading dark rectangles and the trailing fill rectangles.
 */
package app.game;

import app.render.GameRenderer;
import app.render.util.VertexArrays;

import c.b.b.a.e.a.Nk;

/**
 * 玩家:渲染玩家形象(贴图由顶点绘制)
 */
public class TreeLine extends PlayerSprite {
    /**
     * super must run first: the code below writes slots 0-2 of the inherited arrays and reads
     * spriteSize.
     */
    public TreeLine(GameRenderer renderer) {
        super(renderer);
        //疾跑
        float[] static_1 = Nk.b(new float[]{
                10, 0,  10, 2,
                6, 2,  4, 2,
                4, 4,  2, 2,
                2, 6,  10, 2,
                12, 8,  2, 4,
                0, 8,  2, 4,
                2, 12,  10, 2,
                2, 14,  2, 2,
                4, 16,  2, 2,
                6, 18,  2, 2,
                8, 20,  4, 2,
                12, 22,  12, 2,
                18, 20,  2, 2,
                16, 14,  2, 6,
                18, 12,  2, 2,
                24, 20,  2, 2,
                26, 18,  2, 2,
                28, 12,  2, 6,
                24, 14,  2, 4,
                20, 10,  12, 2,
                32, 8,  2, 2,
                18, 8,  2, 2,
                16, 6,  2, 2,
                20, 6,  12, 2,
                18, 4,  2, 2,
                30, 4,  2, 2,
                20, 2,  10, 2,
                20, 4,  10, 2,
                18, 6,  2, 2,
                20, 8,  12, 2,
                20, 12,  2, 2,
                18, 14,  2, 4,
                22, 12,  6, 2,
                26, 14,  2, 4,
                20, 14,  4, 4,
                18, 18,  8, 2,
                20, 20,  4, 2,
                2, 8,  2, 2,
                10, 8,  2, 2,
                4, 8,  6, 2,
                2, 10,  10, 2,
                10, 2,  10, 2,
                6, 4,  12, 2,
                12, 6,  4, 2,
                14, 8,  4, 2,
                14, 10,  6, 2,
                12, 12,  6, 2,
                4, 14,  12, 2,
                8, 16,  8, 2,
                12, 18,  4, 2,
                6, 16,  2, 2,
                8, 18,  4, 2,
                12, 20,  6, 2,
        });
        //按绘制中轴修正
        Nk.a(static_1, -17, -12);
        //按精灵尺寸缩放(网格为24单位)
        Nk.b(static_1, spriteSize / 24f, spriteSize / 24f);
        // 53 rectangles at six vertices each give 318 vertices.
        vertexCounts[0] = static_1.length / 2;
        vertexBuffers[0] = Nk.a(static_1);
        // RGBA fills shared by all three frames; colors_3 fills two separate ranges in each frame.
        final float[] colors_1 = new float[] {228f/255f, 96f/255f, 24f/255f, 1f};
        final float[] colors_2 = new float[] {215f/255f, 230f/255f, 204/255f, 1f};
        final float[] colors_3 = new float[] {250f/255f, 250f/255f, 250f/255f, 1f};
        final float[] colors_4 = new float[] {252/255f, 216/255f, 132/255f, 1f};
        final float[] colors_5 = new float[] {64f/255f, 164f/255f, 210f/255f, 1f};
        final float[] colors_6 = new float[] {75/255f, 193/255f, 248f/255f, 1f};
        final float[] colors_7 = new float[] {84f/255f, 209/255f, 255f/255f, 1f};
        float[] colors = new float[vertexCounts[0] * 4];
        // Frame 0 in rectangles: 27 dark (vertices 0-161), then colors_1 3, colors_2 2, colors_3
        // 5, colors_4 2, colors_3 2, colors_5 3, colors_6 6 and colors_7 3, ending at vertex 318.
        VertexArrays.fillColor(colors, VertexArrays.DARK, 0, 81*2);
        // 162 is 81*2 written out; this range colors rectangles 28-30, from (20,4) to (20,8).
        VertexArrays.fillColor(colors, colors_1, 162, 9*2);
        VertexArrays.fillColor(colors, colors_2, 90*2, 6*2);
        VertexArrays.fillColor(colors, colors_3, 96*2, 15*2);
        VertexArrays.fillColor(colors, colors_4, 111*2, 6*2);
        VertexArrays.fillColor(colors, colors_3, 117*2, 6*2);
        VertexArrays.fillColor(colors, colors_5, 123*2, 9*2);
        // colors_6 covers the six rectangles from (14,8) to (12,18).
        VertexArrays.fillColor(colors, colors_6, 132*2, 18*2);
        VertexArrays.fillColor(colors, colors_7, 150*2, 9*2);
        // The color buffer must hold exactly vertexCounts[0] * 4 floats to pair with the position
        // buffer.
        colorBuffers[0] = Nk.a(colors);

        //行走
        float[] static_2 = Nk.b(new float[]{
                10, 0,  10, 2,
                6, 2,  4, 2,
                4, 4,  2, 2,
                4, 6,  6, 2,
                2, 8,  2, 2,
                10, 8,  2, 2,
                0, 10,  2, 6,
                12, 10,  2, 4,
                10, 14,  2, 2,
                2, 16,  8, 2,
                6, 18,  2, 2,
                8, 20,  4, 2,
                12, 22,  12, 2,
                18, 20,  2, 2,
                16, 14,  2, 6,
                18, 12,  2, 2,
                24, 20,  2, 2,
                26, 18,  2, 2,
                28, 12,  2, 6,
                24, 14,  2, 4,
                20, 10,  12, 2,
                32, 8,  2, 2,
                18, 8,  2, 2,
                16, 6,  2, 2,
                20, 6,  12, 2,
                18, 4,  2, 2,
                30, 4,  2, 2,
                20, 2,  10, 2,
                20, 4,  10, 2,
                18, 6,  2, 2,
                20, 8,  12, 2,
                20, 12,  2, 2,
                18, 14,  2, 4,
                22, 12,  6, 2,
                26, 14,  2, 4,
                20, 14,  4, 4,
                18, 18,  8, 2,
                20, 20,  4, 2,
                4, 8,  6, 2,
                2, 10,  2, 2,
                10, 10,  2, 2,
                4, 10,  6, 2,
                2, 12,  10, 2,
                2, 14,  8, 2,
                10, 2,  10, 2,
                6, 4,  12, 2,
                10, 6,  6, 2,
                12, 8,  6, 2,
                14, 10,  6, 2,
                14, 12,  4, 2,
                12, 14,  4, 2,
                10, 16,  6, 2,
                12, 18,  4, 2,
                8, 18,  4, 2,
                12, 20,  6, 2,
        });
        // The grid spans x 0-34 and y 0-24, so -17, -12 moves its middle to the origin.
        Nk.a(static_2, -17, -12);
        // The 24-unit height becomes exactly spriteSize; the 34-unit width becomes about 1.42
        // times spriteSize.
        Nk.b(static_2, spriteSize / 24f, spriteSize / 24f);
        // 55 rectangles give 330 vertices.
        vertexCounts[1] = static_2.length / 2;
        vertexBuffers[1] = Nk.a(static_2);
        float[] colors_2b = new float[vertexCounts[1] * 4];
        // One more dark rectangle than frame 0 (28 instead of 27), so the first fill range starts
        // 6 vertices later.
        VertexArrays.fillColor(colors_2b, VertexArrays.DARK, 0, 84*2);
        // 168 equals 84*2, the end of the dark run.
        VertexArrays.fillColor(colors_2b, colors_1, 168, 9*2);
        VertexArrays.fillColor(colors_2b, colors_2, 93*2, 6*2);
        VertexArrays.fillColor(colors_2b, colors_3, 99*2, 15*2);
        // colors_4 and the second colors_3 take 3 rectangles each here, and colors_7 only 2,
        // keeping the total at 55.
        VertexArrays.fillColor(colors_2b, colors_4, 114*2, 9*2);
        VertexArrays.fillColor(colors_2b, colors_3, 123*2, 9*2);
        VertexArrays.fillColor(colors_2b, colors_5, 132*2, 9*2);
        VertexArrays.fillColor(colors_2b, colors_6, 141*2, 18*2);
        // Ends at 159*2 + 12 = 330, exactly vertexCounts[1].
        VertexArrays.fillColor(colors_2b, colors_7, 159*2, 6*2);
        colorBuffers[1] = Nk.a(colors_2b);

        //跳跃
        float[] static_3 = Nk.b(new float[]{
                10, 0,  10, 2,
                2, 2,  8, 2,
                0, 4,  2, 6,
                8, 4,  2, 2,
                10, 6,  2, 2,
                12, 8,  2, 2,
                2, 10,  10, 2,
                2, 12,  2, 4,
                4, 16,  2, 2,
                6, 18,  2, 2,
                8, 20,  4, 2,
                12, 22,  12, 2,
                18, 20,  2, 2,
                16, 14,  2, 6,
                18, 12,  2, 2,
                24, 20,  2, 2,
                26, 18,  2, 2,
                28, 12,  2, 6,
                24, 14,  2, 4,
                20, 10,  12, 2,
                32, 8,  2, 2,
                18, 8,  2, 2,
                16, 6,  2, 2,
                20, 6,  12, 2,
                18, 4,  2, 2,
                30, 4,  2, 2,
                20, 2,  10, 2,
                20, 4,  10, 2,
                18, 6,  2, 2,
                20, 8,  12, 2,
                20, 12,  2, 2,
                18, 14,  2, 4,
                22, 12,  6, 2,
                26, 14,  2, 4,
                20, 14,  4, 4,
                18, 18,  8, 2,
                20, 20,  4, 2,
                6, 4,  2, 2,
                2, 8,  2, 2,
                10, 8,  2, 2,
                2, 4,  4, 2,
                2, 6,  8, 2,
                4, 8,  6, 2,
                10, 2,  10, 2,
                10, 4,  8, 2,
                12, 6,  4, 2,
                14, 8,  4, 2,
                12, 10,  8, 2,
                4, 12,  14, 2,
                4, 14,  12, 2,
                8, 16,  8, 2,
                12, 18,  4, 2,
                6, 16,  2, 2,
                8, 18,  4, 2,
                12, 20,  6, 2,
        });
        Nk.a(static_3, -17, -12);
        Nk.b(static_3, spriteSize / 24f, spriteSize / 24f);
        // Also 55 rectangles and 330 vertices, but with 27 dark ones as in frame 0.
        vertexCounts[2] = static_3.length / 2;
        vertexBuffers[2] = Nk.a(static_3);
        float[] colors_3b = new float[vertexCounts[2] * 4];
        VertexArrays.fillColor(colors_3b, VertexArrays.DARK, 0, 81*2);
        VertexArrays.fillColor(colors_3b, colors_1, 162, 9*2);
        VertexArrays.fillColor(colors_3b, colors_2, 90*2, 6*2);
        VertexArrays.fillColor(colors_3b, colors_3, 96*2, 15*2);
        // colors_4 and the second colors_3 take 3 rectangles each, so colors_5 starts at vertex
        // 258 instead of frame 0's 246.
        VertexArrays.fillColor(colors_3b, colors_4, 111*2, 9*2);
        VertexArrays.fillColor(colors_3b, colors_3, 120*2, 9*2);
        VertexArrays.fillColor(colors_3b, colors_5, 129*2, 9*2);
        VertexArrays.fillColor(colors_3b, colors_6, 138*2, 18*2);
        // Last range ends at 156*2 + 18 = 330, exactly vertexCounts[2].
        VertexArrays.fillColor(colors_3b, colors_7, 156*2, 9*2);
        colorBuffers[2] = Nk.a(colors_3b);
    }
}
