/*
 * Holds the player's position, motion, tilt and animation step, advances them on each update call,
 * then draws the current frame. State 0 hovers, 1 flies under gravity, 2 falls after a pipe hit, 3
 * rests on the ground, and 4 is an end state that only draws. While in state 3, after half a
 * second, the run's score is inserted into the saved high-score table and the renderer switches
 * overlay. Collision reads pipe and ground data held by the renderer. A subclass fills the three
 * frame buffers, and reset places the sprite and returns it to state 0.
 */
package app.game;

import android.content.SharedPreferences;
import android.opengl.Matrix;

import app.render.GameContext;
import app.render.GameLogic;
import app.render.GameRenderer;
import app.render.scene.GlRenderer;

import java.nio.FloatBuffer;

/**
 * 基类
 */
public class PlayerSprite {

	/**
	 * Lowest y the sprite's bottom edge may reach; the bottom edge is the centre minus half of
	 * spriteSize.
	 */
	public final float floorY;
	public final Bird pipes;

	public final GlRenderer renderer;
	public final FloatBuffer[] vertexBuffers, colorBuffers;
	public final int[] vertexCounts;
	public final float[] viewMatrix, mvpMatrix;
	public final float spriteSize;

	public final float position[];
	public float gravity = -4.25f;
	public float velocityY;
	public float baseY;

	public float tilt;
	/**
	 * Reused: in state 0 it is a hover phase in radians, and in state 1 it is an angle in degrees,
	 * capped at 90, that drives the climb tilt.
	 */
	public float swingAngle;
	public int pipeIndex;
	public int state;
	/**
	 * Maps the four animation steps to buffer indexes, so frames show in the order 0, 1, 0, 2.
	 */
	public final int frameOrder[];
	public int frameIndex;
	public float frameTimer;
	public final SoundPlayer events;
	public final GameLogic game;

