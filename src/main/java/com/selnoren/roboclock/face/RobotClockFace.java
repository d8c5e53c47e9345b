/*
 * Builds and animates a robot face that shows the time either with analog hands on its body or
 * with digital displays. setTime and setMillis turn the hands only while the face is inactive, and
 * they cache hour, minute and seconds for setActive. setActive switches modes: active sends the
 * hands flying off and shows the digits, while inactive snaps the hands back to the hub and
 * regrows them. animate eases the body, eye frame, wheels and hands toward a tilt offset unless
 * the face is busy or the body is running actions, and show and hide move the body into and out of
 * its pose.
 */
package com.selnoren.roboclock.face;

import android.graphics.PointF;

import com.selnoren.roboclock.engine.MathUtil;
import com.selnoren.roboclock.engine.action.FrameAnimation;
import com.selnoren.roboclock.engine.action.MoveByAction;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.ParallelAction;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.RotateAction;
import com.selnoren.roboclock.engine.action.RotateByAction;
import com.selnoren.roboclock.engine.action.ScaleAction;
import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.LabeledCounter;

public final class RobotClockFace extends ClockFace {
    final private PointF eyesBase = new PointF();
    /**
     * Cached by setTime, with the hour already folded to 12-hour, and used by setActive to restore
     * the hand angles.
     */
    private int hour = 0, minute = 0, seconds = 0;

    private SpriteNode wave;
    private SpriteNode wheels;

    public RobotClockFace(String p) {
        super(p);

        body = new SpriteNode(p + "body");
        // The pivot sits 48% down the body, and the wave, hands, border and clock hands are all
        // placed at this pivot point.
        body.setPivot(0.5f, 0.48f);
        body.setPosition(width / 2, height / 2);
        addChild(body);

        wave = new SpriteNode(p + "wave/00");
        wave.setPosition(body.getPivotX(), body.getPivotY());
        body.addChild(wave);

        wheels = new SpriteNode(p + "wheels");
        wheels.setPivot(0.5f, 1f);
        // The wheels stand on the bottom edge of the face under the body, and their x eases
        // separately in animate.
        wheels.setPosition(body.getPositionX(), height);
        addChildAt(wheels, -1);

        rightHand = new SpriteNode(p + "hand");
        rightHand.setPivot(0.5f, 0.0f);
        // The hands are mounted at 94.7% and 5.6% of the body width. Their rest angles of -6 and 7
        // degrees are the values animate and show ease back to.
        rightHand.setPosition(body.width * 0.947f, body.getPivotY());
        rightHand.setRotation(-6f);
        rightHand.flipX();
        body.addChildAt(rightHand, -1);

        leftHand = new SpriteNode(p + "hand");
        leftHand.setPivot(0.5f, 0.0f);
        leftHand.setPosition(body.width * 0.056f, body.getPivotY());
        leftHand.setRotation(7f);
        body.addChildAt(leftHand, -1);

        hourDisplay = new LabeledCounter(p, p + "dots");
        hourDisplay.setPosition(body.getPivotX(), body.height * 0.39f);
        hourDisplay.setTime(88, 88);
        body.addChild(hourDisplay);

        amIndicator = new SpriteNode(p + "am");
        amIndicator.setPosition(body.width * 0.242f, hourDisplay.getPositionY());
        body.addChild(amIndicator);

        hourHand = new SpriteNode(p + "arrow-h");
        hourHand.setPivot(0.5f, 0.9f);
        // All three clock hands share the body's pivot point, and each pivot sits near its tail,
        // so the hands turn around the hub.
        hourHand.setPosition(body.getPivotX(), body.getPivotY());

        minuteHand = new SpriteNode(p + "arrow-m");
        minuteHand.setPivot(0.5f, 0.9375f);
        minuteHand.setPosition(hourHand.getPositionX(), hourHand.getPositionY());

        secondHand = new SpriteNode(p + "arrow-s");
        secondHand.setPivot(0.5f, 0.9787f);
        secondHand.setPosition(hourHand.getPositionX(), hourHand.getPositionY());

        body.addChild(secondHand);
        body.addChild(minuteHand);
        body.addChild(hourHand);

        minuteDisplay = new LabeledCounter(p, p + "dot");
        minuteDisplay.setDigitCount(1);
        minuteDisplay.setPosition(body.width / 2, body.height * 0.57f);
        minuteDisplay.setTime(88, 88);
        body.addChild(minuteDisplay);

        dayLabel = new SpriteNode(p + "day/sa-en");
        dayLabel.setPosition(amIndicator.getPositionX(), minuteDisplay.getPositionY());
        body.addChild(dayLabel);

        border = new SpriteNode(p + "border");
        border.setPosition(body.getPivotX(), body.getPivotY());
        body.addChild(border);

        eyesFrame = new SpriteNode(p + "eyes-frame");
        eyesFrame.setPosition(body.width / 2, body.width / 2);
        eyesFrame.setPivot(0.5f, 1f);
        body.addChild(eyesFrame);

        eyes = new SpriteNode(p + "eyes");
        eyes.setPosition(eyesFrame.width * 0.5f, eyesFrame.height * 0.2f);
        eyesFrame.addChild(eyes);

        blinkEyes = new SpriteNode(p + "eyes-close");
        blinkEyes.setPivot(0.5f, 1f);
        // The closed-eye sprite hangs from the bottom of the eye frame and starts hidden.
        blinkEyes.setPosition(eyesFrame.width * 0.5f, eyesFrame.height);
        blinkEyes.setVisible(false);
        eyesFrame.addChild(blinkEyes);

        indicator = new HubLayer(this);
        indicator.setPivot(0.5f, 0.5f);
        indicator.setPosition(body.width * 0.8045f, body.height * 0.8421f);
        body.addChild(indicator);

        lights = createLights();
        lights.setPivot(0.5f, 1f);
        // The lights' bottom edge lines up with the lower edge of the hub indicator: its center y
        // plus half its height.
        lights.setPosition(body.width * 0.2121f, body.height * 0.8421f + indicator.height / 2);
        body.addChild(lights);

        // Recorded after the eyes are placed, as the origin for the offsets applied in animate.
        eyesBase.set(eyes.getPositionX(), eyes.getPositionY());
    }

