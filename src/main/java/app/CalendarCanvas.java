/*
 * Draws a full-screen start-up sequence driven by a timer. It shows a few frames of one logo
 * picture, then a few of a second picture, then stops its timer and calls
 * AppManager.onSplashFinished. startTimer schedules a RepaintTask that calls repaintNow every 500
 * ms. Each resulting paint advances frameCount, so the frame counter, not elapsed time, decides
 * which picture shows. On one device model, when the width is not 360 and the height is not 640,
 * paint shows a rotation notice instead and leaves the counter alone, so the sequence waits until
 * the screen is back in portrait.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppManager;

public final class CalendarCanvas extends Canvas {

    private Timer repaintTimer;
    private int frameCount = 0;
    private Image logoImage;
    private Image uiImage;
    private Font labelFont;
    private Image samsungImage;

    public CalendarCanvas(CalenderMidlet midlet) {
        String[] messages = new String[]{"This is free application", "it can run only when a", " proper connectivity", "is found."};
        this.setFullScreenMode(true);
        // This font only sets the spacing of the rotation notice lines.
        this.labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        try {
            this.logoImage = Image.createImage("/logo.png");
            this.uiImage = Image.createImage("/UI.png");
            this.samsungImage = Image.createImage("/Samsung.png");
        } catch (Exception e) {
        }

    }

    public final void paint(Graphics g) {
        if(this.getWidth() != 360 && this.getHeight() != 640 && AppManager.getDeviceModel().equals("J205")) {
            g.setColor(0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(255, 255, 255);
            g.drawString("This application does not", this.getWidth() / 2, this.getHeight() / 2 - 30, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" support Landscape mode.", this.getWidth() / 2, this.getHeight() / 2 + this.labelFont.getHeight() - 30, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Please shift your device", this.getWidth() / 2, this.getHeight() / 2 + 2 * this.labelFont.getHeight() - 30, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", this.getWidth() / 2, this.getHeight() / 2 + 3 * this.labelFont.getHeight() - 30, Graphics.HCENTER | Graphics.BASELINE);
        } else {
            ++this.frameCount;
            g.setColor(0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            // If only the timer drives repaints, frames 1–5 run at 10, 510, 1010, 1510 and 2010
            // ms, so each picture stays up for about two and a half seconds.
            if(this.frameCount < 6) {
                if(AppManager.getDeviceModel().equalsIgnoreCase("J216")) {
                    g.drawImage(this.samsungImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(this.logoImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            } else if(this.frameCount >= 6 && this.frameCount <= 10) {
                g.drawImage(this.uiImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                // The null check lets any later paint past frame 10 skip the cancel; each such
                // paint still calls onSplashFinished again.
                if(this.repaintTimer != null) {
                    this.repaintTimer.cancel();
                    this.repaintTimer = null;
                }

                AppManager.onSplashFinished();
            }

        }
    }

    /**
     * serviceRepaints blocks until the queued paint has been serviced, so each timer tick returns
     * only after its frame has been drawn.
     */
    public final void repaintNow() {
        this.repaint();
        this.serviceRepaints();
    }

    /**
     * The null check stops repeated calls from stacking timers. Once the splash has cleared the
     * field, a new call would start a fresh timer.
     */
    public final void startTimer() {
        if(this.repaintTimer == null) {
            this.repaintTimer = new Timer();
            this.repaintTimer.schedule(new RepaintTask(this), 10L, 500L);
        }

    }
}
