/*
 * Builds the robot clock face as a sprite tree hanging off body. The tree holds feet, a key, digit
 * rows, am/pm and day labels, a power gauge, two eye frames with pupils and closed-eye overlays,
 * and lights. setTime and setDate store their values, and refreshDigits shows either the time or
 * the day and month, depending on active. animate moves the pupils, eye frames and body from a
 * look vector, while show and hide move the body. Blinking runs as a self-renewing chain of
 * delayed actions on leftEyeClose.
 */
package com.selnoren.roboclock.face;

import android.graphics.PointF;

import com.selnoren.roboclock.engine.MathUtil;
import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.engine.action.DelayAction;
import com.selnoren.roboclock.engine.action.FrameAnimation;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.ParallelAction;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.RotateAction;
import com.selnoren.roboclock.engine.action.RunnableAction;
import com.selnoren.roboclock.engine.action.SequenceAction;
import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.DigitRow;

public final class RoboClockFace extends ClockFace {
	private DigitRow hourDigits;
	private DigitRow minuteDigits;
	private DigitRow secondDigits;
	private SpriteNode feet;
	private SpriteNode key;
	private SpriteNode powerFrame;
	private SpriteNode leftEyeFrame;
	private SpriteNode leftEye;
	/**
	 * Rest position of the pupil, taken in the constructor; animate offsets from it.
	 */
	private PointF leftEyeHome;
	/**
	 * Closed-eye overlay drawn over the pupil; package-visible so EyesOpenTask can hide it.
	 */
	SpriteNode leftEyeClose;
	private SpriteNode rightEyeFrame;
	private SpriteNode rightEye;
	private PointF rightEyeHome;
	SpriteNode rightEyeClose;
	/**
	 * Latest time and date values read by refreshDigits; in 12-hour mode, hour is stored already
	 * converted.
	 */
	private int hour;
	private int minute;
	private int second;
	private int year;
	private int month;
	private int day;

	public RoboClockFace(String prefix) {
		super(prefix);
		
		body = new SpriteNode(prefix + "body");
		body.setPosition(width / 2f, height / 2f);
		addChild(body);
		
		feet = new SpriteNode(prefix + "feet");
		feet.setPivot(0.5f, 1f);
		feet.setPosition(width / 2f, height);
		addChildAt(feet, -1);
		
		key = new SpriteNode(prefix + "key/00");
		key.setPivot(1f, 0);
		key.setPosition(body.width * 0.16f, body.height * 0.63600004f);
		body.addChildAt(key, -1);
		
		hourDigits = new DigitRow(prefix, 2);
		hourDigits.setMinDigits(2);
		hourDigits.setPosition(85, 164);
		// Each row shows 88 until the first setTime or setDate replaces it.
		hourDigits.setValue(88);
		body.addChild(hourDigits);
		
		minuteDigits = new DigitRow(prefix, 2);
		minuteDigits.setMinDigits(2);
		minuteDigits.setPosition(171, 164);
		minuteDigits.setValue(88);
		body.addChild(minuteDigits);
		
		// Seconds use their own "s" digit frames.
		secondDigits = new DigitRow(prefix + "s", 2);
		secondDigits.setMinDigits(2);
		secondDigits.setPosition(244, 152);
		secondDigits.setValue(88);
		body.addChild(secondDigits);
		
		amIndicator = new SpriteNode(prefix + "am");
		amIndicator.setPosition(86, 195);
		body.addChild(amIndicator);
		
		dayLabel = new SpriteNode(prefix + "day/sa-en");
		// The day label takes the seconds slot; setActive shows only one of the two at a time.
		dayLabel.setPosition(secondDigits.getPositionX(), secondDigits.getPositionY());
		dayLabel.setVisible(false);
		body.addChild(dayLabel);
		
		powerFrame = new SpriteNode(prefix + "power-frame");
		powerFrame.setPosition(body.width * 0.5f, body.height * 0.33f);
		body.addChildAt(powerFrame, -1);
		
		indicator = new PowerIndicator(this, prefix);
		indicator.setPosition(powerFrame.width / 2f, powerFrame.height / 2f);
		powerFrame.addChild(indicator);
		
		leftEyeFrame = new SpriteNode(prefix + "eyes-frame");
		leftEyeFrame.setPivot(0.5f, 1f);
		leftEyeFrame.setPosition(body.width / 2f, body.height / 2f);
		// Both frames pivot at their bottom centre on the body centre and lean 30° to either side;
		// animate and show rotate them further.
		leftEyeFrame.setRotation(30f);
		body.addChildAt(leftEyeFrame, -1);
		
		leftEye = new SpriteNode(prefix + "eyes");
		leftEye.setPosition(leftEyeFrame.width / 2f, leftEyeFrame.height * 0.206f);
		leftEyeFrame.addChild(leftEye);
		leftEyeHome = new PointF(leftEye.getPositionX(), leftEye.getPositionY());
		
		leftEyeClose = new SpriteNode(prefix + "eyes-close");
		// Starts hidden at the pupil's rest position.
		leftEyeClose.setPosition(leftEye.getPositionX(), leftEye.getPositionY());
		leftEyeClose.setVisible(false);
		leftEyeFrame.addChild(leftEyeClose);
		
		rightEyeFrame = new SpriteNode(prefix + "eyes-frame");
		rightEyeFrame.setPivot(0.5f, 1f);
		rightEyeFrame.setPosition(body.width / 2f, body.height / 2f);
		rightEyeFrame.setRotation(-30f);
		body.addChildAt(rightEyeFrame, -1);
		
		rightEye = new SpriteNode(prefix + "eyes");
		rightEye.setPosition(rightEyeFrame.width / 2f, rightEyeFrame.height * 0.206f);
		rightEyeFrame.addChild(rightEye);
		rightEyeHome = new PointF(rightEye.getPositionX(), rightEye.getPositionY());
		
		rightEyeClose = new SpriteNode(prefix + "eyes-close");
		rightEyeClose.setPosition(rightEye.getPositionX(), rightEye.getPositionY());
		rightEyeClose.setVisible(false);
		rightEyeFrame.addChild(rightEyeClose);
		
		lights = createLights();
		lights.setPosition(245, 195);
		body.addChild(lights);
	}
	
