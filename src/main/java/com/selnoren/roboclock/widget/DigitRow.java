/*
 * Draws a non-negative integer as a row of digit frames. setValue and setMinDigits both go through
 * setText and updateSize. These reformat the text, cache the frame for each character and
 * recompute the node size, and drawSelf then draws the cached frames left to right. All ten digit
 * frames are looked up when the row is built, so they must be in TextureCache by then.
 */
package com.selnoren.roboclock.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.scene.node.Frame;
import com.selnoren.roboclock.scene.node.Node;

import java.util.Locale;

/**
 * Row of digit frames showing a number, zero-padded to a minimum and cut to a maximum number of digits.
 */
public final class DigitRow extends Node {
    private boolean showBounds = false;

    private int value = -1;

    private String text = "";
    private String rawText = "";

    private Frame[] digits;
    private Frame[] shownDigits;
    private RectF bounds = new RectF();

    private int minDigits = 1;
    private int maxDigits = 2;

    public DigitRow(String framePrefix, int maxDigits) {
        digits = new Frame[10];

        for (int i = 0; i < 10; i++) {
            String name = String.format(Locale.US, "%s%d", framePrefix, i);
            digits[i] = TextureCache.getInstance().getFrame(name);
        }

        this.maxDigits = maxDigits;
        // shownDigits holds at most maxDigits frames, so minDigits must not exceed maxDigits.
        shownDigits = new Frame[maxDigits];
        updateSize();
    }

    private void setText(String text) {
        rawText = text;

        int length = text.length();
        // Only the last maxDigits characters are kept: 12345 with two digits shows 45.
        if (length > maxDigits) {
            text = text.substring(length - maxDigits, length);
        }

        // Padding counts from the uncut length, so 7 with minDigits 2 becomes 07.
        for (int i = length; i < minDigits; i++) {
            text = "0" + text;
        }

        this.text = text;

        updateSize();
    }

    private void updateSize() {
        float overallWidth = 0;
        float overallHeight = 0;

        for (int i = 0; i < text.length(); i++) {
            // Each character indexes digits, so the value must be non-negative, because '-' maps
            // to -1.
            int d = Character.getNumericValue(text.charAt(i));
            Frame digit = digits[d];
            shownDigits[i] = digit;
            overallWidth += digit.offsetX;
            overallHeight += digit.offsetY;
        }

        // The width is the sum of each digit's offsetX, the same step drawSelf advances by; the
        // height is the mean offsetY.
        setSize(overallWidth, text.length() > 0 ? overallHeight / text.length() : 0);
    }

    public final void setValue(int value) {
        // value starts at -1, so the first non-negative value is always formatted.
        if (value != this.value) {
            this.value = value;
            setText(String.valueOf(value));
        }
    }

    public final void setMinDigits(int minDigits) {
        this.minDigits = minDigits;
        setText(rawText);
    }

    @Override
    public final void drawSelf(Canvas canvas, Paint paint, float top, float left) {
        if (showBounds) {
            Paint bounds = new Paint();
            bounds.setStyle(Paint.Style.STROKE);
            bounds.setColor(Color.RED);
            canvas.drawRect(left, top, left + width, top + height, bounds);
        }

        float offsetX = left;

        for (int i = 0; i < text.length(); i++) {
            Frame digit = shownDigits[i];

            // The shared RectF is set to the frame's bounds shifted by the running x and by top.
            bounds.set(digit.bounds);
            bounds.offset(offsetX, top);

            canvas.drawBitmap(digit.bitmap, digit.sourceRect, bounds, paint);
            offsetX += digit.offsetX;

        }
    }

}
