/*
 * Renders a horizontally scrolling, wrapping strip of five clock faces plus a step counter on a
 * Canvas. loadClock must run first, since update, resize and layoutFaces all use the faces and the
 * counter it builds. The first draw calls resize, which derives scale and centre from the canvas
 * and applies the index stored by setFaceIndex; layoutFaces then places, scales and culls faces
 * from scrollOffset. startSnap picks the face nearest the centre, reports it through selectFace
 * and sets up a scroll that update advances each frame.
 */
package com.selnoren.roboclock.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import com.selnoren.roboclock.face.AntennaFace;
import com.selnoren.roboclock.face.ClockController;
import com.selnoren.roboclock.face.ClockFace;
import com.selnoren.roboclock.face.RoboClockFace;
import com.selnoren.roboclock.face.RobotArmsFace;
import com.selnoren.roboclock.face.RobotClockFace;
import com.selnoren.roboclock.face.WheelFace;
import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.engine.action.DelayAction;
import com.selnoren.roboclock.engine.action.DurationAction;
import com.selnoren.roboclock.engine.action.MoveToPositionAction;
import com.selnoren.roboclock.engine.action.RunnableAction;
import com.selnoren.roboclock.engine.action.SequenceAction;
import com.selnoren.roboclock.scene.node.Node;
import com.selnoren.roboclock.widget.StepCounter;

public final class WatchFaceRenderer extends ClockController {
    /**
     * selectFace calls this without a null check, so it must be set before setFaceIndex lays out
     * or startSnap runs.
     */
    OnPageChangeListener selectionListener;
    /**
     * Both stay 0 until the first draw, which keeps setFaceIndex from laying out before resize has
     * set scale and centre.
     */
    private int canvasHeight = 0;
    private int canvasWidth = 0;
    private final PointF center = new PointF();
    private ClockFace[] faces = new ClockFace[5];
    private float scale = 1.0f;
    private float faceSpacing = 320.0f;
    private float falloffDistance;
    float scrollOffset = 0.0f;
    boolean settled = false;
    boolean snapping = false;
    private int selectedIndex = 1;
    private String locale = "en";
    /**
     * リボルバ動作を実行中か
     */
    boolean animating = false;
    private float animElapsed = 0.0f;
    private float animDistance;
    private float animDuration;
    private float animOrigin;
    /**
     * 1-based face to show once the canvas has a size; resize reapplies it on every size change.
     */
    private int pendingIndex = 1;

    /**
     * 歩数表示のスライド完了時に、継承した表示状態フラグを更新する
     */
    final void setStepsCounterShown(boolean shown) {
        this.stepsCounterActive = shown;
    }

    final void setStepsCounterSliding(boolean sliding) {
        this.stepsCounterAnimating = sliding;
    }

    @Override
    public final void update(float deltaSec) {
        // フレームごとのカウンタをリセットする
        state.drawCount = 0;
        state.imageCount = 0;
        state.textCount = 0;
        final long now = System.currentTimeMillis();
        // dt is taken before lastUpdateMillis changes, so the face loop sees the same test as the
        // refresh: faces get new time and date only on frames more than one second after the last
        // refresh.
        final long dt = (now - this.lastUpdateMillis);
        if (dt > DateUtils.SECOND_IN_MILLIS) {
            time.set(now);
            lastUpdateMillis = now;
        }
        for (ClockFace face : this.faces) {
            if (dt > DateUtils.SECOND_IN_MILLIS) {
                face.setTime(time.hour, time.minute, time.second);
                face.setDate(time.year, time.month + 1, time.monthDay, time.weekDay);
            }
            face.setMillis(now);
            face.update(deltaSec);
        }
        this.stepCounter.update(deltaSec);

        if (animating) {
            // リボルバ動作中

            animElapsed += deltaSec;

            // Example: with animDuration 0.5 and animElapsed 0.6, t would be 1.2; it is clamped to
            // 1 so scrollOffset ends exactly at animOrigin + animDistance.
            float t = animElapsed / animDuration;
            if (animElapsed >= animDuration) {
                animating = false;
                t = 1.0f;
            }
            scrollOffset = animOrigin + t * animDistance;

            layoutFaces();
        }
        // layoutFaces reads the counter's Y position, so faces are relaid out every frame while
        // stepCounter.actionCount is positive.
        if (this.stepCounter.actionCount > 0) {
            layoutFaces();
        }
    }

