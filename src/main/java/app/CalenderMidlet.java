/*
 * Builds the display, splash canvas and helper at construction, and swallows any failure there. On
 * start it creates the AppManager, configures it, initialises the helper, starts the splash timer
 * and shows the canvas. Other screens are switched in through showScreen.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AppManager;

public class CalenderMidlet extends MIDlet {

    private CalendarCanvas canvas;
    public Display display;
    public AppHelper helper;
    private AppManager appManager;

    public CalenderMidlet() {
        try {
            this.display = Display.getDisplay(this);
            this.canvas = new CalendarCanvas(this);
            this.helper = new AppHelper(this);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The canvas timer starts before the canvas becomes current, and its first tick comes 10 ms
     * later.
     */
    public void startApp() {
        this.appManager = new AppManager(this, this.helper);
        AppManager.configure(240, 320, 2, 320);
        this.helper.initialize();
        this.canvas.startTimer();
        this.showScreen(this.canvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        try {
            System.gc();
            this.notifyDestroyed();
        } catch (Exception e) {
        }
    }

    final void exit() {
        this.destroyApp(false);
        this.notifyDestroyed();
    }

    public final void releaseCalendar() {
        AppManager.release();
    }

    public final void showScreen(Displayable screen) {
        this.display.setCurrent(screen);
    }

    public static void prepareCalendar() {
        AppManager.prepare();
    }
}
