/*
 * Base for the robot clock faces: it holds the sprites that subclasses create, turns the time and
 * date into display values, and gates show and hide with the busy and pinned flags. A successful
 * show sets busy; a successful hide queues a 0.1 delay and then ClearBusyTask, so the next show
 * succeeds only after that. Blinking is a self-restarting action loop on the blink sprite, started
 * when the face is added and on each hide, and stopped by an unpinned show. Subclasses must create
 * the sprites these methods use, since only body is checked for null.
 */
package com.selnoren.roboclock.face;

import com.selnoren.roboclock.engine.TextureCache;
import com.selnoren.roboclock.engine.action.DelayAction;
import com.selnoren.roboclock.engine.action.DurationAction;
import com.selnoren.roboclock.engine.action.RunnableAction;
import com.selnoren.roboclock.engine.action.SequenceAction;
import com.selnoren.roboclock.scene.node.Node;
import com.selnoren.roboclock.scene.node.SpriteNode;
import com.selnoren.roboclock.widget.Box;
import com.selnoren.roboclock.widget.GrowAction;
import com.selnoren.roboclock.widget.LabeledCounter;

public class ClockFace extends Node {
    /**
     * The base easing value for the faces' actions; the indicator uses twice this.
     */
    protected final float easing = 0.1f;

    protected SpriteNode body;
    protected SpriteNode lights;
    protected SpriteNode blinkEyes;
    protected Box indicator;
    protected SpriteNode amIndicator;

    protected LabeledCounter hourDisplay;
    protected LabeledCounter minuteDisplay;
    protected SpriteNode dayLabel;

    protected final String[] dayNames = {"su", "mo", "tu", "we", "th", "fr", "sa"};

    protected String title = "Clock";

    /**
     * True from a successful show until ClearBusyTask runs after hide; while true, show refuses
     * and the subclasses' animate leaves the body alone.
     */
    protected boolean busy = false;
    public final boolean isBusy() { return busy; }

    protected boolean twentyFourHour = true;
    /**
     * Set only by show with pin true and cleared only by hide with unpin true; while set, a hide
     * without unpin is refused.
     */
    protected boolean pinned = false;
    boolean frozen = false;

    public ClockFace(String prefix) {
        this.prefix = prefix;
        setSize(320, 320);
    }

    public void animate(float rot, float dy, float dr) {
    }

    /**
     * The base texture is prefix plus light-0, and BlinkingLights adds light-1 to light-3 on top.
     */
    protected final SpriteNode createLights() {
        return new BlinkingLights(this, prefix + "light-0");
    }

    // Switching on plays the indicator's own motion; switching off or changing the level while off grows it to the level.
    public final void setIndicator(float level, boolean state) {
        final Box box = indicator;
        if (!box.highlighted && state) {
            box.expireActions();
            box.addAction(box.motion);
        } else {
            if (!box.highlighted || state) {
                // Reached for off to off and for on to on: off grows over easing*2, i.e. 0.2,
                // while staying on applies the new level at once through setScale, with no
                // animation.
                if (!state) {
                    box.expireActions();
                    box.addAction(new GrowAction(box, easing * 2, level));
                } else box.setScale(level);
            } else {
                // On to off.
                box.expireActions();
                box.addAction(new GrowAction(box, easing * 2, level));
            }

        }
        // Stored last, because the branches above compare against the previous state.
        box.highlighted = state;
    }

    /**
     * Tracks whether the am or pm frame is shown, so the texture is swapped only when the half of
     * the day changes; it starts true because subclasses build amIndicator from the am texture.
     */
    protected boolean amShown = true;
    protected String prefix = "";

    public void setTime(int hour, int mins, int secs) {
        // In 24-hour mode the hour passes through unchanged, e.g. 15 shows as 15.
        if (!twentyFourHour) {
            if (amShown && hour >= 12) {
                amIndicator.setFrame(TextureCache.getInstance().getFrame(prefix + "pm"));
                amShown = false;
            } else if (!amShown && hour < 12) {
                amIndicator.setFrame(TextureCache.getInstance().getFrame(prefix + "am"));
                amShown = true;
            }
            // Hours 13 to 23 become 1 to 11, e.g. 15 gives 3; 0 becomes 12 and 12 stays.
            if (hour > 12) hour -= 12;
            else if (hour == 0) hour = 12;
        }
        hourDisplay.setTime(hour, mins);
    }

