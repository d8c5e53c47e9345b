/*
 * Scene node for the step strip: a looping feet animation at the left end, a mark sprite at the
 * right end and two six-digit rows placed against them. The constructor builds the four children,
 * onAdded starts the animation, and layoutChildren places everything from the node's current width
 * and height. setPosition runs layoutChildren every time. A change to compact therefore takes
 * effect only at the next move or an explicit layoutChildren call.
 */
package com.selnoren.roboclock.widget;

import com.selnoren.roboclock.engine.action.RepeatAction;
import com.selnoren.roboclock.engine.action.FrameAnimation;
import com.selnoren.roboclock.scene.node.RectNode;
import com.selnoren.roboclock.scene.node.SpriteNode;

public final class StepCounter extends RectNode {

    private SpriteNode feetSprite;
    private SpriteNode markSprite;
    private float baseline;

    public DigitRow leftDigits;
    public DigitRow rightDigits;

    public boolean compact = false;

    public StepCounter() {
	feetSprite = new SpriteNode("motion/feet/00");
	feetSprite.setPivot(0f, 0.5f);
	addChild(feetSprite);

	markSprite = new SpriteNode("motion/m");
	markSprite.setPivot(1f, 0.5f);
	addChild(markSprite);

	// Both rows keep at most six digits.
	leftDigits = new DigitRow("motion/", 6);
	leftDigits.setValue(0);
	leftDigits.setPivot(0f, 0.5f);
	addChild(leftDigits);

	rightDigits = new DigitRow("motion/", 6);
	rightDigits.setValue(0);
	rightDigits.setPivot(1f, 0.5f);
	addChild(rightDigits);
    }

    @Override
    public final void onAdded() {
	super.onAdded();

	// Frames 00 to 11 at 0.07 seconds each make a 0.84 second loop. It is started only once the
	// scene is added.
	feetSprite.addAction(new RepeatAction(new FrameAnimation("motion/feet/%02d", 11, 0.07f)));
    }

    @Override
    public final void setPosition(float x, float y) {
	super.setPosition(x, y);

	// Every move lays the children out again.
	layoutChildren();
    }

    public final void layoutChildren() {
	// Vertical centre, rounded to a whole pixel.
	baseline = Math.round(height / 2);

	float padding = 0f;
	// Compact mode insets both ends by a quarter of the feet width.
	if (compact) {
	    padding = feetSprite.width / 4;
	}

	feetSprite.setPosition(feetSprite.width / 2 + padding, baseline);

	markSprite.setPosition(width - (feetSprite.width / 2) - padding, baseline);

	// The left digits start right after the feet, and the right digits end at the mark; both
	// positions are rounded.
	leftDigits.setPosition(Math.round(feetSprite.getPositionX() + feetSprite.width), baseline);

	rightDigits.setPosition(Math.round(markSprite.getPositionX() - markSprite.width), baseline);
    }

}
