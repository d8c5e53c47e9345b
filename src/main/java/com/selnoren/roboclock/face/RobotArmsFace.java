/*
 * Builds and animates a robot clock face with a body carrying arms, a head with eyes and antennae,
 * digit displays, a power gauge and lights, all riding on a tread frame. The constructor lays out
 * the sprite tree and records the arms' and eyes' rest positions. animate eases the body, head and
 * tread frame toward a tilt offset and sets swingSpeed, which update turns into tread frame
 * changes. show and hide move the parts between a raised pose and the rest positions, and onAdded
 * starts the antennae wobbling. The swing easing in animate is skipped while the face is busy or
 * the body is running actions, so it does not fight the show and hide motions.
 */
package com.selnoren.roboclock.face;

import android.graphics.PointF;

import com.selnoren.roboclock.engine.MathUtil;
import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.engine.action.DelayAction;
import com.selnoren.roboclock.engine.action.DurationAction;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.ParallelAction;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.RotateAction;
import com.selnoren.roboclock.engine.action.SequenceAction;
import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.Frame;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.DigitRow;
import com.selnoren.roboclock.widget.LabeledCounter;

import java.util.Locale;

public final class RobotArmsFace extends ClockFace {
    private final PointF rightArmBase = new PointF();
    private final PointF leftArmBase = new PointF();
    private final PointF headBase = new PointF();

    private SpriteNode rightArm;
    private SpriteNode leftArm;
    private SpriteNode tracks;
    private SpriteNode trackFrame;
    private SpriteNode head;
    private SpriteNode headEyes;
    private SpriteNode leftAnt;
    private SpriteNode rightAnt;
    private DigitRow secondsDisplay;
    private SpriteNode powerFrame;

