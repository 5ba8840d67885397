/*
 * Stand-in for the ad SDK's manager that the calendar was built against. Ad services are not
 * rebuilt here: it shows no ad and opens no connection. It only names the device model and hands
 * the screen on when the splash is over.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class AppManager {

    private static MIDlet midlet;
    private static Displayable next;

    public AppManager(MIDlet midlet, Displayable next) {
        AppManager.midlet = midlet;
        AppManager.next = next;
    }

    /**
     * Ad layout settings; there is no ad to lay out.
     */
    public static void configure(int width, int height, int position, int offset) {
    }

    public static void release() {
    }

    public static void prepare() {
    }

    public static String getDeviceModel() {
        String model = System.getProperty("microedition.platform");
        return model == null ? "" : model;
    }

    public static void onSplashFinished() {
        Display.getDisplay(midlet).setCurrent(next);
    }
}
