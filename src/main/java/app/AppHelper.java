/*
 * Full-screen canvas that draws the calendar view, or a black screen asking to check the phone's
 * date when its year is outside 2011–2013, with the soft-key labels drawn on top of either. The
 * left soft key opens the settings. The right one stops the refresh timer and ends the MIDlet.
 * Other keys reach the view only for a supported year. initialize must run before paint or
 * keyPressed, because both use settings and launcher, which stay null until then.
 */
package app;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Calendar screen. initialize reads the phone's date and builds the settings and the launcher,
 * whose RefreshTask repaints this canvas every 500 ms.
 */
public final class AppHelper extends Canvas {

    public CalenderMidlet midlet;
    CalendarLauncher launcher;
    SettingsScreen settings;
    // The phone's date; todayMonth is 0-based, as Calendar.MONTH.
    static int todayDay;
    static int todayMonth;
    static int todayYear;

    public AppHelper(CalenderMidlet midlet) {
        this.midlet = midlet;
        // Set in the constructor, so the size that initialize later reads through getWidth and
        // getHeight covers the whole screen.
        this.setFullScreenMode(true);
    }

    public final void initialize() {
        Calendar today = Calendar.getInstance();
        // Within this class the date is read only here, so a change of the phone's date while
        // running goes unseen.
        todayDay = today.get(Calendar.DAY_OF_MONTH);
        todayMonth = today.get(Calendar.MONTH);
        todayYear = today.get(Calendar.YEAR);
        this.settings = new SettingsScreen(this);
        this.launcher = new CalendarLauncher(this, this.getWidth(), this.getHeight());
    }

    public final void paint(Graphics g) {
        if(this.phoneDateSupported()) {
            this.launcher.view.paintCalendar(g);
        } else {
            g.setColor(0);
            // Both lines are centred 30 pixels above the middle, the second one font height lower:
            // with 640 pixels and a 20-pixel font the baselines fall at 290 and 310.
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(255, 255, 255);
            g.drawString(AppStrings.checkMessage, this.getWidth() / 2, this.getHeight() / 2 - 30, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(AppStrings.phoneDateMessage, this.getWidth() / 2, this.getHeight() / 2 + g.getFont().getHeight() - 30, Graphics.HCENTER | Graphics.BASELINE);
        }

        // A full-screen canvas shows no commands, so the soft keys are labelled here.
        g.setColor(255, 255, 255);
        g.drawString("Settings", 2, this.getHeight() - 2, Graphics.LEFT | Graphics.BOTTOM);
        g.drawString("Exit", this.getWidth() - 2, this.getHeight() - 2, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * -6 and -7 are the left and right soft keys. Arrow keys reach the view only when the phone's
     * date lies in 2011–2013. A view started outside that range would step back and forth
     * without end on its first month change.
     */
    protected final void keyPressed(int keyCode) {
        if(keyCode == -6) {
            this.settings.showSettingsScreen();
        } else if(keyCode == -7) {
            // Cancelling first keeps the timer from repainting the canvas after its MIDlet has
            // ended.
            this.launcher.refreshTimer.cancel();
            this.midlet.releaseCalendar();
            this.midlet.exit();
        } else if(this.phoneDateSupported()) {
            this.launcher.view.navigate(keyCode);
        }
    }

    private boolean phoneDateSupported() {
        // Inclusive at both ends: 2011 and 2013 pass, 2010 and 2014 do not.
        return todayYear >= 2011 && todayYear <= 2013;
    }

    /**
     * Nearest-pixel scaling. The ARGB pixels are copied, so transparency is kept.
     */
    public static Image resizeImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        int[] pixels = new int[width * height];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // The source row is y*sourceHeight/height and the source column is
                // x*sourceWidth/width, both truncated, so halving a 100-wide image maps x=3 to
                // column 6. Because y<height and x<width, both indices stay inside the source.
                pixels[y * width + x] = sourcePixels[y * sourceHeight / height * sourceWidth + x * sourceWidth / width];
            }
        }

        return Image.createRGBImage(pixels, width, height, true);
    }
}