    @Override
    public final void loadClock(Context ctx) {
        locale = ctx.getString(R.string.loc);
        rootNode = new Node();

        /**
         * 背景テクスチャ
         */
        Bitmap baseTex = TextureCache.getInstance().loadTexture(ctx, R.drawable.base, "base");
        TextureCache.getInstance().loadFrames(ctx, "", R.raw.base, baseTex);

        /**
         * 時計ごとのテクスチャ
         */
        loadTexture(ctx, "c1", R.raw.c1, R.drawable.c1);
        loadTexture(ctx, "c2", R.raw.c2, R.drawable.c2);
        loadTexture(ctx, "c3", R.raw.c3, R.drawable.c3);
        loadTexture(ctx, "c4", R.raw.c4, R.drawable.c4);
        loadTexture(ctx, "c5", R.raw.c5, R.drawable.c5);

        Bitmap lockedTex = TextureCache.getInstance().loadTexture(ctx, R.drawable.locked, "locked");
        TextureCache.getInstance().loadFrames(ctx, "", R.raw.locked, lockedTex);

        // Texture keys do not follow slot order: slot 2 uses "c5", slot 3 "c3" and slot 4 "c4".
        faces[0] = createFace(0);
        faces[1] = createFace(1);
        faces[2] = createFace(2);
        faces[3] = createFace(3);
        faces[4] = createFace(4);

        for (ClockFace f : faces) {
            this.rootNode.addChildAt(f, -1);
            f.setLanguage(locale);
            f.setActive(false);
        }
        this.updateTimeFormat(ctx);
        // Created last in loadClock; update, resize and layoutFaces all dereference it.
        this.stepCounter = new StepCounter();
        this.stepCounter.setPivot(0.5f, 1.0f);
        this.stepCounter.setColor(Color.rgb(0, 0, 0));
        this.stepCounter.setSize(320.0f, 50.0f);
        this.stepCounter.setVisible(false);
        this.rootNode.addChildAt(this.stepCounter, 2);
    }

    @Override
    public final void lookAt(float x, float y, float z) {
        for (ClockFace face : this.faces) {
            face.animate(x, y, z);
        }
    }

    @Override
    public final void setProgress(float progress, boolean animated) {
        for (ClockFace face : this.faces) {
            face.setIndicator(progress, animated);
        }
    }

    /**
     * Values of 0 or less are ignored. Example: spacing 320, scale 0.86 and face 3 give
     * scrollOffset -550.4, so layoutFaces starts the third face at exactly center.x.
     */
    public final void setFaceIndex(final int face) {
        if (face > 0) {
            this.pendingIndex = face;
            if (canvasWidth != 0
                    && canvasHeight != 0) {
                this.scrollOffset = -(this.faceSpacing * this.scale * (face - 1));
                layoutFaces();
                selectFace(face);
            }
        }
    }

    /**
     * selectionListener is told before selectedIndex changes. The selected face is shown only
     * while stepsCounterActive is true and hidden otherwise; every other face is shown.
     */
    private void selectFace(int index) {
        this.selectionListener.onFaceSelected(index);
        this.selectedIndex = index;

        int ci = 1;
        for (ClockFace face : this.faces) {
            if (ci == index) {
            /* 選択された時計は歩数表示中なら表示し、そうでなければ隠す */
                if (this.stepsCounterActive) {
                    face.show(true, true);
                } else {
                    face.hide(true);
                }
            } else {
                face.show(true, true);
            }
            ++ci;
        }
    }

    @Override
    public final void resize(int w, int h) {
        this.rootNode.setPivot(0.0f, 0.0f);
        this.rootNode.setSize(w, h);
        this.center.set(w / 2, h / 2);
        // Example: a 400-pixel-high canvas gives scale 0.86 * 1.25 = 1.075; w / 2, h / 2 and w / 3
        // use integer division before becoming float.
        this.scale = 0.86f * (h / 320.0f);
        this.falloffDistance = w / 3;
        for (ClockFace face : this.faces) {
            face.setUniformScale(this.scale);
        }
        // Runs after faces get their base scale; draw has already stored the canvas size, so
        // setFaceIndex lays out and selects.
        this.setFaceIndex(this.pendingIndex);
        this.stepCounter.setUniformScale(this.scale);
        // The counter sits at the bottom edge when shown, or one scaled counter height below it
        // when hidden.
        this.stepCounter.setPosition(this.center.x, ((this.stepsCounterActive ? 0.0f : (this.stepCounter.height * this.scale)) + h));
        this.layoutFaces();
    }