    public RobotArmsFace(String p) {
        super(p);

        body = new SpriteNode(p + "body");
        body.setPosition(width / 2, height / 2);
        addChild(body);

        // Shared vertical level, 37.5% down the body, for both arm joints and the hour display.
        float arms = body.height * 0.375f;

        rightArm = new SpriteNode(p + "hand");
        // The pivot sits near the top outer corner of the hand sprite, so rotations swing the arm
        // about its shoulder. The right arm reuses the same sprite mirrored with flipX and is
        // anchored at the body's right edge.
        rightArm.setPivot(0.88f, 0.05f);
        rightArm.setPosition(body.width, arms);
        rightArm.flipX();
        body.addChildAt(rightArm, -1);

        leftArm = new SpriteNode(p + "hand");
        leftArm.setPivot(0.88f, 0.05f);
        leftArm.setPosition(0, arms);
        body.addChildAt(leftArm, -1);

        trackFrame = new SpriteNode(p + "tracks-frame");
        // With its pivot on the bottom center, the tread frame stands on the face's bottom edge,
        // and its x later follows the body in animate.
        trackFrame.setPosition(body.getPositionX(), height);
        trackFrame.setPivot(0.5f, 1f);
        addChildAt(trackFrame, -1);

        tracks = new SpriteNode(p + "tracks");
        tracks.setPosition(trackFrame.width * 0.5f, trackFrame.height * 0.6f);
        trackFrame.addChild(tracks);

        hourDisplay = new LabeledCounter(p, p + "dots");
        hourDisplay.setPosition(body.width * 0.372f, arms);
        hourDisplay.setTime(88, 88);
        body.addChild(hourDisplay);

        amIndicator = new SpriteNode(p + "am");
        amIndicator.setPosition(body.width * 0.852f, body.height * 0.46499997f);
        body.addChild(amIndicator);

        secondsDisplay = new DigitRow(p + "s", 2);
        secondsDisplay.setMinDigits(2);
        // Placed at the AM indicator's x and at the top edge of the hour display (its center y
        // minus half its height). The top-center pivot hangs the digits down from there.
        secondsDisplay.setPosition(amIndicator.getPositionX(),
                hourDisplay.getPositionY() - hourDisplay.height / 2);
        secondsDisplay.setPivot(0.5f, 0);
        secondsDisplay.setValue(88);
        body.addChild(secondsDisplay);

        // This minute display and the day label below are created hidden, stacked on the hour and
        // seconds positions.
        minuteDisplay = new LabeledCounter(p, p + "dot");
        minuteDisplay.setDigitCount(1);
        minuteDisplay.setPosition(hourDisplay.getPositionX(), hourDisplay.getPositionY());
        minuteDisplay.setVisible(false);
        body.addChild(minuteDisplay);

        dayLabel = new SpriteNode(p + "day/sa-en");
        dayLabel.setPosition(secondsDisplay.getPositionX(), secondsDisplay.getPositionY());
        dayLabel.setPivot(0.5f, 0);
        dayLabel.setVisible(false);
        body.addChild(dayLabel);

        head = new SpriteNode(p + "head");
        // The pivot is five sixths of the way down the head, and the head is placed at the top
        // center of the body, so a head rotation tilts it about a point near its base.
        head.setPivot(0.5f, 0.8333333f);
        head.setPosition(body.width / 2, 0);
        body.addChildAt(head, -1);

        headEyes = new SpriteNode(p + "eyes");
        headEyes.setPosition(head.width / 2, head.height * 0.307f);
        head.addChild(headEyes);

        blinkEyes = new SpriteNode(p + "eyes-close");
        blinkEyes.setPosition(headEyes.getPositionX(), headEyes.getPositionY());
        blinkEyes.setVisible(false);
        head.addChild(blinkEyes);

        leftAnt = new SpriteNode(p + "ant-left");
        // Each antenna's pivot is near the end that meets the head (0.904 on the left and 0.096 on
        // the right), so the wobble in onAdded rotates them about their roots.
        leftAnt.setPosition(0, head.height * 0.29400003f);
        leftAnt.setPivot(0.904f, 0.5f);

        rightAnt = new SpriteNode(p + "ant-right");
        rightAnt.setPosition(head.width, leftAnt.getPositionY());
        rightAnt.setPivot(0.096f, 0.5f);

        head.addChildAt(leftAnt, -1);
        head.addChildAt(rightAnt, -1);

        powerFrame = new SpriteNode(p + "power-frame");
        // Anchored bottom-left at 3.7% across and 92.8% down the body.
        powerFrame.setPivot(0, 1);
        powerFrame.setPosition(body.width * 0.037f, body.height * 0.928f);
        body.addChild(powerFrame);

        indicator = new ArmsPowerLayer(this);
        indicator.setPivot(1, 0.5f);
        // With the pivot on the bar's right middle, its right end stays at x 58. A full 48-wide
        // bar therefore reaches back to x 10, and a narrower one shrinks toward the right end.
        indicator.setPosition(58f, powerFrame.height / 2);
        indicator.setSize(48, 12);
        powerFrame.addChild(indicator);

        lights = createLights();
        lights.setPosition(body.width * 0.852f, body.height * 0.581f);
        body.addChild(lights);

        // Captured after every part is placed. show and hide move the arms relative to these
        // points, and animate offsets the eyes from headBase.
        leftArmBase.set(leftArm.getPositionX(), leftArm.getPositionY());
        rightArmBase.set(rightArm.getPositionX(), rightArm.getPositionY());
        headBase.set(headEyes.getPositionX(), headEyes.getPositionY());

        trackFrames = new Frame[20];

        int f = 0;
        // Loads 20 tread frames named tracks/00 through tracks/19; f always equals i.
        for (int i = 0; i < 20; i++, f++) {
            trackFrames[i] = TextureCache.getInstance().getFrame(
                    String.format(Locale.US, p + "tracks/%02d", f));
        }
    }

    private Frame[] trackFrames;
    private int trackIndex;
    private float trackOffset = 0f;
    /**
     * Written by animate, read by update to turn tread frames, and reset to zero by show.
     */
    private float swingSpeed;

