/*
 * Passes lifecycle and touch events from the GL surface to the game renderer by queuing task
 * objects that run on the render thread. Each forwarding method does nothing until setRenderer has
 * stored a renderer, so a view that never received one gets no queued work.
 */
package velvetia.game.babybird;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.render.GameRenderer;
import app.render.PauseTask;
import app.render.ReleaseTask;
import app.render.ResumeTask;
import app.render.StartTask;
import app.render.StopTask;
import app.render.TouchDownTask;
import app.render.TouchDragTask;
import app.render.TouchUpTask;

public class MainGLSView extends GLSurfaceView {
	public GameRenderer renderer;
	public float lastX, lastY;

	public MainGLSView (Context context) {
		super (context);
	}
	
	public MainGLSView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void queueStart () {
		if (renderer != null) {
			queueEvent (new StartTask (this));
		}
	}

	public void queueStop () {
		if (renderer != null) {
			queueEvent (new StopTask (this));
		}
	}
	
	public void queueRelease () {
		if (renderer != null) {
			queueEvent (new ReleaseTask (this));
		}
	}
	
	/**
	 * GLSurfaceView's own onPause and onResume act on the render thread that setRenderer creates,
	 * so both are called only once a renderer exists.
	 */
	public void onPause () {
		if (renderer != null) {
			super.onPause ();
			queueEvent (new PauseTask (this));
		}
	}

	public void onResume () {
		if (renderer != null) {
			super.onResume ();
			queueEvent (new ResumeTask (this));
		}
	}

	/**
	 * x and y are view pixel coordinates. For example, after a down at (100,200), a move to
	 * (110,190) queues deltas (10,-10).
	 */
	public boolean onTouchEvent (final MotionEvent event) {
		if (event != null) {

			final float x = event.getX ();
			final float y = event.getY ();
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (renderer != null) {
					queueEvent (new TouchDownTask (this, x, y));
				}
			}

			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (renderer != null) {
					final float deltaX = x - lastX;
					final float deltaY = y - lastY;

					queueEvent (new TouchDragTask (this, x, y, deltaX, deltaY));
				}
			}

			else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (renderer != null) {
					queueEvent (new TouchUpTask (this, x, y));
				}
			}

			// These are updated for every non-null event, including ones that were not forwarded,
			// so the next move's delta is measured from here.
			lastX = x;
			lastY = y;

			// Returning true consumes the down event, which keeps the view receiving the rest of
			// the gesture.
			return true;
		}
		else {
			return super.onTouchEvent (event);
		}
	}

	public void setRenderer (GameRenderer renderer) {
		// The renderer is stored after super.setRenderer starts the render thread, and the stored
		// field is what turns on the queue methods above.
		super.setRenderer (renderer);
		this.renderer = renderer;
	}

}