    public void setDate(int year, int month, int date, int day) {
        // The date goes in the first counter slot and the month in the second. day indexes
        // dayNames from 0 for su to 6 for sa, so any other value throws; e.g. day 1 with language
        // en loads prefix + day/mo-en.
        minuteDisplay.setTime(date, month);
        dayLabel.setFrame(TextureCache.getInstance().getFrame(prefix + "day/" + dayNames[day] + "-" + language));
    }

    public void setMillis(long msec) {
    }

    protected String language = "en";

    public final void setLanguage(String language) {
        this.language = language;
    }

    protected boolean active = false;

    /**
     * Active mode swaps the hour counter and am sprite for the date counter and day label; leaving
     * it calls setTwentyFourHour again, so the am sprite comes back only in 12-hour mode.
     */
    public void setActive(boolean mode) {
        active = mode;
        if (mode) {
            minuteDisplay.setVisible(true);
            dayLabel.setVisible(true);
            hourDisplay.setVisible(false);
            amIndicator.setVisible(false);
        } else {
            minuteDisplay.setVisible(false);
            dayLabel.setVisible(false);
            hourDisplay.setVisible(true);
            amIndicator.setVisible(false);
            setTwentyFourHour(twentyFourHour);
        }
    }

    public final boolean getActive() {
        return active;
    }

    public boolean show(boolean pin, boolean animate) {
        // pin is recorded before the busy check, so a refused pinned show still pins the face.
        if (pin) pinned = pin;
        if (busy) return false;
        busy = true;
        // Queued body motion is dropped, so only the subclass's show actions run.
        if (body != null) body.expireActions();
        // A pinned show leaves the blink loop running; an unpinned one stops it with the blink
        // sprite shown.
        if (!pin) startIdle();
        return true;
    }

    public boolean hide(final boolean unpin) {
        // Runs before any check, so even a refused hide restarts the blink loop.
        scheduleBlink();
        if (pinned && !unpin) return false;
        if (!busy) return false;
        // Only reached with unpin true, so this clears pinned.
        if (unpin) pinned = !unpin;
        if (body != null) {
            body.expireActions();
            // busy clears only once the 0.1 delay has passed; subclasses queue their own body
            // motion after this returns true.
            body.addAction(new SequenceAction(new DurationAction[]{new DelayAction(0.1f),
                    new RunnableAction(new ClearBusyTask(this))}));
        }
        return true;
    }

    public void setTwentyFourHour(boolean mode) {
        twentyFourHour = mode;
        // Two digits in 24-hour mode and one otherwise; while active, the am sprite is left hidden
        // by setActive.
        hourDisplay.setDigitCount(mode ? 2 : 1);
        if (!active) {
            amIndicator.setVisible(mode ? false : true);
        }
    }

    @Override
    public final void clearActions() {
        super.clearActions();
    }

    @Override
    public void onAdded() {
        super.onAdded();
        scheduleBlink();
    }

    /**
     * Cancels the blink loop and leaves the blink sprite visible.
     */
    protected void startIdle() {
        blinkEyes.expireActions();
        blinkEyes.setVisible(true);
    }

    // Closes the eyes after a short delay, then reopens them either quickly or after a longer pause.
    protected void scheduleBlink() {
        // Each round shows the blink sprite and hides it after 0.2, then restarts after a pause: 0
        // to 0.3 with a 20% chance, otherwise 2.3 to 4.3, e.g. a random 0.5 gives 3.3.
        blinkEyes.expireActions();
        blinkEyes.setVisible(true);
        if (Math.random() > 0.8) {
            blinkEyes.addAction(new SequenceAction(new DurationAction[]{
                    new DelayAction(0.2f),
                    new RunnableAction(new CloseEyesTask(this)),
                    new DelayAction((float) (0.3f * Math.random())),
                    new RunnableAction(new RestartBlinkTask(this))
            }));
        } else {
            blinkEyes.addAction(new SequenceAction(new DurationAction[]{
                    new DelayAction(0.2f),
                    new RunnableAction(new CloseEyesLaterTask(this)),
                    new DelayAction((float) (2.3f + Math.random() * 2.0f)),
                    new RunnableAction(new RestartBlinkLaterTask(this))
            }));
        }
    }

}