    @Override
    public final void animate(float offsetX, float offsetY, float offsetZ) {
        // Eyes follow the offset directly, at 15 units per unit of offset, even while busy.
        eyes.setPosition(eyesBase.x + offsetX * 15f, eyesBase.y + offsetY * 15f - 3);

        if (!busy && body.actionCount <= 0) {
            // Keeps 90% of the rotation and adds -5 times offsetX per call, so a steady offset
            // settles at -50 times offsetX. For example, offsetX 0.2 settles at -10 degrees.
            float eyesAngle = eyesFrame.getRotation() * 0.9f - offsetX * 50f * 0.1f;
            eyesFrame.setRotation(eyesAngle);

            // Settles at -5 times offsetX, for example -1 degree for offsetX 0.2. The sign of this
            // angle decides which hand lifts below.
            float angle = body.getRotation() * 0.7f - offsetX * 0.3f * 5f;

            body.setRotation(angle);

            body.setPosition(body.getPositionX() * 0.7f + (width / 2 - offsetX * width * 0.15f) * 0.3f,
                    body.getPositionY());

            // The wheels shift 7% of the width per unit of offset against the body's 15%, so the
            // body sways further than its base.
            wheels.setPosition(wheels.getPositionX() * 0.7f + (width / 2 - offsetX * width * 0.07f) * 0.3f,
                    wheels.getPositionY());

            // With the body tilted positive (offsetX negative), the left hand eases 15% per call
            // toward 7 - clamp(3 * offsetX) * 165. For offsetX -0.2, that is 7 + 0.6 * 165 = 106
            // degrees. Otherwise it eases back to 7.
            if (angle > 0)
                leftHand.setRotation(leftHand.getRotation() * 0.85f + (7f - MathUtil.clamp(offsetX * 3f, -1f, 1f) * 165f) * 0.15f);
            else leftHand.setRotation(leftHand.getRotation() * 0.85f + 7f * 0.15f);

            // Mirror of the left hand. For offsetX 0.2 and a negative angle, the target is -6 -
            // 0.6 * 165 = -105 degrees, and otherwise the hand returns to -6.
            if (angle < 0)
                rightHand.setRotation(rightHand.getRotation() * 0.85f + (-6f - MathUtil.clamp(offsetX * 3f, -1f, 1f) * 165f) * 0.15f);
            else rightHand.setRotation(rightHand.getRotation() * 0.85f + -6f * 0.15f);
        }
    }

    @Override
    public final void setTime(int hourOfDay, int minute, int second) {
        super.setTime(hourOfDay, minute, second);
        // Folds 13 to 23 onto 1 to 11. Both 0 and 12 stay as they are, and both give a full turn
        // or none, which look the same on the dial.
        if (hourOfDay > 12) hourOfDay = hourOfDay - 12;
        this.seconds = second;
        this.hour = hourOfDay;
        this.minute = minute;

        if (!active) {
            // The hour hand includes minutes: 3:30 gives (180 + 30) / 720 * 360 = 105 degrees. The
            // minute hand includes seconds: 15 min 30 s gives 930 / 3600 * 360 = 93 degrees.
            hourHand.setRotation(((float) (hourOfDay * 60 + minute) / 720) * 360f);
            minuteHand.setRotation(((float) (minute * 60 + second) / 3600) * 360f);
        }
    }