    @Override
    public final void update(float delta) {
        super.update(delta);

        // Converts swing into frames per tick. For example, a swingSpeed of 0.2 over a delta of
        // 0.016 advances 0.32 frames.
        float speed = swingSpeed * 100f * delta;
        float x = (trackOffset + speed);

        // wrap the offset back into the range of valid frame indices
        while (x >= trackFrames.length || x < 0) {
            // Steps by the whole frame count against the direction of motion. For example, 19.8 +
            // 0.32 = 20.12 wraps to 0.12, and 0.1 - 0.32 = -0.22 wraps to 19.78, so the loop
            // leaves x in [0, 20).
            x += (speed > 0 ? -1 : 1) * trackFrames.length;
        }

        trackOffset = x;
        // Truncation keeps the index in 0 to 19. The sprite frame is only swapped when the integer
        // part changes, so several slow ticks can show the same frame.
        int offset = (int) trackOffset;
        if (offset != trackIndex) {
            trackIndex = offset;
            tracks.setFrame(trackFrames[trackIndex]);
        }
    }

    @Override
    public final void animate(float offsetX, float offsetY, float offsetZ) {
        // Eyes track the offset on every call, even while busy: 10 units per unit of offset,
        // raised by 3.
        headEyes.setPosition(headBase.x + offsetX * 10f, headBase.y + offsetY * 10f - 3);

        if (!busy && body.actionCount <= 0) {
            // Exponential easing: keeps 60% of the current rotation and adds 40% of offsetX times
            // 10. From rest with offsetX 0.5, the rotation goes to 2.0 degrees, then 3.2, and
            // settles toward 5.
            float angle = body.getRotation() * 0.6f + offsetX * 0.4f * 10f;
            body.setRotation(angle);

            // Eases 30% per call toward the center, shifted by 10% of the width per unit of offset
            // against its sign.
            float pos = body.getPositionX() * 0.7f + (width / 2 - offsetX * width * 0.1f) * 0.3f;
            body.setPosition(pos, body.getPositionY());

            // The head target is clamped to ±21 degrees before easing, so a large offset cannot
            // twist the neck further than that.
            float neck = head.getRotation() * 0.6f + MathUtil.clamp(-offsetX * 30f,
                    -21f, 21f) * 0.4f;
            head.setRotation(neck);

            // Keeps the treads directly under the body as it sways.
            trackFrame.setPosition(body.getPositionX(), trackFrame.getPositionY());

            // Offsets within ±0.06 count as zero, which lets swingSpeed decay and the treads stop
            // when the device is nearly level.
            float swingSpeedOffset = Math.abs(offsetX) > 0.06f ? offsetX : 0;
            swingSpeed = swingSpeed * 0.7f + swingSpeedOffset * 0.3f;

            // Only one arm is rotated per call, chosen by the sign of the tilt, and the other
            // keeps whatever rotation it last had. A tilt of exactly zero leaves both arms
            // unchanged.
            float tiltOffset = body.getRotation() * 1.6f;

            if (tiltOffset < 0) leftArm.setRotation(-tiltOffset);
            if (tiltOffset > 0) rightArm.setRotation(-tiltOffset);
        }
    }

    @Override
    public final void setTime(int hourOfDay, int minute, int second) {
        super.setTime(hourOfDay, minute, second);
        // The seconds digits are fed here, while the parent handles the hour and minute displays.
        secondsDisplay.setValue(second);
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        // The seconds display shows only while the face is inactive.
        if (active) {
            secondsDisplay.setVisible(false);
        } else {
            secondsDisplay.setVisible(true);
        }
    }