	@Override
	public final void onAdded() {
		super.onAdded();
		// Loops the key through frames named key/00, key/01 and so on, matching the first frame
		// set in the constructor.
		key.addAction(new RepeatAction(
				new FrameAnimation(prefix + "key/%02d", 50, 0.03f)));
	}
	
	/**
	 * Active mode puts the day in the hour row and the month in the minute row; the seconds row is
	 * hidden by setActive, not here.
	 */
	private void refreshDigits() {
		if (this.active) {
			hourDigits.setValue(day);
			minuteDigits.setValue(month);
		} else {
			hourDigits.setValue(hour);
			minuteDigits.setValue(minute);
			secondDigits.setValue(second);
		}
	}
	
	@Override
	public final void setTime(int hour, int minute, int second) {
		if (!twentyFourHour) {
			// am/pm is chosen from the 24-hour value before conversion, since after it 13 would
			// read as 1. The frame is swapped only when the half of the day changes, not every
			// second.
			if (amShown && hour >= 12) {
				amIndicator.setFrame(TextureCache.getInstance().getFrame(prefix + "pm"));
				amShown = false;
			} else if (!amShown && hour < 12) {
				amIndicator.setFrame(TextureCache.getInstance().getFrame(prefix + "am"));
				amShown = true;
			}
			// In 12-hour mode 13 shows as 1 and 23 as 11; 12 stays 12 and 0 shows as 12.
			if (hour > 12) {
				hour -= 12;
			} else if (hour == 0) {
				hour = 12;
			}
		}
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		refreshDigits();
	}
	
	@Override
	public final void setDate(int year, int month, int day, int weekDay) {
		// this.day starts at 0, so the first call always loads a label; after that only a change
		// of day reloads it. weekDay indexes dayNames.
		if (this.day != day) {
			dayLabel.setFrame(TextureCache.getInstance().getFrame(
					prefix + "day/" + dayNames[weekDay] + "-" + language));
		}
		this.year = year;
		this.month = month; /* starting at 1 */
		this.day = day;
		refreshDigits();
	}
	
	@Override
	public final void setTwentyFourHour(boolean twentyFourHour) {
		this.twentyFourHour = twentyFourHour;
		// 24-hour mode pads hours to two digits, so 9 shows as 09; 12-hour mode allows one digit.
		hourDigits.setMinDigits(twentyFourHour ? 2 : 1);
		// While active, the am indicator stays hidden; setActive calls this again on return to the
		// time display.
		if (!this.active) {
			amIndicator.setVisible(!twentyFourHour);
		}
	}
	
	@Override
	public final void setActive(boolean active) {
		// Must be set first: setTwentyFourHour below reads active to decide on the am indicator.
		this.active = active;
		if (active) {
			dayLabel.setVisible(true);
			amIndicator.setVisible(false);
			// Day and month are shown without padding.
			hourDigits.setMinDigits(1);
			minuteDigits.setMinDigits(1);
			secondDigits.setVisible(false);
		} else {
			dayLabel.setVisible(false);
			// Hidden here and shown again by setTwentyFourHour only in 12-hour mode.
			amIndicator.setVisible(false);
			secondDigits.setVisible(true);
			minuteDigits.setMinDigits(2);
			setTwentyFourHour(twentyFourHour);
		}
		refreshDigits();
	}

