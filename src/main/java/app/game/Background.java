/*
 * Keeps three equally wide tiles of one texture scrolling left and draws them each frame, moving
 * the leftmost tile to the right end once it passes the left edge. reset picks one of two textures
 * at random, sets the matching GL clear color and starts scrolling. scrollAndDraw then moves every
 * offset by speed times frame time and issues one textured-quad draw per tile. The matrices are
 * the scene's own arrays, so each draw overwrites the scene's identity matrix.
 */
package app.game;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.render.GameRenderer;
import app.render.scene.GlRenderer;

import c.b.b.a.e.a.Nk;

import java.nio.FloatBuffer;
import java.util.Random;

/**
 * 背景：基于端点循环滚动的铺砖位图
 */
public class Background {
    //图块个数
    public final int count;
    //帧步长
    public float scrollStep;
    //滚动速度
    public float scrollSpeed;
    //图块x偏移量
    public final float[] offsets;
    //场景渲染器
    public final GlRenderer scene;
    //基础矩阵
    public final float[] baseMatrix;
    //模型矩阵
    public final float[] modelMatrix;
    //纹理id
    public final int[] textureIds;
    //当前纹理与背景色的索引
    public int colorIndex;
    //要显示的纹理id
    public int textureId;
    //顶点缓存
    public final FloatBuffer vertexBuffer;
    //背景铺砖尺寸
    public final float[] tileSize;
    //随机数
    public final Random random;
    //视口最右端x
    public final float edgeX;
    //当前最左侧图块索引
    public int headIndex;
    //是否启动滚动
    public int running;
    //不同tile的背景色combo
    public final float[] clearColors;

    public Background(GameRenderer renderer) {
        this.scene = renderer.assets;
        this.baseMatrix = scene.mvpMatrix;
        this.modelMatrix = scene.identityMatrix;
        this.edgeX = scene.aspectRatio;
        this.random = renderer.random;
        this.count = 3;
        tileSize = new float[2];
        tileSize[0] = 2f * edgeX;
        // Height keeps a 284:95 width-to-height ratio; with edgeX 1.5 the tile is 3 wide and about
        // 1.0 tall.
        tileSize[1] = tileSize[0] * 95f / 284f;
        // Two floats per tile, but only the even slot, the x offset, is ever read or written.
        offsets = new float[count * 2];
        //纹理编号
        textureIds = new int[] {
                11,
                12
        };
        //基于组件布局微溢边,微调后由组件根Y中线定位
        float tileScalar = 1.001f;
        // Width is widened by 1.001 so neighbouring tiles overlap slightly; with a 1.0 tall tile
        // over a 0.44 ground the last argument is 0.5 + 0.44 - 1 = -0.06.
        float[] verts = Nk.a(
                tileSize[0] * tileScalar,
                tileSize[1],
                0f,
                tileSize[1] * 0.5f + (renderer.ground.tileSize[1] + -1f));
        vertexBuffer = Nk.a(verts);
        //每个纹理对应一组背景色
        clearColors = new float[] {
                0.30588236f, 0.7529412f, 0.7921569f, 1,
                0.0f, 0.5294118f, 0.5764706f, 1
        };
    }

    public void reset() {
        // Lays tiles edge to edge from x 0; with width 3 the offsets are 0, 3, 6.
        for (int i = 0; i < count; i++) {
            offsets[i * 2] = tileSize[0] * i;
        }
        headIndex = 0;
        // One index selects both the texture and its four-float clear color, so textureIds and
        // clearColors must describe the same number of entries.
        colorIndex = random.nextInt(textureIds.length);
        textureId = textureIds[colorIndex];
        GLES20.glClearColor(
                clearColors[colorIndex * 4],
                clearColors[colorIndex * 4 + 1],
                clearColors[colorIndex * 4 + 2],
                clearColors[colorIndex * 4 + 3]);
        scrollSpeed = -0.025f;
        // Before the first reset, running is 0 and scrollAndDraw only draws.
        running = 1;
    }

    public void scrollAndDraw(float frameTime) {
        if (running > 0) {
            //根据步长移动偏移
            scrollStep = scrollSpeed * frameTime;
            for (int i = 0; i < count; i++) {
                offsets[i * 2] += scrollStep;
            }
            //设定背景卷轴的行进端点(超出最左边缘)
            if (offsets[headIndex * 2] < (-edgeX - tileSize[0] * 0.5f)) {
                //把移出屏幕的图块接到队尾
                if (headIndex > 0) {
                    // After a wrap the tile just before the head is the rightmost one, so the head
                    // lands one width past it.
                    offsets[headIndex * 2] = offsets[(headIndex - 1) * 2] + tileSize[0]; //接在前一块的右侧
                } else {
                    // With width 3 and edgeX 1.5 the threshold is -3; offsets -3.01, -0.01, 2.99
                    // put tile 0 at 5.99.
                    offsets[headIndex * 2] = offsets[(count - 1) * 2] + tileSize[0]; //追加到右侧
                }
                //头索引后移
                headIndex++;
                //索引截断
                if (headIndex > count - 1) {
                    // At most one tile is recycled per call, and headIndex stays within
                    // 0..count-1.
                    headIndex = 0;
                }
            }
        }
        //绘制所有图块
        for (int i = 0; i < count; i++) {
            // Restores the base matrix first so one tile's translation does not carry into the
            // next.
            System.arraycopy(baseMatrix, 0, modelMatrix, 0, 16);
            //按偏移平移,Z置于-10
            Matrix.translateM(modelMatrix, 0, offsets[i * 2], 0f, -10f);
            //绘制图块
            scene.drawTexturedQuad(vertexBuffer, textureId, 0, modelMatrix);
        }
    }
    //重新应用当前背景色
    public void applyClearColor() {
        // Uses the colorIndex chosen by the last reset; index k reads clearColors[4k] through
        // [4k+3].
        GLES20.glClearColor(
                clearColors[colorIndex * 4],
                clearColors[colorIndex * 4 + 1],
                clearColors[colorIndex * 4 + 2],
                clearColors[colorIndex * 4 + 3]);
    }
}
