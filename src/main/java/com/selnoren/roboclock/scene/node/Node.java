/*
 * A scene-graph node holds a transform, a small queue of actions, and child nodes split into back
 * and front draw lists. update advances each action by dt, drops finished ones, recurses into
 * children, then detaches children flagged dead. draw rebuilds the local matrix only when a setter
 * has marked it dirty, concatenates it onto the canvas, and draws back children, then drawSelf,
 * then front children, so children inherit this node's transform. Subclasses draw by overriding
 * drawSelf and can hook init and onAdded, while ClockController.state collects counts of draw
 * calls, matrix rebuilds and queued actions.
 */
package com.selnoren.roboclock.scene.node;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.selnoren.roboclock.face.ClockController;
import com.selnoren.roboclock.engine.action.Action;

import java.util.ArrayList;
import java.util.Iterator;

public class Node {
    /**
     * Shared by all nodes and only incremented, so the first node built gets tag "1", the second
     * "2", and so on.
     */
    private static int idCounter;
    public Node parent;
    public int actionCount;
    public float width;
    public float height;
    /**
     * All children in insertion order; update walks this list, while draw walks only backChildren
     * and frontChildren, and addChildAt also puts each child in one of those.
     */
    protected final ArrayList children;
    protected final ArrayList backChildren;
    protected final ArrayList frontChildren;
    protected float positionX;
    protected float positionY;
    protected float rotation;
    protected float scaleX;
    protected float scaleY;
    /**
     * Pivot is a fraction of width and height, not pixels; 0.5 is the centre.
     */
    protected float pivotX;
    protected float pivotY;
    protected int color;
    protected boolean flippedX;
    protected boolean flippedY;
    protected boolean visible;
    protected boolean active;
    protected boolean clipping;
    protected String tag;
    protected String name;
    private Action[] actions;
    private int maxActions;
    private boolean actionsAllocated;
    private boolean dead;
    private boolean expired;
    /**
     * Set by the transform setters and cleared after a visible draw; while it is set, draw
     * rebuilds matrix before using it.
     */
    private boolean dirty;
    private Matrix matrix;

    static {
        idCounter = 0;
    }

    public Node() {
        this.positionX = 0f;
        this.positionY = 0f;
        this.width = 0f;
        this.height = 0f;
        this.rotation = 0f;
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.pivotX = 0.5f;
        this.pivotY = 0.5f;
        this.color = Color.BLACK;
        this.flippedX = false;
        this.flippedY = false;
        this.visible = true;
        this.active = true;
        this.clipping = false;
        this.name = "node";
        this.children = new ArrayList();
        this.backChildren = new ArrayList();
        this.frontChildren = new ArrayList();
        this.dirty = true;
        this.matrix = new Matrix();
        this.actionCount = 0;
        this.maxActions = 10;
        this.actionsAllocated = false;
        this.dead = false;
        this.expired = false;
        ++idCounter;
        this.tag = String.valueOf(idCounter);
        // Runs before any subclass constructor body or field initializer, so an init override sees
        // subclass fields still at their defaults.
        this.init();
    }