    @Override
    public final void draw(Canvas c) {
        // Resize runs when the width or the height differs from the stored size.
        if (this.canvasHeight != c.getHeight()
                || this.canvasWidth != c.getWidth()) {
            this.canvasWidth = c.getWidth();
            this.canvasHeight = c.getHeight();
            this.resize(this.canvasWidth, this.canvasHeight);
        }
        this.rootNode.draw(c, this.getPaint());
    }

    /**
     * 歩数表示のON/OFF
     * ONの場合はスライドイン、OFFの場合はスライドアウト
     */
    @Override
    public final void setStepsCounterActive(boolean active) {
        // Requests are ignored while a slide runs or when they match the current state. This
        // method does not change stepsCounterActive, and stepsCounterAnimating stays true,
        // blocking further requests, until it is cleared.
        if (!this.stepsCounterAnimating
                && active != this.stepsCounterActive) {
            if (!this.stepsCounterActive
                    && active) {
                // Slide in: start one scaled counter height below the bottom, move up to the
                // bottom in 0.1 s, then run CounterShownTask; show is called on the selected face
                // at once.
                this.stepCounter.setPosition(this.rootNode.width / 2.0f, (this.rootNode.height + (this.stepCounter.height * this.scale)));
                this.stepCounter.setVisible(true);
                this.stepsCounterAnimating = true;
                this.stepCounter.addAction(new SequenceAction(new DurationAction[]{new MoveToPositionAction(0.1f, this.rootNode.width / 2.0f, this.rootNode.height), new RunnableAction(new CounterShownTask(this))}));
                this.faces[this.selectedIndex - 1].show(true, true);
            } else if (this.stepsCounterActive
                    && !active) {
                // Slide out: the reverse move in 0.1 s followed by CounterHiddenTask, with the
                // selected face hidden at once.
                this.stepCounter.setPosition(this.rootNode.width / 2.0f, this.rootNode.height);
                this.stepsCounterAnimating = true;
                this.stepCounter.addAction(new SequenceAction(new DurationAction[]{new MoveToPositionAction(0.1f, this.rootNode.width / 2.0f, (this.rootNode.height + (this.stepCounter.height * this.scale))), new RunnableAction(new CounterHiddenTask(this))}));

                this.faces[this.selectedIndex - 1].hide(true);
            }
        }
    }

    @Override
    public final void updateTimeFormat(Context context) {
        // Read once per call, so a later change of the system 24-hour setting needs another call.
        final boolean f = DateFormat.is24HourFormat(context);
        for (ClockFace face : this.faces) {
            face.setTwentyFourHour(f);
        }
    }

    @Override
    public final void onTap() {

        /**
         * 選択中のフェイスの状態を切り替える
         */
        final ClockFace face = this.faces[this.selectedIndex - 1];
        face.setActive(!face.getActive());

        face.expireActions();

        face.addAction(new SequenceAction(new DurationAction[]{new DelayAction(2.0f), new RunnableAction(new DeactivateFaceTask(this, face))}));

        // When isBusy returns true, the face is hidden at once. Otherwise it is shown now
        // and hidden again after 2 s.
        if (face.isBusy()) {
            face.hide(false);
        } else {
            face.show(false, true);
            face.addAction(new SequenceAction(new DurationAction[]{new DelayAction(2.0f), new RunnableAction(new HideFaceTask(this, face))}));
        }
    }

