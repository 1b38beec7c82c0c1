/*
 * MIDlet entry point: the constructor builds the game canvas, startApp shows it and starts the
 * periodic collector thread, and exit stops both loops that check GameCanvas.running before
 * destroying the app. Static helpers keep small record stores in which a name, a value and
 * optionally a byte array sit as consecutive records 1, 2 and 3.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.NameValuePair;

public class MMidlet extends MIDlet {

    public static GameCanvas canvas;
    public static final String RECORD_NAME_LOGIN = "CARD";
    public static NameValuePair recordLogin;

    public MMidlet() {
        // The canvas constructor starts the loop thread, so the loop is already running before
        // startApp shows the canvas.
        canvas = new GameCanvas();
        instance = this;
    }

    protected void destroyApp(boolean arg0) {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        Display dp;

        dp = Display.getDisplay(this);
        dp.setCurrent(canvas);
        gc();

    }

    /**
     * Clearing running ends the game loop and GcTask after their current sleep.
     */
    public void exit() {
        GameCanvas.running = false;
        System.gc();

        notifyDestroyed();
    }
    /** Singleton midlet object */
    private static MMidlet instance;

    /**
     * Get the midlet object
     */
    public static MMidlet getInstance() {
        if (instance == null) {
            instance = new MMidlet();
        }
        return instance;
    }

    /**
     * A missing store or any other error is ignored.
     */
    public static void clearRecordBoard(String recname) {
        try {
            RecordStore.deleteRecordStore(recname);
        } catch (Exception ex) {
        }
    }

    /**
     * Reads records 1 and 2 as strings in the default encoding, which matches getBytes in saveRMS;
     * any failure, such as a missing store, returns null.
     */
    public static NameValuePair loadRMS(String recname) {
        NameValuePair ret = null;
        int i = 0;
        try {
            RecordStore rs = RecordStore.openRecordStore(recname, false);
            String name = new String(rs.getRecord(++i));
            String value = new String(rs.getRecord(++i));
            ret = new NameValuePair(name, value);
            rs.closeRecordStore();
        } catch (Exception ex) {
            ret = null;
        }
        return ret;

    }

    /**
     * Both overloads append records, so on an existing store the loaders still read the old ids
     * 1–2; clear the store first, as saveAvatar does. Failures are ignored.
     */
    public static void saveRMS(String recname, NameValuePair nvpair) {
        try {

            RecordStore rs = RecordStore.openRecordStore(recname, true);
            byte name[] = nvpair.name.getBytes();
            rs.addRecord(name, 0, name.length);
            byte value[] = nvpair.value.getBytes();
            rs.addRecord(value, 0, value.length);
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Adds data as a third record. A null data array throws after the first two records are added,
     * and that exception is swallowed.
     */
    public static void saveRMS(NameValuePair nvpair, String recname) {
        try {

            RecordStore rs = RecordStore.openRecordStore(recname, true);
            byte name[] = nvpair.name.getBytes();
            rs.addRecord(name, 0, name.length);
            byte value[] = nvpair.value.getBytes();
            rs.addRecord(value, 0, value.length);
            byte data[] = nvpair.data;
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Same as loadRMS, with record 3 also read as raw bytes into data.
     */
    public static NameValuePair loadRMSAvatar(String recname) {
        NameValuePair ret = null;
        int i = 0;
        try {
            RecordStore rs = RecordStore.openRecordStore(recname, false);
            String name = new String(rs.getRecord(++i));
            String value = new String(rs.getRecord(++i));
            ret = new NameValuePair(name, value);
            ret.data = rs.getRecord(++i);
            rs.closeRecordStore();
        } catch (Exception ex) {
            ret = null;
        }
        return ret;
    }

    /**
     * Each call starts another collector thread.
     */
    public void gc() {
        new Thread(new GcTask(this)).start();
    }
}
