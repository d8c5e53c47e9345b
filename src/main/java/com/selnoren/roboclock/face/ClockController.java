/*
 * Drives one clock face inside a 320-by-320 root node. loadClock builds the selected face and a
 * step counter into that node. update feeds the face the time about once a second and advances the
 * node tree. draw lays the tree out for the canvas size and renders it. loadClock must run before
 * update, draw, resize or the face setters, since they all use rootNode, clockFace or stepCounter.
 * A face change asked for through changeClock waits for the next update, and several entry points
 * return early until then.
 */
package com.selnoren.roboclock.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AndroidRuntimeException;

import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.engine.action.DelayAction;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.RunnableAction;
import com.selnoren.roboclock.engine.action.SequenceAction;
import com.selnoren.roboclock.scene.node.Frame;
import com.selnoren.roboclock.scene.node.Node;
import com.selnoren.roboclock.widget.StepCounter;

import java.util.Iterator;
import java.util.Map;

public class ClockController {
	/**
	 * Per-update counters, shared by all controllers because the field is static; update zeroes
	 * them at the start of every call, even when it then returns early.
	 */
	public static final UpdateState state = new UpdateState();
	/**
	 * Loads the drawable under the cache key "clock", which loadClock later looks up and releases,
	 * then loads the frame list framesId for that bitmap under textureId.
	 */
	public static void loadTexture(Context context, String textureId, int framesId, int drawableId) {
		Bitmap bitmap = TextureCache.getInstance().loadTexture(context, drawableId, "clock");
		TextureCache.getInstance().loadFrames(context, textureId, framesId, bitmap);
	}
	
	public static void noOp() {
		
	}
	
	private final String logTag = "RoboClock_Controller";
	private Rect padding = new Rect(0, 0, 0, 0);
	/**
	 * Extra shrink that resize applies to round faces.
	 */
	private float roundScale = 0.88f;
	/**
	 * Show clock as round or square
	 */
	private boolean roundFace;
	
	/**
	 * clockType is the face loadClock builds. pendingClockType holds a requested type until update
	 * applies it, and clockChangePending makes draw and the face setters skip their work in the
	 * meantime.
	 */
	private int clockType = 1;
	private int pendingClockType = 1;
	private boolean clockChangePending = false;
	private Context context;
	/**
	 * True only while draw renders the node tree; update skips its whole step during that time.
	 */
	private boolean drawing = false;
	/**
	 * Last value given to setProgress, kept so loadClock can apply it to a newly built face.
	 */
	private float progress = 0f;
	/**
	 * Time of the last time and date push to the face; zero makes the next update push at once.
	 */
	public long lastUpdateMillis;
	
	/**
	 * stepsCounterActive changes only when a slide animation ends, in StepsShownTask or
	 * StepsHiddenTask; stepsCounterAnimating is true while a slide runs and blocks new requests.
	 */
	public boolean stepsCounterActive = false;
	public boolean stepsCounterAnimating = false;
	
	public Time time = new Time();
	private Paint paint;
	protected ClockFace clockFace;
	protected ClockFace secondaryFace;
	public StepCounter stepCounter;
	public Node rootNode;
	
	// Helpers for onDraw
	private int canvasHeight = 0;
	private int canvasWidth = 0;
		
	public ClockController() {
		clockFace = null;
		secondaryFace = null;
		stepCounter = null;
		paint = null;
	}
	
	/**
	 * Gives the controller the context that loadClock and a face change use.
	 */
	public void init(Context context) {
		this.context = context;
	}

	/**
	 * Asks for another face; update loads it. Types as in loadClock.
	 */
	public void changeClock(int type) {
		// Asking for the current type is ignored. Repeated requests before the next update
		// overwrite each other, so only the last one is loaded.
		if (type != clockType) {
			pendingClockType = type;
			clockChangePending = true;
		}
	}

	/**
	 * Toggles the face's active display and clears its action list, so only the latest tap's
	 * timers fire. A TapReleaseTask always reverts the face to inactive after 2 s. A busy face is
	 * hidden; otherwise it is shown unpinned with animation, and TapSettleTask hides it again
	 * after 2 s.
	 */
	public void onTap() {
		boolean active = !clockFace.active;
		clockFace.setActive(active);
		clockFace.expireActions();
		clockFace.addAction(new SequenceAction(
			new DelayAction(2.0f),
			new RunnableAction(new TapReleaseTask(this))));
		if (clockFace.busy) {
			clockFace.hide(false);
		} else {
			clockFace.show(false, true);
			clockFace.addAction(new SequenceAction(
				new DelayAction(2.0f),
				new RunnableAction(new TapSettleTask(this))));
		}
	}
	
