/*
 * Supplies two static float helpers: a random value in [-1, 1) and a clamp that accepts its bounds
 * in either order.
 */
package com.selnoren.roboclock.engine;

public final class MathUtil {

    public static float randomSignedUnit() {
        return (float) ((Math.random() - 0.5) * 2);
    }

    public static float clamp(float x, float left, float right) {
        float min;
        float max;
        // Reversed bounds are swapped first, so clamp(5, 10, 0) returns 5 and clamp(12, 10, 0)
        // returns 10.
        if (left > right) {
            min = right;
            max = left;
        } else {
            min = left;
            max = right;
        }

        if (x < min) {
            return min;
        } else if (x < max) {
            return x;
        } else {
            return max;
        }
    }

}
