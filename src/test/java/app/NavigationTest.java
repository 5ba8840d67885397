/*
 * Drives the calendar through AppHelper.keyPressed as the phone's keys would, after setting both
 * the phone's date and the shown date directly. It reads the view's private calendar field by
 * reflection to check the shown day. One test walks days, weeks and months to the end of 2013. The
 * other checks that keys never reach the view for a year outside 2011–2013.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class NavigationTest extends Emulator {

    /**
     * Makes the date the phone's date, and shows it as CalendarLauncher does at the start.
     */
    private void showDate(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Months are 0-based, so 11 is December.
        date.set(year, month, day, 12, 0, 0);
        AppHelper.todayYear = year;
        AppHelper.todayMonth = month;
        AppHelper.todayDay = day;
        this.helper.launcher.view.setDate(date.getTime(), 360, 640);
    }

    private void assertShown(int year, int month, int day) throws Exception {
        Field field = CalendarView.class.getDeclaredField("calendar");
        field.setAccessible(true);
        Calendar shown = (Calendar) field.get(this.helper.launcher.view);
        // Joined into one string so a failure shows year, month and day together.
        assertEquals(year + "-" + month + "-" + day, shown.get(Calendar.YEAR) + "-" + shown.get(Calendar.MONTH) + "-" + shown.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void arrowKeysMoveDaysWeeksAndMonthsUntilTheEndOf2013() throws Exception {
        CalendarView view = this.helper.launcher.view;
        this.showDate(2012, 11, 24);
        // -4 moves one day on (24→25). -3 and then -1 move back a day and a week (25→24→17).
        this.helper.keyPressed(-4);
        this.assertShown(2012, 11, 25);
        this.helper.keyPressed(-3);
        this.helper.keyPressed(-1);
        this.assertShown(2012, 11, 17);
        // Each -2 adds a week: 17→24→31, and the third press crosses into 7 January 2013.
        this.helper.keyPressed(-2);
        this.helper.keyPressed(-2);
        // Taken before the month change, so assertNotSame proves a new image was made for January.
        Image december = view.currentImage;
        this.helper.keyPressed(-2);
        this.assertShown(2013, 0, 7);
        assertEquals(0, view.currentMonth);
        assertNotSame(december, view.currentImage);
        assertTrue(view.navigationEnabled);

        this.showDate(2013, 11, 28);
        // From 28 December 2013 a week on would be 4 January 2014, past the range, so navigation
        // turns off and the following keys leave the date as it is.
        this.helper.keyPressed(-2);
        assertFalse(view.navigationEnabled);
        this.assertShown(2013, 11, 28);
        this.helper.keyPressed(-3);
        this.assertShown(2013, 11, 28);
        Image screen = Image.createImage(360, 640);
        this.helper.paint(screen.getGraphics());
        // The notice box's fill colour.
        assertTrue(Emulator.hasColor(screen, 0x98FB98));
    }

    @Test
    public void phoneDateOutside2011To2013AsksToCheckIt() throws Exception {
        // 2026 is outside the range, so paint takes the black-screen path: white text and no
        // 0xFFFF00, the fill StartTest expects on today's cell.
        this.showDate(2026, 11, 15);
        Image screen = Image.createImage(360, 640);
        this.helper.paint(screen.getGraphics());
        assertTrue(Emulator.hasColor(screen, 0xFFFFFF));
        assertFalse(Emulator.hasColor(screen, 0xFFFF00));
        // Reaching the view, these would step back and forth across a month without end.
        for (int key = 0; key < 5; ++key) {
            this.helper.keyPressed(-2);
        }
        this.assertShown(2026, 11, 15);
    }
}
