/*
 * Builds and animates a wheeled robot clock face: a body on a wheel, two hands, eyes in a frame, a
 * looping light strip, a power gauge, and a two-digit counter beside the hour display. The
 * constructor places every part relative to the body's size and stores the resting positions of
 * the hands and eyes. animate tilts the body, turns the hands against it and slides the wheel from
 * motion inputs, but only while idle. show turns the hands to ±90 and moves the body, hide returns
 * everything to rest, and onAdded starts the light strip loop.
 */
package com.selnoren.roboclock.face;

import android.graphics.PointF;

import com.selnoren.roboclock.engine.action.FrameAnimation;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.ParallelAction;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.RotateAction;
import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.DigitRow;
import com.selnoren.roboclock.widget.LabeledCounter;

public final class WheelFace extends ClockFace {
    private SpriteNode leftHand;
    private SpriteNode rightHand;
    private SpriteNode wheel;
    private SpriteNode eyes;
    private SpriteNode eyesFrame;
    private SpriteNode lightStrip;
    private SpriteNode powerFrame;

    private DigitRow dateDisplay;

    public WheelFace(String prefixParam) {
        super(prefixParam);

        body = new SpriteNode(prefixParam + "body");
        // The pivot is set before positioning, and the hands use body.getPivotY() as their y, so
        // changing this pivot also moves the hands.
        body.setPivot(0.5f, 0.526f);
        body.setPosition(width / 2, width / 2);
        addChild(body);

        wheel = new SpriteNode(prefixParam + "wheel");
        wheel.setPivot(0.5f, 1.0f);
        wheel.setPosition(body.getPositionX(), height);
        addChildAt(wheel, -1);

        leftHand = new SpriteNode(prefixParam + "hand-l");
        leftHand.setPivot(0.1176f, 0.0589f);
        // The hands attach at 97.13% and 2.87% of the body width; their pivots, each near one end,
        // set the point they turn around.
        leftHand.setPosition(body.width * 0.9713f, body.getPivotY());
        body.addChildAt(leftHand, -1);

        rightHand = new SpriteNode(prefixParam + "hand-r");
        rightHand.setPivot(0.8824f, 0.0589f);
        rightHand.setPosition(body.width * 0.0287f, body.getPivotY());
        body.addChildAt(rightHand, -1);

        // The first frame, light/00, matches the first name of the loop started in onAdded.
        lightStrip = new SpriteNode(prefixParam + "light/00");
        lightStrip.setPivot(0.5f, 0.970f);
        lightStrip.setPosition(body.width / 2, 0.0f);
        body.addChildAt(lightStrip, -1);

        hourDisplay = new LabeledCounter(prefixParam, prefixParam + "dots");
        hourDisplay.setPosition(Math.round(body.width * 0.41f), Math.round(body.height * 0.525f));
        hourDisplay.setTime(88, 88);
        body.addChild(hourDisplay);

        amIndicator = new SpriteNode(prefixParam + "am");
        amIndicator.setPivot(0, 0);
        amIndicator.setPosition(Math.round(body.width * 0.106f), Math.round(body.height * 0.648f));
        body.addChild(amIndicator);

        // Zero padded to two digits, it shows 88 until setTime writes the seconds into it;
        // dayLabel shares its spot, and setActive shows only one of them.
        dateDisplay = new DigitRow(prefixParam + "s", 2);
        dateDisplay.setMinDigits(2);
        dateDisplay.setPosition(body.width * 0.787f, body.height * 0.482f);
        dateDisplay.setValue(88);
        body.addChild(dateDisplay);

        minuteDisplay = new LabeledCounter(prefixParam, prefixParam + "dot");
        minuteDisplay.setDigitCount(1);
        minuteDisplay.setPosition(hourDisplay.getPositionX(), hourDisplay.getPositionY());
        minuteDisplay.setVisible(false);
        body.addChild(minuteDisplay);

        dayLabel = new SpriteNode(prefixParam + "day/sa-en");
        dayLabel.setPosition(dateDisplay.getPositionX(), dateDisplay.getPositionY());
        dayLabel.setVisible(false);
        body.addChild(dayLabel);

        eyesFrame = new SpriteNode(prefixParam + "eyes-frame");
        eyesFrame.setPosition(body.width / 2, body.height * 0.265f);
        body.addChild(eyesFrame);

        eyes = new SpriteNode(prefixParam + "eyes");
        eyes.setPosition(eyesFrame.getPositionX(), eyesFrame.getPositionY());
        body.addChild(eyes);

        blinkEyes = new SpriteNode(prefixParam + "eyes-close");
        blinkEyes.setPosition(eyesFrame.getPositionX(), eyesFrame.getPositionY());
        blinkEyes.setVisible(false);
        body.addChild(blinkEyes);

        powerFrame = new SpriteNode(prefixParam + "power-frame");
        powerFrame.setPivot(0, 1);
        powerFrame.setPosition(Math.round(body.width * 0.1066f), Math.round(body.height * 0.9483f));
        body.addChild(powerFrame);

        // The gauge changes in width: it is 52 by 12 at scale 1, and GoldGlow.setScale sets the
        // width to 52 times the scale.
        indicator = new GoldGlow(this);
        indicator.setPivot(0, 0.5f);
        indicator.setPosition(6, powerFrame.height / 2);
        indicator.setSize(52, 12);
        powerFrame.addChild(indicator);

        lights = createLights();
        lights.setPosition(body.width * 0.795f, body.height * 0.6078f);
        body.addChild(lights);

        // Captured after all placement as the base for animate, show and hide; the fields exist
        // here because field initializers run before this constructor body.
        rightHandOrigin.set(rightHand.getPositionX(), rightHand.getPositionY());
        leftHandOrigin.set(leftHand.getPositionX(), leftHand.getPositionY());
        eyesOrigin.set(eyes.getPositionX(), eyes.getPositionY());
    }

