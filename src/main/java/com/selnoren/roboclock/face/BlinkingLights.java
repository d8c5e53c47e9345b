/*
 * Draws a base light sprite with three extra light sprites on top, each switched on or off at
 * random on a fixed timer. update runs the timer and picks visibility, and drawSelf draws only the
 * visible lights at the same offset as the base.
 */
package com.selnoren.roboclock.face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.selnoren.roboclock.scene.node.SpriteNode;

final class BlinkingLights extends SpriteNode {
    final ClockFace owner;

    private SpriteNode[] lights;
    private float countdown = 0.0f;


    BlinkingLights(ClockFace owner, String texture) {
        super(texture);
        this.owner = owner;
        // owner must be assigned first, because initLights reads its prefix to name light-1 to
        // light-3.
        initLights();
    }

    // Every 0.6 s each light is randomly switched on or off.
    @Override
    final public void update(float dt) {
        // countdown starts at 0, so the first update with positive dt rerolls at once; each light
        // is on with about a 30% chance.
        countdown -= dt;
        if (countdown < 0.0f) {
            countdown = 0.6f;
            for (SpriteNode light : lights) {
                light.setVisible(Math.random() > 0.70f);
            }
        }
    }

    @Override
    final public void drawSelf(Canvas canvas, Paint paint, float top, float left) {
        super.drawSelf(canvas, paint, top, left);
        for (SpriteNode light : lights) {
            if (light.isVisible()) light.drawSelf(canvas, paint, top, left);
        }
    }

    private void initLights() {
        lights = new SpriteNode[3];
        for (int i = 0; i < 3; i++) {
            lights[i] = new SpriteNode(owner.prefix + "light-" + (i + 1));
            lights[i].setPivot(0.0f, 0.0f);
        }
    }

}
