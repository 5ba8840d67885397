/*
 * Creates a CalendarView for the current moment and the given screen size. It then starts a
 * RefreshTask for the owner that first runs after 100 ms and then every 500 ms.
 */
package app;

import java.util.Date;
import java.util.Timer;

public final class CalendarLauncher {

    CalendarView view;
    private Date startDate;
    Timer refreshTimer;
    int tickCount = 0;
    int width;
    int height;
    AppHelper owner;

    public CalendarLauncher(AppHelper owner, int width, int height) {

        this.width = width;
        this.height = height;
        this.owner = owner;
        // Create and initialize the calendar view
        this.startDate = new Date();
        this.view = new CalendarView();
        // imagesLoaded is static, so clearing it makes this view's setDate load the background and
        // first month picture even if an earlier view already did.
        CalendarView.imagesLoaded = false;
        this.view.setDate(this.startDate, this.width, this.height);

        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new RefreshTask(owner), 100L, 500L);

    }
}