    @Override
    public final boolean show(boolean pin, boolean animate) {
        if (super.show(pin, animate)) {
            if (animate) {
                // Over 0.1 s the body drops toward the bottom of the face and straightens. The
                // arms then rotate ±90 degrees over 0.2 s, shifted inward by two thirds of their
                // length and down by half their width, reaching the raised pose.
                body.addAction(new ParallelAction(new TimedAction[]{
                        new MoveToPositionAction(0.1f, width / 2,
                                height - (body.height - body.getPivotY()) * 2.28f),
                        new RotateAction(0.1f, 0)}));

                trackFrame.addAction(new MoveToPositionAction(0.1f, width / 2, trackFrame.getPositionY()));
                head.addAction(new ParallelAction(new TimedAction[]{
                        new MoveToPositionAction(0.1f, head.getPositionX(), head.height * 0.2f),
                        new RotateAction(0.1f, 0)}));

                rightArm.addAction(new ParallelAction(new TimedAction[]{
                        new RotateAction(0.2f, -90),
                        new MoveToPositionAction(0.2f,
                                rightArmBase.x - rightArm.height / 1.5f,
                                rightArmBase.y + rightArm.width / 2)}));

                leftArm.addAction(new ParallelAction(new TimedAction[]{
                        new RotateAction(0.2f, 90),
                        new MoveToPositionAction(0.2f,
                                leftArmBase.x + leftArm.height / 1.5f,
                                leftArmBase.y + leftArm.width / 2)}));

            } else {
                // Without animation, the same end pose is applied at once, with the same offsets
                // as the animated branch.
                body.setRotation(0);
                body.setPosition(width / 2, height - (body.height - body.getPivotY()) * 2.28f);
                trackFrame.setPosition(width / 2, trackFrame.getPositionY());
                head.setPosition(head.getPositionX(), head.height * 0.2f);
                head.setRotation(0);

                rightArm.setPosition(
                        rightArmBase.x - rightArm.height / 1.5f,
                        rightArmBase.y + rightArm.width / 2);
                rightArm.setRotation(-90);

                leftArm.setPosition(
                        leftArmBase.x + leftArm.height / 1.5f,
                        leftArmBase.y + leftArm.width / 2);
                leftArm.setRotation(90);
            }

            // Stops tread motion so update stays on the current frame until animate builds new
            // swing.
            swingSpeed = 0;
            return true;
        }
        // Poses are only changed when the parent accepts the show, and its result is passed
        // through.
        return false;
    }

    @Override
    public final boolean hide(boolean unpin) {
        if (super.hide(unpin)) {
            // Returns the body to the center, the head to y 0 and the arms to their recorded rest
            // points and angle 0. Only positions and these rotations are animated here.
            body.addAction(new MoveToPositionAction(0.1f, width / 2, height / 2));
            head.addAction(new ParallelAction(new TimedAction[]{
                    new MoveToPositionAction(0.1f, head.getPositionX(), 0),
                    new RotateAction(0.1f, 0)}));

            rightArm.addAction(new ParallelAction(new TimedAction[]{
                    new RotateAction(0.1f, 0),
                    new MoveToPositionAction(0.1f, rightArmBase.x, rightArmBase.y)}));

            leftArm.addAction(new ParallelAction(new TimedAction[]{
                    new RotateAction(0.1f, 0),
                    new MoveToPositionAction(0.1f, leftArmBase.x, leftArmBase.y)}));

            return true;
        }

        return false;
    }

    @Override
    public final void onAdded() {
        super.onAdded();
        // Each antenna swings between 30 and -30 degrees over 3 s per leg. The right one's
        // sequence adds a 0.2 s delay on every repeat, giving a 6.2 s cycle against the left's 6
        // s, so the two drift in and out of step.
        leftAnt.addAction(new RepeatAction(new SequenceAction(new DurationAction[]{
                new RotateAction(3, 30),
                new RotateAction(3, -30)
        })));

        rightAnt.addAction(new RepeatAction(new SequenceAction(new DurationAction[]{
                new DelayAction(0.2f),
                new RotateAction(3, 30),
                new RotateAction(3, -30)
        })));
    }
}
