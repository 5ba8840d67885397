/*
 * JUnit base that launches MicroEmulator headless in this JVM before each test, keeps the running
 * MIDlet and its AppHelper, and destroys the MIDlet afterwards.
 */
package app;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, in-process, as the emulator starts it for a user. Tests
 * that extend it get the MIDlet started on a 360×640 screen.
 */
abstract class Emulator {

    CalenderMidlet midlet;
    AppHelper helper;

    @Before
    public void start() {
        this.midlet = start(360, 640);
        this.helper = this.midlet.helper;
    }

    @After
    public void stop() {
        this.midlet.destroyApp(true);
    }

    static CalenderMidlet start(int width, int height) {
        // The system class loader loads the MIDlet with the test's own classes, which the cast
        // below and direct field access need. Record stores are kept in memory.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", String.valueOf(width), String.valueOf(height), "app.CalenderMidlet"});
        return (CalenderMidlet) MIDletBridge.getCurrentMIDlet();
    }

    static Displayable waitForScreen(CalenderMidlet midlet, Class type) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart. On timeout it still returns whatever is current, so
        // the caller's check fails instead.
        for (int wait = 0; wait < 100 && !type.isInstance(midlet.display.getCurrent()); ++wait) {
            Thread.sleep(100);
        }
        return midlet.display.getCurrent();
    }

    /**
     * True when some pixel of the image has exactly this RGB colour.
     */
    static boolean hasColor(Image image, int rgb) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < pixels.length; ++i) {
            // Alpha is masked off, so rgb is given as 0xRRGGBB.
            if((pixels[i] & 0xFFFFFF) == rgb) {
                return true;
            }
        }
        return false;
    }
}