	/**
	 * Closes both eyes and expires the blink chain on leftEyeClose, so no pending EyesOpenTask
	 * reopens them.
	 */
	@Override
	protected final void startIdle() {
		leftEyeClose.expireActions();
		leftEyeClose.setVisible(true);
		rightEyeClose.setVisible(true);
	}
	
	/**
	 * One blink: both overlays show now and EyesOpenTask hides them 0.2 s later. Expiring first
	 * drops any earlier chain, so only one chain runs. Each call queues the next call, which keeps
	 * the cycle going until startIdle expires it.
	 */
	@Override
	protected final void scheduleBlink() {
		leftEyeClose.expireActions();
		leftEyeClose.setVisible(true);
		rightEyeClose.setVisible(true);
		leftEyeClose.addAction(new SequenceAction(
				new DelayAction(0.2f),
				new RunnableAction(new EyesOpenTask(this))));
		// About a 20% chance of a second blink 0.2–0.5 s later through BlinkTask; otherwise the
		// next blink comes 2.5–4.5 s later through NextBlinkTask.
		if (Math.random() > 0.80) {
			// Sometimes blink again right away
			leftEyeClose.addAction(new SequenceAction(
					new DelayAction((float) (0.2f + 0.3f * Math.random())),
					new RunnableAction(new BlinkTask(this))));
		} else {
			leftEyeClose.addAction(new SequenceAction(
					new DelayAction((float) (2.5 + 2.0 * Math.random())),
					new RunnableAction(new NextBlinkTask(this))));
		}
	}
	
	/**
	 * Pupils shift 15 units per unit of x and y, plus 3 up, so x = 1, y = 0 moves them 15 right
	 * and 3 up from home. When pinned or not busy, each call moves the eye frames 30% of the way
	 * toward a clamped target. For the left eye at x = z = 0 the target is 20°, so a frame at 30°
	 * goes to 27°. The overlays counter-rotate so they stay level with the body.
	 */
	@Override
	public final void animate(float x, float y, float z) {
		leftEye.setPosition(
				leftEyeHome.x + 15f * x,
				leftEyeHome.y + 15f * y - 3f);
		rightEye.setPosition(
				rightEyeHome.x + 15f * x,
				rightEyeHome.y + 15f * y - 3f);
		if (pinned || !busy) {
			leftEyeFrame.setRotation(
					leftEyeFrame.getRotation() * 0.7f +
					MathUtil.clamp(20f + z * 20f - 35f * x, 14f, 55f) * 0.3f);
			rightEyeFrame.setRotation(
					rightEyeFrame.getRotation() * 0.7f +
					MathUtil.clamp(-20f - z * 20f - 35f * x, -18f, -55f) * 0.3f);
		}
		
		leftEyeClose.setRotation(-leftEyeFrame.getRotation());
		rightEyeClose.setRotation(-rightEyeFrame.getRotation());
		
		// The body eases toward an x × 20° tilt only when not busy and no body action is running,
		// so it does not fight the moves from show and hide.
		if (!busy && body.actionCount <= 0) {
			body.setRotation(body.getRotation() * 0.7f + x * 20f * 0.3f);
		}
	}
	
	/**
	 * Acts only when ClockFace.show returns true. The body straightens and drops by 11% of its
	 * height, over 0.1 s when animated or at once otherwise. An unpinned show also closes the eyes
	 * through startIdle, and when animated it turns the eye frames to ±60°.
	 */
	@Override
	public final boolean show(boolean pin, boolean animate) {
		if (super.show(pin, animate)) {
			if (animate) {
				body.addAction(new ParallelAction(new TimedAction[]{
					new RotateAction(0.1f, 0f),
					new MoveToPositionAction(0.1f, width / 2f, height / 2f + body.height * 0.11f)
				}));
				if (!pin) {
					startIdle();
					leftEyeFrame.addAction(new RotateAction(0.1f, 60f));
					rightEyeFrame.addAction(new RotateAction(0.1f, -60f));
				}
			} else {
				body.setRotation(0f);
				body.setPosition(width / 2f, height / 2f + body.height * 0.11f);
				if (!pin) {
					startIdle();
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * When ClockFace.hide returns true, moves the body back to the face centre over 0.1 s.
	 */
	@Override
	public final boolean hide(boolean unpin) {
		if (super.hide(unpin)) {
			body.addAction(new MoveToPositionAction(0.1f, width / 2f, height / 2f));
			return true;
		}
		return false;
	}	
	
}
