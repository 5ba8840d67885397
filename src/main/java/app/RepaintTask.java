/*
 * A timer task that, on each tick, prints a log line and forces a synchronous repaint of the
 * splash canvas.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {

    private CalendarCanvas canvas;

    public RepaintTask(CalendarCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        System.out.println("Loading Canvas timer-----------------------loading");
        this.canvas.repaintNow();
    }
}
