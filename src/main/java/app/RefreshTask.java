/*
 * Repaints the owning canvas each time its timer fires, and draws nothing itself.
 */
package app;

import java.util.TimerTask;

/**
 * Timer task that repaints the calendar screen on each tick.
 */
final class RefreshTask extends TimerTask {

    private AppHelper owner;

    public RefreshTask(AppHelper owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.repaint();
    }
}
