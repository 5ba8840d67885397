/*
 * Lets the user pick a text colour and keeps the choice in two record stores: the colour name as a
 * UTF string in SettingDetails, and its list index as one byte in LastDatabase. The constructor
 * writes defaults into empty stores and then loads both values. savedName is static and is what
 * CalendarView reads for its text colour. Each save and load method opens its store, works on it
 * and closes it, so the stores stay shut between calls. Ok saves the selection and returns to the
 * owner screen; Cancel returns without saving.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsScreen implements CommandListener {

    private Form settingsForm;
    private Command okCommand;
    private Command cancelCommand;
    private ChoiceGroup colorChoice;
    private String[] colorNames = new String[]{
        "Blue", "Deep Sky Blue", "Cyan", "Dark Green", "Spring Green",
        "Red", "Orange", "Dark Pink", "Dark Voilet", "Yellow", "Black", "White"
    };
    private RecordStore settingsStore;
    private RecordStore lastStore;
    private String selectedColorName;
    private AppHelper owner;
    /**
     * The starting value matches no theme in applyColorTheme, so text stays black until
     * loadColorName replaces it with a stored name.
     */
    public static String savedName = "Jamie3";
    /**
     * Index of the saved colour in the choice list, stored as one byte; it preselects the choice
     * when the form opens.
     */
    private int lastSelectedIndex = 0;

    public SettingsScreen(AppHelper owner) {
        this.owner = owner;

        try {
            this.settingsStore = RecordStore.openRecordStore("SettingDetails", true);
            this.lastStore = RecordStore.openRecordStore("LastDatabase", true);
        } catch (Exception e) {
        }

        // Defaults are written only into a store with no records, so a stored choice survives
        // restarts.
        this.selectedColorName = "Cyan";
        if(!this.hasSettings()) {
            this.saveColorName(this.selectedColorName);
        }

        if(!this.hasLastIndex()) {
            this.saveLastIndex(this.lastSelectedIndex);
        }

        try {
            // Record stores count nested opens. Each save method opens and closes once, so these
            // closes balance the opens above and leave both stores shut.
            this.settingsStore.closeRecordStore();
            this.lastStore.closeRecordStore();
        } catch (Exception e) {
        }

        this.loadLastIndex();
        this.loadColorName();
    }

    private boolean hasSettings() {
        try {
            return this.settingsStore.getNumRecords() > 0;
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return false;
        }
    }

    private boolean hasLastIndex() {
        try {
            return this.lastStore.getNumRecords() > 0;
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return false;
        }
    }

    public final void showSettingsScreen() {
        this.settingsForm = new Form("Setting Screen");
        this.colorChoice = new ChoiceGroup("Text Color", Choice.EXCLUSIVE, this.colorNames, null);
        this.okCommand = new Command("Ok", Command.OK, 2);
        this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        this.loadLastIndex();
        // loadLastIndex runs first so the preselection matches the store. An index past the 12
        // choices would make setSelectedIndex throw.
        this.colorChoice.setSelectedIndex(this.lastSelectedIndex, true);
        this.settingsForm.append(this.colorChoice);
        this.settingsForm.addCommand(this.okCommand);
        this.settingsForm.addCommand(this.cancelCommand);
        this.settingsForm.setCommandListener(this);
        this.owner.midlet.showScreen(this.settingsForm);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if(command == this.okCommand) {
            try {
                int selectedIndex = this.colorChoice.getSelectedIndex();
                // The choice's label is what gets stored and later compared in applyColorTheme, so
                // these labels must match the names that method tests.
                this.selectedColorName = this.colorChoice.getString(selectedIndex);
                this.saveLastIndex(selectedIndex);
                this.saveColorName(this.selectedColorName);
            } catch (Exception e) {
                System.out.println(new StringBuffer("In Enter name=").append(e).toString());
            }

            this.owner.midlet.showScreen(this.owner);
            // savedName is refreshed from the store after saving, so if saving failed it keeps the
            // previously stored name.
            this.loadColorName();
        } else if(command == this.cancelCommand) {
            this.owner.midlet.showScreen(this.owner);
        }

        this.settingsForm = null;
    }

    private void saveLastIndex(int index) {
        try {
            this.lastStore = RecordStore.openRecordStore("LastDatabase", true);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            // write(int) keeps only the low 8 bits, so each index takes one byte; the 12 choices
            // need only 0–11.
            dataStream.write(index);
            byte[] data = byteStream.toByteArray();
            if(this.lastStore.getNumRecords() > 0) {
                int recordId = 1;
                // With no filter or comparator the enumeration order is unspecified. The loop
                // keeps the id of the last record returned and overwrites it; with the single
                // record these methods write, that is that record.
                RecordEnumeration records = this.lastStore.enumerateRecords(null, null, true);

                while (records.hasNextElement()) {
                    recordId = records.nextRecordId();
                }

                this.lastStore.setRecord(recordId, data, 0, data.length);
            } else {
                this.lastStore.addRecord(data, 0, data.length);
            }

            byteStream.reset();
            byteStream.close();
            dataStream.close();
            this.lastStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println(new StringBuffer("Problen in Write Last DB=").append(e).toString());
        }

    }

    private void loadLastIndex() {
        try {
            this.lastStore = RecordStore.openRecordStore("LastDatabase", true);
            // Each record is copied into this 400-byte buffer. A longer record makes getRecord
            // throw, and the catch ends the read.
            byte[] buffer = new byte[400];
            ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
            DataInputStream dataStream = new DataInputStream(byteStream);

            // Ids are read from 1 up to the record count, so the last record wins. A gap in the
            // ids makes getRecord throw, leaving the value read from the earlier records.
            for (int recordId = 1; recordId <= this.lastStore.getNumRecords(); ++recordId) {
                this.lastStore.getRecord(recordId, buffer, 0);
                this.lastSelectedIndex = dataStream.read();
                // No mark is set, so reset rewinds the stream to the buffer's start for the next
                // record.
                byteStream.reset();
            }

            byteStream.close();
            dataStream.close();
            this.lastStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println(new StringBuffer("Problen in Read Last DB=").append(e).toString());
        }

    }

    private void saveColorName(String colorName) {
        try {
            this.settingsStore = RecordStore.openRecordStore("SettingDetails", true);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            // writeUTF writes a two-byte length followed by the modified UTF-8 bytes, so "Cyan"
            // takes 6 bytes; loadColorName reads it back with readUTF.
            dataStream.writeUTF(colorName);
            dataStream.flush();
            byte[] data = byteStream.toByteArray();
            if(this.settingsStore.getNumRecords() > 0) {
                int recordId = 1;
                RecordEnumeration records = this.settingsStore.enumerateRecords(null, null, true);

                while (records.hasNextElement()) {
                    recordId = records.nextRecordId();
                }

                this.settingsStore.setRecord(recordId, data, 0, data.length);
            } else {
                this.settingsStore.addRecord(data, 0, data.length);
            }

            byteStream.reset();
            byteStream.close();
            dataStream.close();
            this.settingsStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println(new StringBuffer("Problen in Write Setting DB=").append(e).toString());
        }

    }

    public final void loadColorName() {
        try {
            this.settingsStore = RecordStore.openRecordStore("SettingDetails", true);
            byte[] buffer = new byte[400];
            ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
            DataInputStream dataStream = new DataInputStream(byteStream);

            for (int recordId = 1; recordId <= this.settingsStore.getNumRecords(); ++recordId) {
                this.settingsStore.getRecord(recordId, buffer, 0);
                // Each record in turn replaces the static name, so CalendarView sees the name from
                // the last record.
                savedName = dataStream.readUTF();
                byteStream.reset();
            }

            byteStream.close();
            dataStream.close();
            this.settingsStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println(new StringBuffer("Problen in Read Setting DB=").append(e).toString());
        }

    }
}
