/*
 * Starts the emulator itself instead of extending Emulator, so each test picks its own screen
 * size. One test sees the CalendarCanvas splash give way to AppHelper with today's cell painted
 * yellow. The other, landscape with the platform property set to J205, sees a notice drawn on a
 * splash that stays current.
 */
package app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class StartTest {

    private CalenderMidlet midlet;

    @After
    public void stop() {
        this.midlet.destroyApp(true);
    }

    @Test
    public void splashHandsOverToTheCalendarOfThePhonesMonth() throws Exception {
        this.midlet = Emulator.start(360, 640);
        // waitForScreen returns whatever is current on timeout, hence the instanceof check.
        assertTrue(Emulator.waitForScreen(this.midlet, CalendarCanvas.class) instanceof CalendarCanvas);
        assertSame(this.midlet.helper, Emulator.waitForScreen(this.midlet, AppHelper.class));
        // Today's cell is filled yellow only when the view shows the phone's day, month and year.
        Image screen = Image.createImage(360, 640);
        this.midlet.helper.launcher.view.paintCalendar(screen.getGraphics());
        assertTrue(Emulator.hasColor(screen, 0xFFFF00));
    }

    @Test
    public void landscapeNoticeOnJ205() throws Exception {
        this.midlet = Emulator.start(640, 360);
        // Set after start returns, so it counts only where the platform is read later, and it is
        // put back at the end.
        System.setProperty("microedition.platform", "J205");
        CalendarCanvas splash = (CalendarCanvas) Emulator.waitForScreen(this.midlet, CalendarCanvas.class);
        Image screen = Image.createImage(640, 360);
        splash.paint(screen.getGraphics());
        assertTrue(Emulator.hasColor(screen, 0xFFFFFF));
        // The notice holds the splash: it never hands over to the calendar.
        Thread.sleep(6000);
        assertSame(splash, this.midlet.display.getCurrent());
        System.setProperty("microedition.platform", "MicroEmulator");
    }
}
