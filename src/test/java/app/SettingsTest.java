/*
 * Opens the settings with the left soft key, picks an entry in the form's first ChoiceGroup and
 * fires the form's Ok or Cancel command straight into SettingsScreen.commandAction. It then checks
 * the returning screen, the static savedName, two record stores and the painted colour. A second
 * SettingsScreen, built after savedName is cleared, shows the choice is read back from the stores.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SettingsTest extends Emulator {

    /**
     * The form's own command with this label, as the emulator's soft key would pick it.
     */
    private static Command command(Form form, String label) throws Exception {
        // getCommands is not public API, so it is reached by reflection. Labels must match
        // exactly, the first match wins, and a missing label fails with the label as the message.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(form);
        for (int i = 0; i < commands.size(); ++i) {
            if(((Command) commands.elementAt(i)).getLabel().equals(label)) {
                return (Command) commands.elementAt(i);
            }
        }
        throw new AssertionError(label);
    }

    private static byte[] record(String store) throws Exception {
        RecordStore records = RecordStore.openRecordStore(store, false);
        // Record IDs start at 1, so this reads the first record added. A missing store throws,
        // since openRecordStore is called with false.
        byte[] data = records.getRecord(1);
        records.closeRecordStore();
        return data;
    }

    @Test
    public void okStoresTheColourAndCancelKeepsIt() throws Exception {
        this.helper.keyPressed(-6);
        Form form = (Form) Emulator.waitForScreen(this.midlet, Form.class);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(5, true);
        this.helper.settings.commandAction(command(form, "Ok"), form);
        assertSame(this.helper, Emulator.waitForScreen(this.midlet, AppHelper.class));
        assertEquals("Red", SettingsScreen.savedName);
        // SettingDetails begins with the name written as UTF, while LastDatabase holds the chosen
        // index in its first byte.
        assertEquals("Red", new DataInputStream(new ByteArrayInputStream(record("SettingDetails"))).readUTF());
        assertEquals(5, record("LastDatabase")[0]);
        Image screen = Image.createImage(360, 640);
        this.helper.launcher.view.paintCalendar(screen.getGraphics());
        assertTrue(Emulator.hasColor(screen, 0xFF0000));

        // As after a restart: a new screen reads the stores back and preselects the colour.
        SettingsScreen.savedName = "";
        SettingsScreen settings = new SettingsScreen(this.helper);
        assertEquals("Red", SettingsScreen.savedName);
        settings.showSettingsScreen();
        form = (Form) Emulator.waitForScreen(this.midlet, Form.class);
        assertEquals(5, ((ChoiceGroup) form.get(0)).getSelectedIndex());
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        // Cancel after choosing index 0 must change neither savedName nor the stored index.
        settings.commandAction(command(form, "Cancel"), form);
        assertSame(this.helper, Emulator.waitForScreen(this.midlet, AppHelper.class));
        assertEquals("Red", SettingsScreen.savedName);
        assertEquals(5, record("LastDatabase")[0]);
    }

    @Test
    public void rightSoftKeyEndsTheMidlet() throws Exception {
        this.helper.keyPressed(-7);
        assertNotSame(this.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
