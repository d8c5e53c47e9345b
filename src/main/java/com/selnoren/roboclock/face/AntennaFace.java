/*
 * Builds and animates a robot clock face with a body, two antennas, two feet, blinking eyes, a
 * turning arrow and a power gauge, all as sprite nodes on the 320 by 320 face. The constructor
 * places every part and records the resting positions of the eyes and feet. animate then eases the
 * eyes, antennas, body tilt and feet toward targets computed from motion inputs. show and hide
 * queue actions that offset the body and feet by 28 or return them to rest. Time, date and
 * indicator values flow in through ClockFace, and setMillis turns the arrow once per minute.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.selnoren.roboclock.engine.action.FrameAnimation;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.ParallelAction;
import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.RotateAction;
import com.selnoren.roboclock.engine.action.TimedAction;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.LabeledCounter;

public final class AntennaFace extends ClockFace {
    private SpriteNode leftAnt;
    private SpriteNode rightAnt;
    private SpriteNode leftFoot;
    private SpriteNode rightFoot;

    private SpriteNode feet;
    private SpriteNode eyes;
    private SpriteNode arrow;
    private SpriteNode powerFrame;

    private int lastTick = 0;

    public AntennaFace(String prefixParam) {
        super(prefixParam);

        // overlayPaint is declared below, but Java runs field initializers before this constructor
        // body, so it already exists here; drawSelf fills with this black.
        overlayPaint.setColor(Color.BLACK);
        overlayPaint.setStyle(Paint.Style.FILL);

        body = new SpriteNode(prefixParam + "body");
        // With the 320 by 320 size from ClockFace this puts the body at (160, 160); width serves
        // for both axes, which matches height only while the face is square.
        body.setPosition(width / 2, width / 2);
        addChild(body);

        leftFoot = new SpriteNode(prefixParam + "foot");
        leftFoot.setPivot(1.0f, 1.0f);
        // The feet sit on the bottom edge, 28.5% of the body width either side of its centre; the
        // right one is a mirrored copy of the same texture.
        leftFoot.setPosition(body.getPositionX() - body.width * 0.285f, height);
        addChildAt(leftFoot, -1);

        rightFoot = new SpriteNode(prefixParam + "foot");
        rightFoot.setPivot(1.0f, 1.0f);
        rightFoot.setPosition(body.getPositionX() + body.width * 0.285f, height);
        rightFoot.flipX();
        addChildAt(rightFoot, -1);

        feet = new SpriteNode(prefixParam + "feet");
        feet.setPivot(0.5f, 1.0f);
        feet.setPosition(width / 2, height);
        addChildAt(feet, 0);

        // The antennas are attached to the body rather than the face; their start angles of -30
        // and 35 are later eased by animate.
        leftAnt = new SpriteNode(prefixParam + "ant-left");
        leftAnt.setPosition(100, 60);
        leftAnt.setPivot(0.5f, 1.0f);
        leftAnt.setRotation(-30);
        body.addChildAt(leftAnt, -1);

        rightAnt = new SpriteNode(prefixParam + "ant-right");
        rightAnt.setPosition(220, 60);
        rightAnt.setPivot(0.5f, 1.0f);
        rightAnt.setRotation(35);
        body.addChildAt(rightAnt, -1);

        arrow = new SpriteNode(prefixParam + "arrow");
        arrow.setPosition(body.width / 2, body.height * 0.75f);
        body.addChild(arrow);

        eyes = new SpriteNode(prefixParam + "eyes");
        eyes.setPosition(body.width / 2, body.height * 0.261f);
        body.addChild(eyes);

        blinkEyes = new SpriteNode(prefixParam + "eyes-close");
        blinkEyes.setPosition(eyes.getPositionX(), eyes.getPositionY());
        blinkEyes.setVisible(false);
        body.addChild(blinkEyes);

        // Shows 88 and 88 until the first setTime; minuteDisplay takes the same spot and setActive
        // shows only one of the two.
        hourDisplay = new LabeledCounter(prefixParam, prefixParam + "dots");
        hourDisplay.setPosition(body.width / 2, body.height / 2);
        hourDisplay.setTime(88, 88);
        body.addChild(hourDisplay);

        powerFrame = new SpriteNode(prefixParam + "power-frame");
        powerFrame.setPosition(285, 277);
        powerFrame.setPivot(0.5f, 1.0f);
        addChildAt(powerFrame, 10);

        // At scale 1 the gauge's size of 12 by 38 matches AmberGlow.setScale, which recomputes the
        // height as 38 times the scale.
        indicator = new AmberGlow(this);
        indicator.setPivot(0.5f, 1.0f);
        indicator.setPosition(powerFrame.width * 0.5f, 50);
        indicator.setSize(12, 38);
        powerFrame.addChild(indicator);

        // Three extra light sprites blink over this base sprite; see BlinkingLights.
        lights = createLights();
        lights.setPosition(99, 214);
        body.addChild(lights);

        amIndicator = new SpriteNode(prefixParam + "am");
        amIndicator.setPosition(84, hourDisplay.getPositionY());
        body.addChild(amIndicator);

        minuteDisplay = new LabeledCounter(prefixParam, prefixParam + "dot");
        minuteDisplay.setDigitCount(1);
        minuteDisplay.setPosition(hourDisplay.getPositionX(), hourDisplay.getPositionY());
        body.addChild(minuteDisplay);
        minuteDisplay.setVisible(false);

        dayLabel = new SpriteNode(prefixParam + "day/sa-en");
        dayLabel.setPosition(84, minuteDisplay.getPositionY());
        body.addChild(dayLabel);

        // Captured only after all placement, as the base for the offsets in animate, show and
        // hide; the PointF fields already exist because field initializers run before this body.
        eyesOrigin.set(eyes.getPositionX(), eyes.getPositionY());
        leftFootOrigin.set(leftFoot.getPositionX(), leftFoot.getPositionY());
        rightFootOrigin.set(rightFoot.getPositionX(), rightFoot.getPositionY());
    }

    private final PointF eyesOrigin = new PointF();
    private final PointF leftFootOrigin = new PointF();
    private final PointF rightFootOrigin = new PointF();

    private final Paint overlayPaint = new Paint();

    @Override
    public final void animate(final float rot, final float dy, final float dr) {
        // The eyes shift 8 units per unit of input from rest, e.g. rot 0.5 moves them 4 along x.
        eyes.setPosition(eyesOrigin.x + rot * 8.0f, eyesOrigin.y + dy * 8.0f);
        // Each antenna moves halfway from its current angle to a target on every call, so it
        // settles smoothly. Unpinned or frozen, the left target is -30 - 60*dr + 20*rot clamped to
        // [-100, 0]; e.g. dr 1 and rot 0 give -90, while dr -1 gives 30, clamped to 0.
        if (frozen || !pinned) {
            leftAnt.setRotation(0.5f * leftAnt.getRotation() +
                    0.5f * Math.min(0.0f, Math.max(-100.0f, -30.0f - dr * 60.0f + rot * 20.0f)));
            rightAnt.setRotation(0.5f * rightAnt.getRotation() +
                    0.5f * (20.0f + dr * 60.0f - dy * 20.0f));
        } else {
            // Pinned and not frozen, the targets stay near -90 and 90, moving only 10 per unit of
            // dr and 5 per unit of dy.
            leftAnt.setRotation(0.5f * leftAnt.getRotation() +
                    0.5f * (-90.0f - dr * 10.0f + dy * 5.0f));
            rightAnt.setRotation(0.5f * rightAnt.getRotation() +
                    0.5f * (90.0f + dr * 10.0f - dy * 5.0f));
        }

        // Skipped while busy, so the show and hide actions own the body and feet. The tilt keeps
        // 70% of the old angle and adds 30% of 20*rot, clamped to ±12.5; e.g. old 0 and rot 1 give
        // 6, moving the left foot by -12 in y and the right by +12.
        if (!busy) {
            final float r = Math.min(12.5f, Math.max(-12.5f,
                    body.getRotation() * 0.7f + rot * 20.0f * 0.3f));
            body.setRotation(r);
            leftFoot.setPosition(leftFootOrigin.x, leftFootOrigin.y - r * 2);
            rightFoot.setPosition(rightFootOrigin.x, rightFootOrigin.y + r * 2);
        }
    }

    @Override
    public final void setTime(int hour, int mins, int secs) {
        super.setTime(hour, mins, secs);
        lastTick = secs;
    }

    @Override
    public final void setMillis(long msec) {
        // Maps the position within the current minute to a full turn: 15000 ms past the minute
        // gives 90 degrees. A negative msec keeps its sign through % and gives a negative angle.
        arrow.setRotation((msec % 60000) / 60000.0f * 360.0f);
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
    }

    @Override
    public final void drawSelf(Canvas canvas, Paint paint, float top, float left) {
        super.drawSelf(canvas, paint, top, left);

        // Fills a strip a fifth of the face high right below the face.
        overlayPaint.setColorFilter(paint.getColorFilter());
        // Together with the filter copied above, matching anti-aliasing keeps the strip looking
        // like the face drawn with the caller's paint.
        overlayPaint.setAntiAlias(paint.isAntiAlias());
        // With a face 320 high, the strip runs from top+320 to top+384.
        canvas.drawRect(left, top + height, left + width, height + top + height / 5.0f, overlayPaint);
    }

    @Override
    public final boolean show(boolean pin, boolean animate) {
        // ClockFace.show returns false while busy, and then nothing moves; otherwise it has
        // already dropped the body's queued actions, so these start fresh.
        if (!super.show(pin, animate)) return false;

        if (animate) {
            // The body straightens and moves to the centre x and to y of 28 plus half its width,
            // both with easing 0.1; the feet follow with the same 28 offset from rest.
            body.addAction(
                    new ParallelAction(new TimedAction[]{
                            new RotateAction(easing, 0),
                            new MoveToPositionAction(easing, width * 0.5f,
                                    28.0f + body.width * 0.5f)
                    })
            );
            leftFoot.addAction(
                    new MoveToPositionAction(easing, leftFootOrigin.x, leftFootOrigin.y + 28.0f));
            rightFoot.addAction(
                    new MoveToPositionAction(easing, rightFootOrigin.x, rightFootOrigin.y + 28.0f));
            // Antennas swing only on a pin request for a face that is not frozen: each gets a
            // random easing below 0.1 and a target between 115 and 120 in size, negative for the
            // left one.
            if (pin && !frozen) {
                leftAnt.addAction(new RotateAction((float) (easing * Math.random()), (float)(-115.0 - 5.0 * Math.random())));
                rightAnt.addAction(new RotateAction((float) (easing * Math.random()), (float)(115.0 + 5.0 * Math.random())));
            }

        } else {
            // Without animation, the same end pose is set at once.
            body.setRotation(0);
            body.setPosition(width * 0.5f, 28.0f + body.width * 0.5f);
            leftFoot.setPosition(leftFootOrigin.x, leftFootOrigin.y + 28.0f);
            rightFoot.setPosition(rightFootOrigin.x, rightFootOrigin.y + 28.0f);
        }

        return true;
    }

    @Override
    public final boolean hide(final boolean unpin) {
        // Returns false when ClockFace.hide refuses, e.g. when pinned without unpin or when not
        // shown. On success busy clears after a short delay, while these actions bring the body
        // back to (160, 160) on a 320 face and the feet back to rest.
        if (!super.hide(unpin)) return false;
        body.addAction(new MoveToPositionAction(easing, width * 0.5f, height * 0.5f));
        leftFoot.addAction(new MoveToPositionAction(easing,
                leftFootOrigin.x, leftFootOrigin.y));
        rightFoot.addAction(new MoveToPositionAction(easing,
                rightFootOrigin.x, rightFootOrigin.y));
        return true;
    }

    @Override
    public final void onAdded() {
        super.onAdded();
        // Both feet loop the same frame animation, named from the zero-padded pattern foot/00,
        // foot/01 and so on; it starts when the face is added, after ClockFace starts blinking.
        rightFoot.addAction(
                new RepeatAction(
                        new FrameAnimation(prefix + "foot/%02d", 29, 0.06f)
                )
        );
        leftFoot.addAction(
                new RepeatAction(
                        new FrameAnimation(prefix + "foot/%02d", 29, 0.06f)
                )
        );
    }

}