    /**
     * 時計を配置する
     */
    final void layoutFaces() {
        // Total strip width; example: 320 * 5 * 0.86 = 1376 pixels. Faces are placed left to right
        // from center.x + scrollOffset, one scaled spacing apart.
        final float sideLen = (this.faceSpacing * this.faces.length) * this.scale;
        float start = this.center.x + this.scrollOffset;
        final float y = this.canvasHeight / 2;
        final float dist = this.center.x;

        for (ClockFace face : this.faces) {
            // 左端から右端まで回り込みをする
            final float xcenter = start + (this.faceSpacing * this.scale) / 2.0f;
            // A face whose centre falls left of 0 moves one strip width right, and one past
            // sideLen moves one strip width left, so the strip wraps around.
            if (xcenter < 0.0f) {
                face.setPosition(start + sideLen, y);
            } else if (xcenter > sideLen) {
                face.setPosition(start - sideLen, y);
            } else {
                face.setPosition(start, y);
            }

            // 時計の位置をとりだす
            // y は無視して、X座標のみ参照する
            final float pos = face.getPositionX();

            // 中央の座標から時計中央までの距離
            final float d = Math.abs(pos - this.center.x);
            // 中央からの距離に応じて時計の拡大率と高さを決める
            final float a = 1.0f - Math.min(d / this.falloffDistance, 1.0f);

            // 画面の範囲外なら描画しない
            face.setVisible(pos - (this.faceSpacing * this.scale) / 2.0f < this.canvasWidth
                    && (this.faceSpacing * this.scale) / 2.0f + pos > 0.0f);

            // 中央にあるものが最も大きく、中央から離れるに従って小さくする
            // 最小で0.6倍まで
            face.setUniformScale((0.4f * a + 0.6f) * this.scale);

            // a is 1 at the centre and 0 from falloffDistance outward; example: falloffDistance
            // 106 and d 53 give a 0.5, a size of 0.8 * scale and half of baseline. At a = 1,
            // baseline puts the face centre half a scaled face height above the counter's Y minus
            // its scaled height.
            final float baseline = (this.stepCounter.getPositionY() - this.stepCounter.height * this.scale - y - (face.height * this.scale) / 2.0f);

            // 中央に近いほど時計を歩数表示の上に寄せる
            face.setPosition(face.getPositionX(), y + a * baseline);
            start += this.faceSpacing * this.scale;
        }

        // scrollOffset is folded back into -sideLen to sideLen only after all faces are placed, so
        // every face in a frame uses the same offset.
        if (this.scrollOffset < -sideLen) {
            this.scrollOffset += sideLen;
        } else if (this.scrollOffset > sideLen) {
            this.scrollOffset -= sideLen;
        }
    }

    /**
     * 時計の切り替えアニメーション
     */
    final void startSnap() {
        // This method only sets snapping, so repeated calls do nothing until snapping is false
        // again.
        if (!this.snapping) {
            this.snapping = true;
            this.settled = false;
            // Starting from canvasWidth, only faces nearer the centre than the canvas width can
            // win; i is incremented before the test, so targetIndex is 1-based.
            float target = this.canvasWidth;
            int targetIndex = 0;

            int i = 0;
            for (ClockFace face : faces) {
                final float d = (face.getPositionX() - this.center.x);
                ++i;

                if (Math.abs(target) > Math.abs(d)) {
                    target = d;
                    targetIndex = i;
                }
            }

            selectFace(targetIndex);
            target = -target;
            this.animElapsed = 0.0f;
            this.animDistance = target;
            // Half a second per scaled spacing: with scale 0.86, a distance of 275.2 gives 275.2 /
            // 320 * 0.5 / 0.86 = 0.5 s.
            this.animDuration = ((Math.abs(target) / this.faceSpacing) * 0.5f) / this.scale;
            this.animOrigin = this.scrollOffset;
            this.animating = true;
        }
    }

    /**
     * Frees every cached texture and frame, as loadClock does for the one clock texture.
     */
    static void releaseResources() {
        // Every cached value is cast to Bitmap and recycled before both maps are cleared; recycled
        // bitmaps cannot be drawn, so textures must be loaded again before reuse.
        final TextureCache cache = TextureCache.getInstance();
        for (Object texture : cache.textures.values()) {
            ((Bitmap) texture).recycle();
        }
        cache.textures.clear();
        cache.frames.clear();
    }

    private static ClockFace createFace(final int faceIndex) {
        ClockFace f = null;
        // loadClock passes only 0 to 4; any other index returns null.
        switch (faceIndex) {
            case 0:
                f = new AntennaFace("c1");
                break;
            case 1:
                f = new WheelFace("c2");
                break;
            case 2:
                f = new RoboClockFace("c5");
                break;
            case 3:
                f = new RobotClockFace("c3");
                break;
            case 4:
                f = new RobotArmsFace("c4");
                break;
            default:
                break;
        }
        return f;
    }
}
