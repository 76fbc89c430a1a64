/*
 * Draws a ground strip built from colored rectangles (five full-width bands plus a row of 28 small
 * blades) and scrolls three copies of it left, recycling the leftmost copy just as Background
 * does. The constructor takes a rectangle list on a 336-by-112 grid, maps it onto a tile 2*edgeX
 * wide and 0.44 high, and fills a matching per-vertex color array; both become buffers reused by
 * every draw. scrollAndDraw moves the copies only while running is positive and draws each one
 * with drawColoredMesh at z -1.
 */
package app.game;

import android.opengl.Matrix;

import app.render.GameRenderer;
import app.render.scene.GlRenderer;
import app.render.util.VertexArrays;

import c.b.b.a.e.a.Nk;

import java.nio.FloatBuffer;

public class GrassStrip {
    //基础矩阵
    public final float[] baseMatrix;
    //模型矩阵
    public final float[] modelMatrix;
    //场景渲染器
    public final GlRenderer scene;
    //视口最右端x
    public final float edgeX;
    //顶点数
    public final int vertexCount;
    //绘制单条的偏移量
    public final float[] offsets;
    //顶点缓存
    public final FloatBuffer outlineBuffer;
    //指向"当前"草
    public int headIndex;
    //是否启动滚动
    public int running;
    //草带铺砖尺寸
    public final float[] tileSize;
    //此图块绘制个数
    public final int count;
    //帧步长
    public float scrollStep;
    //滚动速度
    public float speed;
    //颜色缓存
    public final FloatBuffer fillBuffer;

    public GrassStrip(GameRenderer renderer) {
        this.scene = renderer.assets;
        this.baseMatrix = scene.mvpMatrix;
        this.modelMatrix = scene.identityMatrix;
        this.edgeX = scene.aspectRatio;
        this.count = 3;
        // Far faster than the background's -0.025, in the same units of frameTime.
        this.speed = -0.48f;
        tileSize = new float[2];
        // Same width as a background tile, so three copies span 6*edgeX.
        tileSize[0] = 2f * edgeX;
        tileSize[1] = 0.44f;
        //绘制count次
        offsets = new float[count * 2];
        // Rectangles below are x, y, width, height in this grid; the 28 blades, each 12 wide at y
        // 94, run from x 0 to 336.
        final int ow = 336, oh = 112;
        float[] verts = Nk.b(new float[]{
                0, 110, 336, 2,
                0, 108, 336, 2,
                0, 92, 336, 2,
                0, 90, 336, 2,
                0, 0, 336, 90,
                0, 94, 12, 14,
                12, 94, 12, 14,
                24, 94, 12, 14,
                36, 94, 12, 14,
                48, 94, 12, 14,
                60, 94, 12, 14,
                72, 94, 12, 14,
                84, 94, 12, 14,
                96, 94, 12, 14,
                108, 94, 12, 14,
                120, 94, 12, 14,
                132, 94, 12, 14,
                144, 94, 12, 14,
                156, 94, 12, 14,
                168, 94, 12, 14,
                180, 94, 12, 14,
                192, 94, 12, 14,
                204, 94, 12, 14,
                216, 94, 12, 14,
                228, 94, 12, 14,
                240, 94, 12, 14,
                252, 94, 12, 14,
                264, 94, 12, 14,
                276, 94, 12, 14,
                288, 94, 12, 14,
                300, 94, 12, 14,
                312, 94, 12, 14,
                324, 94, 12, 14,
        });
        // With edgeX 1.5 one grid unit becomes 3/336 ≈ 0.0089 wide and 0.44/112 ≈ 0.0039 high.
        Nk.b(verts, tileSize[0] / ow, tileSize[1] / oh);
        // Offsets are minus half the tile width and -1; with width 3 the scaled x range 0..3
        // becomes -1.5..1.5 around each copy's offset.
        Nk.a(verts, -0.5f * tileSize[0], -1f);
        // Two floats per vertex; the color ranges below assume six vertices per rectangle, 33
        // rectangles giving 198.
        vertexCount = verts.length / 2;
        outlineBuffer = Nk.a(verts);

        //草填色
        final float[] colorLightGrass = new float[] {228f/ 255f, 253f/255f, 139f/255f, 1f};
        final float[] colorDarkGrass = new float[] {85f/ 255f, 128f/255f, 34f/255f, 1f};
        final float[] colorBrownGrass = new float[] {215/255f, 168/255f, 76/255f, 1};
        final float[] colorBeigeGrass = new float[] {222/255f, 216/255f, 149/255f, 1};
        final float[] colorGreenGrass = new float[] {115/255f, 191/255f, 46/255f, 1};
        final float[] colorLimeGrass = new float[] {156/255f, 230/255f, 89/255f, 1};
        // Four floats (RGBA) per vertex; fills are indexed by vertex, six per rectangle in list
        // order.
        float[] colors = new float[vertexCount * 4];
        // Vertices 0-29 cover the five bands in list order: dark, light, dark green, brown, beige.
        VertexArrays.fillColor(colors, VertexArrays.DARK, 0, 6);
        VertexArrays.fillColor(colors, colorLightGrass, 6, 6);
        VertexArrays.fillColor(colors, colorDarkGrass, 12, 6);
        VertexArrays.fillColor(colors, colorBrownGrass, 18, 6);
        VertexArrays.fillColor(colors, colorBeigeGrass, 24, 6);
        //28片草叶两色交替
        for (int i = 0; i < 14; i++) {
            // Blade i starts at vertex 30 + 6i; even blades are green, odd ones lime, e.g. blade 3
            // starts at vertex 48 and is lime.
            VertexArrays.fillColor(colors, colorGreenGrass, 30 + (i * 2 + 0) * 6, 6);
            VertexArrays.fillColor(colors, colorLimeGrass, 30 + (i * 2 + 1) * 6, 6);
        }
        fillBuffer = Nk.a(colors);
        //按草长初始化
        for (int i = 0; i < count; i++) {
            // Copies start one tile width apart: 0, w, 2w.
            offsets[i * 2] = tileSize[0] * i;
        }
        headIndex = 0;
    }

    public void scrollAndDraw(float frameTime) {
        // Offsets change only while running is positive; it starts at 0.
        if (running > 0) {
            //根据步长移动偏移
            scrollStep = speed * frameTime;
            for (int i = 0; i < count; i++) {
                offsets[i * 2] += scrollStep;
            }
            //设定卷轴的行进端点(超出最左边缘)
            if (offsets[headIndex * 2] < (-edgeX - tileSize[0] * 0.5f)) {
                //把移出屏幕的图块接到队尾
                if (headIndex > 0) {
                    // The head tile jumps one width past the tile just before it, which is the
                    // current rightmost.
                    offsets[headIndex * 2] = offsets[(headIndex - 1) * 2] + tileSize[0]; //接在前一块的右侧
                } else {
                    offsets[headIndex * 2] = offsets[(count - 1) * 2] + tileSize[0]; //追加到右侧
                }
                //头索引后移
                headIndex++;
                //索引截断
                if (headIndex > count - 1) {
                    headIndex = 0;
                }
            }
        }
        //绘制所有图块
        for (int i = 0; i < count; i++) {
            // Reset to the base matrix so each copy gets only its own translation.
            System.arraycopy(baseMatrix, 0, modelMatrix, 0, 16);
            //累计基准偏移
            Matrix.translateM(modelMatrix, 0, offsets[i * 2], 0f, -1f);
            //按顶点颜色绘制
            scene.drawColoredMesh(outlineBuffer, fillBuffer, vertexCount, modelMatrix);
        }
    }
}