    private void clearChildren() {
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            Node child = (Node) iterator.next();
            child.clearActions();
            child.clearChildren();
        }
        this.children.clear();
        this.backChildren.clear();
        this.frontChildren.clear();
    }

    public void update(float dt) {
        boolean hasDeadChild = false;
        // Adds the number of queued actions to a counter on ClockController.state, once per node
        // per update.
        ClockController.state.time = ClockController.state.time + this.actionCount;
        if (this.actionCount > 0) {
            int i;
            for (i = 0; i < this.actionCount; ++i) {
                Action action = this.actions[i];
                action.setTime(dt);
                if ((action.done) || (action.isComplete())) {
                    // Example: with 3 actions and the one at i = 1 finished, index 2 moves to 1,
                    // the count drops to 2, and i steps back so slot 1 is checked again.
                    System.arraycopy(this.actions, i + 1, this.actions, i, this.actionCount - 1 - i);
                    this.actionCount = this.actionCount - 1;
                    // the next action was shifted into this slot
                    --i;
                }
            }
        }
        if (this.children.size() > 0) {
            Iterator iterator = this.children.iterator();
            while (iterator.hasNext()) {
                Node child = (Node) iterator.next();
                child.update(dt);
                if (child.dead) {
                    hasDeadChild = true;
                }
            }
        }
        // Removal waits for this second pass, run only when some child is dead, and uses
        // iterator.remove so the list can shrink while it is walked.
        if (hasDeadChild) {
            Iterator iterator = this.children.iterator();
            while (iterator.hasNext()) {
                Node child = (Node) iterator.next();
                if (child.dead) {
                    // The child's actions are marked done before being dropped; its subtree is
                    // cleared only when the child is also expired.
                    child.expireActions();
                    child.clearActions();
                    if (child.expired) {
                        child.clearChildren();
                    }
                    this.backChildren.remove(child);
                    this.frontChildren.remove(child);
                    child.parent = null;
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns early when unchanged so repeating a position does not force a matrix rebuild; the
     * other transform setters follow the same pattern.
     */
    public void setPosition(float newX, float newY) {
        if ((this.positionX == newX) && (this.positionY == newY)) {
            return;
        }
        this.positionX = newX;
        this.positionY = newY;
        this.dirty = true;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Counts every call, even for hidden nodes, whose children are then skipped too.
     */
    public void draw(Canvas canvas, Paint paint) {
        ClockController.state.drawCount = ClockController.state.drawCount + 1;
        if (this.visible) {
            if (this.dirty) {
                this.matrix.reset();
                float baseScaleX = this.scaleX;
                int signX = (this.flippedX) ? -1 : 1;
                float finalScaleX = baseScaleX * signX;
                float baseScaleY = this.scaleY;
                int signY = (this.flippedY) ? -1 : 1;
                float finalScaleY = baseScaleY * signY;
                // Steps are post-multiplied, so they apply in this order: pivot to origin, rotate,
                // scale, move to position. Example: width 100 with pivotX 0.5 shifts by -50, so
                // the node's centre lands on positionX.
                this.matrix.postTranslate(-this.width * this.pivotX, -this.height * this.pivotY);
                if (this.rotation != 0) {
                    // Negating the angle before the mirroring scale equals mirroring first and
                    // then rotating by the stored angle, so a flipped node still turns the way
                    // rotation says.
                    this.matrix.postRotate((!this.flippedX) ? this.rotation : (-this.rotation));
                }
                if ((finalScaleX != 1) || (finalScaleY != 1)) {
                    this.matrix.postScale(finalScaleX, finalScaleY);
                }
                this.matrix.postTranslate(this.positionX, this.positionY);
                ClockController.state.matrixUpdates = ClockController.state.matrixUpdates + 1;
            }
            canvas.save();
            // Concatenating inside save and restore composes this matrix with the parent's, so
            // children are placed relative to this node and the canvas is left as it was.
            canvas.concat(this.matrix);
            if (this.clipping) {
                // The clip is in local coordinates, so it follows rotation and scale.
                canvas.clipRect(0, 0, this.width, this.height);
            }
            for (int i = 0; i < this.backChildren.size(); ++i) {
                ((Node) this.backChildren.get(i)).draw(canvas, paint);
            }
            this.drawSelf(canvas, paint, 0.0f, 0.0f);
            for (int i = 0; i < this.frontChildren.size(); ++i) {
                ((Node) this.frontChildren.get(i)).draw(canvas, paint);
            }
            canvas.restore();
            // A hidden node keeps its flag and rebuilds the matrix when it is shown again.
            this.dirty = false;
        }
    }

    /**
     * Called with the canvas already in local space, so a subclass draws from (0, 0) to (width,
     * height); the base node draws nothing.
     */
    public void drawSelf(Canvas canvas, Paint paint, float offsetX, float offsetY) {
    }

    /**
     * The action is attached to this node even when the queue is full.
     */
    public final void addAction(Action action) {
        action.attach(this);
        if (!this.actionsAllocated) {
            this.actionsAllocated = true;
            this.actions = new Action[this.maxActions];
        }
        // The array is allocated on first use with room for 10; once it is full, further actions
        // are not stored.
        if (this.actionCount < this.maxActions) {
            this.actions[this.actionCount] = action;
            this.actionCount = this.actionCount + 1;
        }
    }

    public final void addChild(Node child) {
        this.addChildAt(child, 0);
    }

    // Non-negative depth draws the child in front of this node, negative depth behind it.
    public final void addChildAt(Node child, int depth) {
        // Resetting dead and expired lets a node removed earlier be added again without the next
        // update discarding it.
        child.parent = this;
        child.dead = false;
        child.expired = false;
        this.children.add(child);
        // Example: depth 2 with one front child inserts at index 1, the end; depth 0 appends, so
        // addChild draws the child over earlier front children; depth -1 with three back children
        // inserts at index 1.
        if (depth > 0) {
            this.frontChildren.add(Math.min(depth, this.frontChildren.size()), child);
        } else {
            if (depth == 0) {
                this.frontChildren.add(child);
            } else {
                this.backChildren.add(Math.min(-depth, this.backChildren.size()), child);
            }
        }
        // onAdded runs last, once parent and draw order are set.
        child.onAdded();
    }

    public final void setSize(float newWidth, float newHeight) {
        if ((this.width == newWidth) && (this.height == newHeight)) {
            return;
        }
        this.width = newWidth;
        this.height = newHeight;
        this.dirty = true;
    }

    /**
     * Tears down the child's subtree and actions before detaching, so a removed child comes back
     * with no children or pending actions.
     */
    public final void removeChild(Node child) {
        child.clearChildren();
        child.clearActions();
        this.children.remove(child);
        this.backChildren.remove(child);
        this.frontChildren.remove(child);
        child.parent = null;
    }

    public void onAdded() {
    }

    public final void setWidth(float newWidth) {
        if (this.width == newWidth) {
            return;
        }
        this.width = newWidth;
        this.dirty = true;
    }

    public final void setPivot(float newPivotX, float newPivotY) {
        if ((this.pivotX == newPivotX) && (this.pivotY == newPivotY)) {
            return;
        }
        this.pivotX = newPivotX;
        this.pivotY = newPivotY;
        this.dirty = true;
    }

    /**
     * Only resets the count; old entries stay in the array until addAction overwrites them.
     */
    public void clearActions() {
        this.actionCount = 0;
    }

    public final void setHeight(float newHeight) {
        if (this.height == newHeight) {
            return;
        }
        this.height = newHeight;
        this.dirty = true;
    }

    public final void setScale(float newScaleX, float newScaleY) {
        if ((this.scaleX == newScaleX) && (this.scaleY == newScaleY)) {
            return;
        }
        this.scaleX = newScaleX;
        this.scaleY = newScaleY;
        this.dirty = true;
    }

    /**
     * Visibility does not affect the matrix, so dirty is left alone.
     */
    public final void setVisible(boolean isVisible) {
        if (this.visible == isVisible) {
            return;
        }
        this.visible = isVisible;
    }

    public final void setRotation(float newRotation) {
        if (this.rotation == newRotation) {
            return;
        }
        this.rotation = newRotation;
        this.dirty = true;
    }

    protected void init() {
    }

    public final void setUniformScale(float newUniformScale) {
        if ((this.scaleX == newUniformScale) && (this.scaleY == newUniformScale)) {
            return;
        }
        this.scaleX = newUniformScale;
        this.scaleY = newUniformScale;
        this.dirty = true;
    }

    /**
     * Sets done on each queued action; update then removes them on its next pass.
     */
    public final void expireActions() {
        int i;
        for (i = 0; i < this.actionCount; ++i) {
            this.actions[i].done = true;
        }
    }

    /**
     * Pivot in pixels: width 200 with pivotX 0.25 gives 50.
     */
    public final float getPivotX() {
        return this.width * this.pivotX;
    }

    public final float getPivotY() {
        return this.height * this.pivotY;
    }

    public final float getPositionX() {
        return this.positionX;
    }

    public final float getPositionY() {
        return this.positionY;
    }

    /**
     * Only ever sets the flag; the next draw mirrors through a scale of -1 on x.
     */
    public final void flipX() {
        this.flippedX = true;
        this.dirty = true;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