    @Override
    public final void setMillis(long millis) {
        if (!active) {
            // Milliseconds into the current minute drive a continuous sweep. For example, 30500 ms
            // gives 183 degrees.
            int distance = (int) (millis % 60000L);
            secondHand.setRotation(((float) distance / 60000) * 360f);
        }
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        if (active) {
            // The AM indicator is shown only in 12-hour mode.
            hourDisplay.setVisible(true);
            amIndicator.setVisible(!twentyFourHour);

            // Each hand moves down by half the face height plus its own length over 0.5 s, with a
            // horizontal shift of a third of the width scaled by MathUtil.randomSignedUnit(),
            // while spinning. The minute hand spins the opposite way.
            hourHand.addAction(new ParallelAction(new TimedAction[]{new MoveByAction(0.5f, width / 3 * MathUtil.randomSignedUnit(), height / 2 + hourHand.height),
                    new RotateByAction(180f)}));

            minuteHand.addAction(new ParallelAction(new TimedAction[]{new MoveByAction(0.5f, width / 3 * MathUtil.randomSignedUnit(), height / 2 + minuteHand.height),
                    new RotateByAction(-180f)}));

            secondHand.addAction(new ParallelAction(new TimedAction[]{new MoveByAction(0.5f, width / 3 * MathUtil.randomSignedUnit(), height / 2 + secondHand.height),
                    new RotateByAction(180f)}));

        } else {
            hourDisplay.setVisible(false);
            amIndicator.setVisible(false);

            // Cancels any fly-off still running before the hands are put back, so the reset
            // positions are not overwritten.
            hourHand.expireActions();
            minuteHand.expireActions();
            secondHand.expireActions();

            hourHand.setPosition(body.getPivotX(), body.getPivotY());
            minuteHand.setPosition(body.getPivotX(), body.getPivotY());
            secondHand.setPosition(body.getPivotX(), body.getPivotY());

            // Scale starts at 0 so the ScaleAction queued below grows each hand back in. The hands
            // get staggered values of 0.1, 0.2 and 0.25.
            hourHand.setUniformScale(0);
            minuteHand.setUniformScale(0);
            secondHand.setUniformScale(0);

            // Snaps to the cached whole hour and minute, for example hour 3 at 90 degrees. The
            // next setTime call then adds the fractional part.
            hourHand.setRotation((hour / 12f) * 360f);
            minuteHand.setRotation((minute / 60f) * 360f);

            hourHand.addAction(new ScaleAction(0.1f));
            minuteHand.addAction(new ScaleAction(0.2f));
            secondHand.addAction(new ScaleAction(0.25f));
        }
    }

    @Override
    public final boolean show(boolean pin, boolean animate) {
        // When pinning, the eye frame is turned 35 to 55 degrees in a random direction over 0.1 s.
        // This happens before the parent is asked and whether or not it accepts.
        if (pin) {
            int direction = Math.random() > 0.5f ? 1 : -1;
            float offset = (float) (35 + Math.random() * 20);
            eyesFrame.addAction(new RotateAction(0.1f, offset * direction));
        }

        if (super.show(pin, animate)) {
            if (animate) {
                // The target y places the body's lower edge on the bottom of the face, measured
                // from its pivot. The hands return to their rest angles.
                body.addAction(new ParallelAction(new TimedAction[]{
                        new MoveToPositionAction(0.1f, width / 2, height - (body.height - body.getPivotY())),
                        new RotateAction(0.1f, 0)}));
                rightHand.addAction(new RotateAction(0.1f, -6));
                leftHand.addAction(new RotateAction(0.1f, 7));
            } else {
                body.setRotation(0);
                body.setPosition(width / 2, height - (body.height - body.getPivotY()));
                rightHand.setRotation(-6);
                leftHand.setRotation(7);
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean hide(boolean unpin) {
        if (super.hide(unpin)) {
            // Only the body is moved back to the center, and the hands keep their current angles
            // until animate eases them.
            body.addAction(new MoveToPositionAction(0.1f, width / 2, height / 2));
            return true;
        }

        return false;
    }

    @Override
    public final void setTwentyFourHour(boolean mode) {
        super.setTwentyFourHour(mode);
        // The indicator appears only in 12-hour mode and only while the face is active, matching
        // setActive.
        amIndicator.setVisible(!mode && active);
    }

    private SpriteNode border;
    private SpriteNode eyesFrame;
    private SpriteNode eyes;

    private SpriteNode leftHand;
    private SpriteNode rightHand;

    private SpriteNode hourHand;
    private SpriteNode minuteHand;
    private SpriteNode secondHand;

    @Override
    public final void onAdded() {
        super.onAdded();
        // Loops a FrameAnimation over 39 wave frames named by the prefix pattern, with 0.05 as its
        // per-frame value.
        wave.addAction(new RepeatAction(new FrameAnimation(prefix + "wave/%02d", 39, 0.05f)));
    }
}
