/*
 * Animates a SpriteNode by swapping its frame according to eased progress. The constructor
 * resolves every frame name through TextureCache up front, so frames must be loaded before
 * construction. update then maps progress onto an index and sets that frame only when the index
 * changes. attach, update and detach all cast to SpriteNode, so the node must be one.
 */
package com.selnoren.roboclock.engine.action;

import java.util.Locale;

import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.scene.node.Frame;
import com.selnoren.roboclock.scene.node.Node;
import com.selnoren.roboclock.scene.node.SpriteNode;

public final class FrameAnimation extends TimedAction {

    private Frame[]    frames;
    private int        frameIndex     = -1;
    private Frame      currentFrame   = null;
    private boolean    restoreFrame   = false;
    private boolean    reversed       = false;

    /**
     * Frame names are built by formatting the frame numbers 0 to lastFrame into the given pattern.
     */
    public FrameAnimation(final String format, final int lastFrame, final float frameDuration) {
        // Each frame gets one frameDuration, so lastFrame 3 with 0.1 s gives 0.4 s over four
        // frames.
        super((lastFrame + 1) * frameDuration);

        int numFrames = lastFrame + 1;
        frames = new Frame[numFrames];
        int count = 0;
        for (int i = 0; i < numFrames; i++) {
            String name = String.format(Locale.US, format, count);
            frames[i] = TextureCache.getInstance().getFrame(name);
            count++;
        }

    }

    @Override
    public final void update(final float ease) {
        float value = reversed ? 1f - ease : ease;
        // With four frames, progress 0.6 gives index 2, and 1.0 gives 4, which the clamp below
        // lowers to the last index, 3.
        int frame = (int) (value * frames.length);

        // frameIndex is not reset on attach, so after a reattach no frame is set until progress
        // maps to an index other than the one last shown.
        if (frameIndex != frame) {
            int target = Math.abs(frame);

            if (target >= frames.length) {
                target = frames.length - 1;
            }

            frameIndex = target;
            ((SpriteNode) this.target).setFrame(frames[frameIndex]);
        }
    }
    
    @Override
    public final void attach(Node node) {
	super.attach(node);
	
	currentFrame = ((SpriteNode) node).frame;
    }
    
    @Override
    public final void detach() {
	if (restoreFrame) {
	    ((SpriteNode) target).setFrame(currentFrame);
	}
	super.detach();
    }

}
