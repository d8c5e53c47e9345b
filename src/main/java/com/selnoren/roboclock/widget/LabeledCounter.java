/*
 * Shows two numbers with a separator sprite between them. setTime updates both digit rows and
 * sizes the node to their combined width and the separator's height. It then places the children
 * left to right, and setPosition repeats that layout.
 */
package com.selnoren.roboclock.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.selnoren.roboclock.scene.node.Node;
import com.selnoren.roboclock.scene.node.SpriteNode;

public final class LabeledCounter extends Node {
    private DigitRow    firstDigits;
    private DigitRow    secondDigits;
    private SpriteNode separator;

    public LabeledCounter(String digits, String mark) {
        firstDigits = new DigitRow(digits, 2);
        secondDigits = new DigitRow(digits, 2);
        separator = new SpriteNode(mark);

        firstDigits.setPivot(0, 0);
        secondDigits.setPivot(0, 0);
        separator.setPivot(0, 0);
    }

    private void layoutChildren() {
        float x = 0;

        // With a first row 10 wide and a separator 4 wide, the separator sits at x 10 and the
        // second row at x 14.
        firstDigits.setPosition(x, 0);
        x += firstDigits.width;

        separator.setPosition(x, 0);
        x += separator.width;

        secondDigits.setPosition(x, 0);
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);

        layoutChildren();
    }

    public final void setTime(int first, int second) {
        firstDigits.setValue(first);
        secondDigits.setValue(second);

        setWidth(firstDigits.width + secondDigits.width + separator.width);
        setHeight(separator.height);

        layoutChildren();
    }

    @Override
    public final void drawSelf(Canvas canvas, Paint paint, float top, float left) {
        // Children are drawn at fixed offsets from the origin, the same ones layoutChildren
        // assigns.
        firstDigits.drawSelf(canvas, paint, 0, 0);
        separator.drawSelf(canvas, paint, 0, firstDigits.width);
        secondDigits.drawSelf(canvas, paint, 0, firstDigits.width + separator.width);
    }

    public final void setDigitCount(int digits) {
        // The second row always pads to two digits, and digits must not exceed the rows' two-digit
        // limit; with 1, setTime(5, 7) shows 5 and 07.
        firstDigits.setMinDigits(digits);
        secondDigits.setMinDigits(2);
    }
    
}