	/**
	 * Created on first use, then reused for every draw.
	 */
	public final Paint getPaint() {
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true); // Will this be too slow?
			paint.setFilterBitmap(true);
			paint.setAlpha(255);
		}
		return paint;
	}
	/**
	 * Order matters: a pending face change is applied first, then the time, then the node tree
	 * advances by dt.
	 */
	public void update(float dt) {
		// Reset state
		state.frames = 0;
		state.tasks = 0;
		state.actions = 0;
		
		if (drawing) {
			return;
		}
		// The new face is placed where the current step counter state expects it, with no
		// animation. The counter sits on the bottom edge when shown, or one counter height below
		// it when hidden.
		if (clockChangePending) {
			clockType = pendingClockType;
			loadClock(context);
			if (stepsCounterActive) {
				stepCounter.setPosition(rootNode.width / 2f, rootNode.height);
				stepCounter.setVisible(true);
				clockFace.setPosition(rootNode.width / 2f, rootNode.height / 2f - stepCounter.height);
				clockFace.show(true, true);
			} else {
				stepCounter.setPosition(rootNode.width / 2f, rootNode.height + stepCounter.height);
				stepCounter.setVisible(false);
				clockFace.setPosition(rootNode.width / 2f, rootNode.height / 2f);
				clockFace.hide(true);
			}
			// Cleared before updateTimeFormat, which returns early while a change is pending; the
			// call inside loadClock was skipped for that reason.
			clockChangePending = false;
			updateTimeFormat(context);
		}
		
		/* Update clock if second changed */
		long millis = System.currentTimeMillis();
		// More than 1000 ms must have passed. Because loadClock sets lastUpdateMillis to 0, the
		// first update after a load always passes.
		if (millis - lastUpdateMillis > DateUtils.SECOND_IN_MILLIS) { 
			time.set(millis);
			clockFace.setTime(time.hour, time.minute, time.second);
			// Time.month is 0-based, so January arrives as 0 and is passed on as 1.
			clockFace.setDate(time.year, time.month + 1, time.monthDay, time.weekDay);
			lastUpdateMillis = millis;
		}
		
		// Runs on every update, unlike the once-a-second time push above.
		clockFace.setMillis(millis);
		
		rootNode.update(dt);
	}
	
	/**
	 * Ignored during a face change, because clockFace is still the old face until update loads the
	 * new one.
	 */
	public void lookAt(float x, float y, float z) {
		if (clockChangePending) {
			return;
		}
		clockFace.animate(x, y, z);
	}
	
	public void setProgress(float progress, boolean animated) {
		this.progress = progress;
		if (clockChangePending) {
			return;
		}
		clockFace.setIndicator(progress, animated);
	}
			
	/**
	 * Fits the 320-unit root node into the canvas minus padding, anchored at its bottom centre.
	 * Round faces use a fixed 30 px bottom inset and shrink by roundScale. Example: a 400x400
	 * round canvas with zero padding gives innerHeight 370 and scale 370/320 x 0.88 ≈ 1.0175, with
	 * the root placed at (200, 370). A square face gives scale 1.25 at (200, 400).
	 */
	public void resize(int width, int height) {
		
		int bottomInset = padding.bottom;
		if (roundFace) {
			bottomInset = 30;
		}
		
		int innerWidth = width - padding.right - padding.left;
		int innerHeight = height - padding.top - bottomInset;

		// Mapping to square
		float scale = Math.min(innerWidth, innerHeight) / rootNode.width;
		if (roundFace) {
			scale *= roundScale;
		}

		rootNode.setUniformScale(scale);
		rootNode.setPivot(0.5f, 1f);
		// innerWidth / 2 is integer division, so odd widths round down.
		rootNode.setPosition(padding.left + innerWidth / 2, height - bottomInset);
		
		stepCounter.compact = roundFace; 
		stepCounter.layoutChildren();
		
		clockFace.frozen = roundFace;
	}
	
	/**
	 * Replaces clockFace with a new face for clockType. Before loading the next bitmap it frees
	 * the previous "clock" bitmap and every cached frame that uses it. rootNode and stepCounter
	 * are created on the first call only and reused after that.
	 */
	public void loadClock(Context context) {
		if (clockFace != null) {
			clockFace.parent.removeChild(clockFace);
		}

		// Load matching bitmap resource
		TextureCache cache = TextureCache.getInstance();
		Bitmap b = (Bitmap) cache.textures.get("clock");
		/* Release all frames from the old texture */
		if (b != null) {
			// Frames that use the old bitmap are dropped first, because the bitmap is recycled
			// below and a recycled bitmap cannot be drawn.
			Iterator<Map.Entry<String, Frame>> iter = cache.frames.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Frame> entry = iter.next();
				Frame f = entry.getValue();
				if (f.bitmap == b) {
					iter.remove();
				}
			}
			cache.textures.remove("clock");
			
			b.recycle();
		}
		
		// Create selected clock
		switch (clockType) {
		// Type numbers do not follow the texture names: 3 builds RoboClockFace on c5, while 4 and
		// 5 use c3 and c4. Any other value throws.
		case 1:
			loadTexture(context, "c1", RawIds.c1, BitmapIds.bitmap1);
			clockFace = new AntennaFace("c1");
			break;
		case 2:
			loadTexture(context, "c2", RawIds.c2, BitmapIds.bitmap2);
			clockFace = new WheelFace("c2");
			break;
		case 4:
			loadTexture(context, "c3", RawIds.c3, BitmapIds.bitmap3);
			clockFace = new RobotClockFace("c3");
			break;
		case 5:
			loadTexture(context, "c4", RawIds.c4, BitmapIds.bitmap4);
			clockFace = new RobotArmsFace("c4");
			break;
		case 3:
			loadTexture(context, "c5", RawIds.c5, BitmapIds.bitmap5);
			clockFace = new RoboClockFace("c5");
			break;
		default:
			throw new AndroidRuntimeException("Clock error");
		}
		
		if (rootNode == null) {
			rootNode = new Node();
			rootNode.setSize(320, 320);
		}
		// Centre of the 320-unit root, which is (160, 160).
		clockFace.setPosition(rootNode.width/2, rootNode.height/2); // Center
		rootNode.addChildAt(clockFace, -1);
		
		clockFace.setLanguage(context.getString(AppStrings.loc));
		// The new face starts inactive, with the stored progress applied at once.
		clockFace.setIndicator(progress, false); // Instant
		clockFace.setActive(false);
		updateTimeFormat(context);
		
		// Forces the next update to push the time and date to the new face.
		lastUpdateMillis = 0;
		
		if (stepCounter == null) {
			stepCounter = new StepCounter();
			stepCounter.setPivot(0.5f, 1);
			stepCounter.setColor(Color.rgb(0x00, 0x00, 0x00));
			stepCounter.setSize(320, 50);
			stepCounter.setPosition(rootNode.width / 2f, rootNode.height);
			rootNode.addChildAt(stepCounter, 2);
			stepCounter.setVisible(stepsCounterActive);
		}
	}
	
	/**
	 * Nothing is drawn while a face change is pending, because the new face is built only in
	 * update.
	 */
	public void draw(Canvas canvas) {
		// Layout is redone when the canvas width or height differs from the last ones.
		if (canvasHeight != canvas.getHeight()
			|| canvasWidth != canvas.getWidth()) {
			canvasWidth = canvas.getWidth();
			canvasHeight = canvas.getHeight();
			resize(canvasWidth, canvasHeight);
			
		}
		if (clockChangePending) {
			return;
		}
		// Lets update detect a draw in progress and skip its step.
		drawing = true;
		rootNode.draw(canvas, getPaint());
		drawing = false;
	}

	/**
	 * Ignored during a face change, during a slide, or when already in the requested state. To
	 * show, the counter starts one counter height below the bottom and slides up to the bottom
	 * edge in 0.1 s, while the face rises by the counter height and is shown pinned. Hiding
	 * reverses both moves, and the counter is made invisible only when its slide ends.
	 */
	public void setStepsCounterActive(boolean stepsCounterActive) {
		if (clockChangePending || stepsCounterAnimating || stepsCounterActive == this.stepsCounterActive) {
			return;
		}
		
		if (!this.stepsCounterActive && stepsCounterActive) {
			stepCounter.setPosition(rootNode.width / 2f, rootNode.height + stepCounter.height);
			stepCounter.setVisible(true);
			stepsCounterAnimating = true;
			stepCounter.addAction(new SequenceAction(
					new MoveToPositionAction(0.1f, rootNode.width / 2f, rootNode.height),
					new RunnableAction(new StepsShownTask(this))));
			clockFace.addAction(new MoveToPositionAction(0.1f, rootNode.width / 2f, rootNode.height / 2f - stepCounter.height));
			clockFace.show(true, true);
			
		} else if (this.stepsCounterActive && !stepsCounterActive) {
			stepCounter.setPosition(rootNode.width / 2f, rootNode.height);
			stepsCounterAnimating = true;
			stepCounter.addAction(new SequenceAction(
					new MoveToPositionAction(0.1f, rootNode.width / 2f, rootNode.height + stepCounter.height),
					new RunnableAction(new StepsHiddenTask(this))));
			clockFace.addAction(new MoveToPositionAction(0.1f, rootNode.width / 2f, rootNode.height / 2f));
			clockFace.hide(true);
		}
	}
	
	/**
	 * Reads the system 24-hour setting on each call. It is skipped while a change is pending, so
	 * update calls it again after loading.
	 */
	public void updateTimeFormat(Context context) {
		if (clockChangePending) {
			return;
		}
		// Check system settings
		boolean is24hr = DateFormat.is24HourFormat(context);
		clockFace.setTwentyFourHour(is24hr);
	}
	
}