    private final PointF leftHandOrigin = new PointF();
    private final PointF rightHandOrigin = new PointF();
    private final PointF eyesOrigin = new PointF();

    @Override
    public final void animate(float rot, float dy, float dr) {
        // Only x follows the input, 11 units per unit of rot; y stays put.
        eyes.setPosition(eyesOrigin.x + rot * 11.0f, eyes.getPositionY());
        // Runs only when not busy and the body has no queued actions, so show and hide motion is
        // never overwritten. The tilt keeps 70% of the old angle and adds 30% of 20*rot, with no
        // clamp; e.g. old 0 and rot 1 give 6.
        if (!busy) {
            if (body.actionCount <= 0) {
                final float r = body.getRotation() * 0.7f + rot * 20.0f * 0.3f;
                // The hands turn against the body, and each stops following once r passes 9 on its
                // side; e.g. r 10 sets only the left hand, to -10, and the right keeps its last
                // angle.
                if (r < 9.0f) rightHand.setRotation(-r);
                if (r > -9.0f) leftHand.setRotation(-r);
                // The wheel's x moves halfway toward the body x minus 40% of the wheel width per
                // unit of rot; e.g. rot 1 with a wheel 100 wide targets 40 left of the body.
                wheel.setPosition(
                        wheel.getPositionX() * 0.5f +
                                0.5f * (body.getPositionX() - rot * wheel.width * 0.4f),
                        wheel.getPositionY());
                body.setRotation(r);
            }
        }
    }

    @Override
    public final void setTime(int hour, int mins, int secs) {
        super.setTime(hour, mins, secs);
        // This counter shows the seconds value.
        dateDisplay.setValue(secs);
    }

    @Override
    public final void setActive(boolean mode) {
        super.setActive(mode);
        // Hidden in active mode, where dayLabel takes its spot.
        if (mode) dateDisplay.setVisible(false);
        else dateDisplay.setVisible(true);
    }

    @Override
    public final boolean show(boolean pin, boolean animate) {
        if (!super.show(pin, animate)) return false;
        if (animate) {
            // The body straightens and moves to a y derived from the face height, the body height
            // and its pivot, both with easing 0.1.
            body.addAction(
                    new ParallelAction(new TimedAction[]{
                            new MoveToPositionAction(easing,
                                    body.getPositionX(), height - body.height + body.getPivotY()),
                            new RotateAction(easing, 0)
                    })
            );
            // With easing 0.2 the hands turn to -90 and 90 and shift by height/1.5 in x, outward
            // from each other, and by width/2 in y.
            leftHand.addAction(new ParallelAction(new TimedAction[]{
                    new RotateAction(easing * 2.0f, -90.0f),
                    new MoveToPositionAction(easing * 2.0f,
                            leftHandOrigin.x - leftHand.height / 1.5f, leftHandOrigin.y + leftHand.width / 2)
            }));
            rightHand.addAction(new ParallelAction(new TimedAction[]{
                    new RotateAction(easing * 2.0f, 90.0f),
                    new MoveToPositionAction(easing * 2.0f,
                            rightHandOrigin.x + rightHand.height / 1.5f, rightHandOrigin.y + rightHand.width / 2)
            }));
        } else {
            // Without animation, the same end pose is set at once.
            body.setPosition(body.getPositionX(), height - body.height + body.getPivotY());
            body.setRotation(0);
            leftHand.setRotation(-90.0f);
            leftHand.setPosition(
                    leftHandOrigin.x - leftHand.height / 1.5f, leftHandOrigin.y + leftHand.width / 2);
            rightHand.setRotation(90.0f);
            rightHand.setPosition(
                    rightHandOrigin.x + rightHand.height / 1.5f, rightHandOrigin.y + rightHand.width / 2);
        }
        return true;
    }

    @Override
    public final boolean hide(final boolean unpin) {
        // Returns false if ClockFace.hide refuses; otherwise the body goes back to the face
        // centre, (160, 160) at size 320, and both hands go back to their rest position at angle
        // 0.
        if (!super.hide(unpin)) return false;
        body.addAction(new MoveToPositionAction(easing, width * 0.5f, height * 0.5f));
        leftHand.addAction(new ParallelAction(new TimedAction[]{
                new RotateAction(easing, 0.0f),
                new MoveToPositionAction(easing, leftHandOrigin.x, leftHandOrigin.y)}));
        rightHand.addAction(new ParallelAction(new TimedAction[]{
                new RotateAction(easing, 0.0f),
                new MoveToPositionAction(easing, rightHandOrigin.x, rightHandOrigin.y)}));
        return true;
    }

    @Override
    public final void onAdded() {
        super.onAdded();
        // Loops the zero-padded frames light/00, light/01 and so on from the moment the face is
        // added.
        lightStrip.addAction(new RepeatAction(
                new FrameAnimation(prefix + "light/%02d", 30, 0.05f)
        ));
    }
}