	public void update(float dt) {
		if (state < 2) { // 飞行 / 自由落体
			if (state < 1) {
				// At 8 radians per second one bob takes 2π / 8, about 0.79 s. Wrapping keeps the
				// phase within one turn.
				swingAngle += 8f * dt; // 上下飘动
				if (swingAngle > 2f * (float) Math.PI) {
					swingAngle -= 2f * (float) Math.PI;
				}
				position[1] = baseY + 0.015f * (float) Math.sin(swingAngle);
			} else {
				if (velocityY > 0) { // 升空倾斜角
					swingAngle += 350f * dt; // 往上倾斜
					if (swingAngle >= 90f) {
						swingAngle = 90f;
					}
					// Climb tilt eases toward 25 degrees. For example, from 0 a 0.1 s step gives
					// 35 degrees and a tilt of 25 × sin 35°, about 14.3.
					tilt = 25f * (float) Math.sin(swingAngle * Math.PI / 180d);
				} else {
					// Tilt drops 150 degrees per unit of this step's displacement. With velocityY
					// -1, dt 0.02 and gravity -4.25 the displacement is -0.02085, so tilt falls
					// about 3.1.
					tilt += 150f * (velocityY * dt + 0.5f * gravity * dt * dt); // 往下倾斜
					if (tilt < -90f) {
						tilt = -90f;
					}
				}
				// Position uses the velocity from the start of the step, so it must be updated
				// before velocityY.
				position[1] += velocityY * dt + 0.5f * gravity * dt * dt; // 下落
				velocityY += gravity * dt;
				if (position[1] - spriteSize * 0.5f < floorY) { // 碰撞地面
					// A floor hit snaps the sprite onto the floor and goes straight to state 3,
					// skipping state 2.
					position[1] = floorY + spriteSize * 0.5f;
					frameTimer = 0;
					state = 3;
					events.playSound(2);
					game.gameOver();
				} else {
					float birdLeft = position[0] - spriteSize * 0.5f;
					// positions holds an x, y pair per pipe. Only the pipe at pipeIndex is tested,
					// and the index wraps to 0 as pipes are reused.
					float pipeX = pipes.positions[pipeIndex * 2];
					if (birdLeft > pipeX + pipes.size[0] * 0.5f) { // 通过管道
						pipeIndex++;
						if (pipeIndex > pipes.count - 1) {
							pipeIndex = 0;
						}
						// 关卡分数
						BirdSprite2 panel = game.world.scorePanel;
						panel.score++;
						panel.text.setText(String.valueOf(panel.score), true);
						events.playSound(3);
					} else {
						if (position[0] + spriteSize * 0.5f > pipeX - pipes.size[0] * 0.5f) { // 碰撞管道
							// The bird is outside the gap of gapHeight centred on the pipe's y.
							// Setting velocityY to 0 makes the fall start from rest.
							if (position[1] - spriteSize * 0.5f < pipes.positions[pipeIndex * 2 + 1] - pipes.gapHeight * 0.5f ||
									position[1] + spriteSize * 0.5f > pipes.positions[pipeIndex * 2 + 1] + pipes.gapHeight * 0.5f) {
								velocityY = 0;
								state = 2;
								frameTimer = 0;
								game.gameOver();
								events.playSound(2);
							}
						}
					}
				}
			}
			// The wing animation advances only in states 0 and 1, one step per 0.07 s. frameTimer
			// restarts at 0, so leftover time is dropped.
			frameTimer += dt;
			if (frameTimer > 0.07f) {
				frameTimer = 0;
				frameIndex++;
				if (frameIndex > 3) {
					frameIndex = 0;
				}
			}
		} else if (position[1] - spriteSize * 0.5f > floorY || tilt > -90f) { // 死亡到落地
			if (tilt > -90f) {
				tilt += 250f * (velocityY * dt + 0.5f * gravity * dt * dt);
				if (tilt < -90f) {
					tilt = -90f;
				}
			}
			if (position[1] - spriteSize * 0.5f > floorY) {
				position[1] += velocityY * dt + 0.5f * gravity * dt * dt;
				if (position[1] - spriteSize * 0.5f < floorY) {
					position[1] = floorY + spriteSize * 0.5f;
				}
			}
			velocityY += gravity * dt;
		} else if (state < 3) { // 落地到游戏结束
			events.playSound(1);
			state = 3;
		} else if (state < 4) { // 结算
			frameTimer += dt;
			// After 0.5 s the results are saved and state becomes 4, so this block runs once.
			if (frameTimer > 0.5f) {
				// 更新分数
				BirdSprite2 panel = game.world.scorePanel;
				ScoreBoard scoreBoard = panel.scoreBoard;
				int score = panel.score;
				// highScore takes this run's score either way; an index of 0 means the score did
				// not enter the table.
				scoreBoard.highScore = score;
				scoreBoard.index = 0;
				// Keeps scores in high-to-low order, and only a strictly greater score displaces
				// an entry. For example, scores {10, 7, 3} and score 8 give i = 1, which yields
				// {10, 8, 7} and index 2.
				for (int i = 0; i < scoreBoard.scores.length; i++) {
					if (score > scoreBoard.scores[i]) {
						SharedPreferences.Editor editor = scoreBoard.prefs.edit();
						// Shifts from the bottom up so each entry is copied before it is
						// overwritten, and each moved entry is saved under its new key.
						for (int j = scoreBoard.scores.length - 1; j > i; j--) { // 降级
							scoreBoard.scores[j] = scoreBoard.scores[j - 1];
							editor.putInt(new StringBuilder("hightScore").append(String
									.valueOf(j)).toString(),
									scoreBoard.scores[j]);
						}
						scoreBoard.scores[i] = score;
						editor.putInt(new StringBuilder("hightScore").append(String
								.valueOf(i)).toString(),
								scoreBoard.scores[i]);
						editor.commit();
						scoreBoard.index = i + 1;
						break;
					}
				}

				// 下一场景
				GameContext context = panel.host;
				// The index is set first because the next line reads it back to pick which
				// overlay's onCreate to call.
				GameRenderer.setOverlayIndex(context.renderer, 0);
				GameRenderer.getOverlays(context.renderer)[GameRenderer.getOverlayIndex(context.renderer)].onCreate();

				state = 4;
			}
		}

		// mvpMatrix is the renderer's identityMatrix array. It is rebuilt from viewMatrix on every
		// call so that translation and rotation do not pile up across frames.
		System.arraycopy(viewMatrix, 0, mvpMatrix, 0, 16);
		Matrix.translateM(mvpMatrix, 0, position[0], position[1], -8f);
		// Matrix.rotateM takes degrees, so tilt turns the sprite about the z axis.
		Matrix.rotateM(mvpMatrix, 0, tilt, 0, 0, 1);
		renderer.drawColoredMesh(vertexBuffers[frameOrder[frameIndex]],
				colorBuffers[frameOrder[frameIndex]], vertexCounts[frameOrder[frameIndex]], mvpMatrix);
	}

	public PlayerSprite(GameRenderer renderer) {
		events = renderer.audioManager;
		game = renderer.gameLogic;
		this.renderer = renderer.assets;
		viewMatrix = this.renderer.mvpMatrix;
		mvpMatrix = this.renderer.identityMatrix;
		// floorY sits one unit below the ground's tileSize[1].
		floorY = renderer.ground.tileSize[1] + -1f;
		pipes = renderer.pipes;
		spriteSize = 0.095f;
		position = new float[2];
		frameOrder = new int[] { 0, 1, 0, 2 };
		vertexBuffers = new FloatBuffer[3];
		colorBuffers = new FloatBuffer[3];
		vertexCounts = new int[3];
	}

	public void reset(float x, float y) {
		position[0] = x;
		position[1] = y;
		// baseY is the centre line that the state 0 hover bobs around.
		baseY = position[1];
		tilt = 0;
		swingAngle = 0;
		pipeIndex = 0;
		state = 0;
	}

}
