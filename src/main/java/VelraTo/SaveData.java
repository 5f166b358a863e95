/*
 * Persists game values in four MIDP record stores that the constructor opens or creates. The zulu
 * and level stores receive decimal strings appended as new records, and their readers return the
 * last record that parses. The score and star stores hold one 4-byte int per record, which
 * initScoreRecords and initStarRecords create. Every operation swallows its exceptions: a store
 * that failed to open stays null, and later calls on it fail silently.
 */
package VelraTo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class SaveData {

    /**
     * Cached results: each read method returns its field, so a failed read gives back the previous
     * value, or 0 before any successful read.
     */
    private int scoreValue;
    private int starValue;
    private int levelValue;
    private int zuluValue;
    private RecordStore starStore = null;
    public RecordStore levelStore = null;
    public RecordStore scoreStore = null;
    private RecordStore zuluStore = null;

    public SaveData() {

        try {
            // Passing true creates the store if it does not exist; on failure the field stays
            // null.
            zuluStore = RecordStore.openRecordStore("Zuluxdb", true);
        } catch (Exception e) {
        }

        try {
            levelStore = RecordStore.openRecordStore("LEVEL", true);
        } catch (Exception e) {
        }

        try {
            scoreStore = RecordStore.openRecordStore("Score", true);
        } catch (Exception e) {
        }

        try {
            starStore = RecordStore.openRecordStore("ZuluxStar", true);
        } catch (Exception e) {
        }
    }

    public final synchronized void appendZuluValue(String value) {
        // Encoded with the platform default charset; readZuluValue decodes with the same default.
        byte rec[] = value.getBytes();
        try {
            zuluStore.addRecord(rec, 0, rec.length);

        } catch (Exception e) {
        }

    }

    public final int readZuluValue() {
        try {

            // Starts with a 5-byte buffer and enlarges it for longer records. getRecord returns
            // the bytes actually copied, so leftovers from an earlier, longer record are ignored.
            // Example: records "3" and "12" give 12.
            byte rec[] = new byte[5];
            for (int i = 1; i <= zuluStore.getNumRecords(); i++) {
                if (zuluStore.getRecordSize(i) > rec.length) {
                    rec = new byte[zuluStore.getRecordSize(i)];
                }
                int length = zuluStore.getRecord(i, rec, 0);
                String recString = new String(rec, 0, length);
                // A non-numeric record throws NumberFormatException and ends the scan, so the
                // value parsed from earlier records is kept.
                zuluValue = Integer.parseInt(recString);
            }
        } catch (Exception e) {
        }
        // A failed read returns the value that this method read last.
        return zuluValue;
    }

    public final synchronized void appendLevel(String value) {
        byte rec[] = value.getBytes();
        try {
            levelStore.addRecord(rec, 0, rec.length);

        } catch (Exception e) {
        }

    }

    public final int readLevel() {

        try {

            byte rec[] = new byte[5];
            // Same scan as readZuluValue: the last parseable record wins, and the value is held in
            // levelValue.
            for (int i = 1; i <= levelStore.getNumRecords(); i++) {
                if (levelStore.getRecordSize(i) > rec.length) {
                    rec = new byte[levelStore.getRecordSize(i)];
                }
                int length = levelStore.getRecord(i, rec, 0);
                String recString = new String(rec, 0, length);
                levelValue = Integer.parseInt(recString);
            }
        } catch (Exception e) {
        }
        return levelValue;
    }

    /**
     * Appends 60 zero-valued records. On an empty store these get record IDs 1 to 60, which
     * readScore expects. Calling it again appends another 60.
     */
    public final void initScoreRecords() {
        int scoreRecords[] = new int[60];
        for (int i = 0; i < 60; i++) {
            scoreRecords[i] = 0;
        }

        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);

            for (int index = 0; index < scoreRecords.length; index++) {
                dout.writeInt(scoreRecords[index]);
                dout.flush();

                byte[] data = bout.toByteArray();
                scoreStore.addRecord(data, 0, data.length);
                // Clearing the buffer after each write makes every record exactly the 4 bytes of
                // one int.
                bout.reset();

            }
            bout.close();
            dout.close();
        } catch (Exception e) {
        }

    }

    public final int readScore(int recordId) {

        try {

            // bin wraps the same array that getRecord fills, so readInt decodes the first 4 bytes
            // of the record as a big-endian int. A record over 50 bytes or a missing ID throws,
            // and the cached scoreValue is returned.
            byte[] data = new byte[50];
            ByteArrayInputStream bin = new ByteArrayInputStream(data);
            DataInputStream din = new DataInputStream(bin);
            scoreStore.getRecord(recordId, data, 0);
            scoreValue = din.readInt();
            bin.reset();
            bin.close();
            din.close();
        } catch (Exception e) {
        }
        return scoreValue;
    }

    /**
     * Same layout as initScoreRecords, applied to the star store.
     */
    public final void initStarRecords() {
        int starRecords[] = new int[60];
        for (int i = 0; i < 60; i++) {
            starRecords[i] = 0;
        }
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);

            for (int index = 0; index < starRecords.length; index++) {
                dout.writeInt(starRecords[index]);
                dout.flush();

                byte[] data = bout.toByteArray();
                starStore.addRecord(data, 0, data.length);
                bout.reset();

            }
            bout.close();
            dout.close();
        } catch (Exception e) {
        }
    }

    public final int readStar(int recordId) {

        try {

            // Same decoding as readScore, using the star store and starValue.
            byte[] data = new byte[50];
            ByteArrayInputStream bin = new ByteArrayInputStream(data);
            DataInputStream din = new DataInputStream(bin);
            starStore.getRecord(recordId, data, 0);
            starValue = din.readInt();
            bin.reset();
            bin.close();
            din.close();
        } catch (Exception e) {
        }
        return starValue;
    }

    public final void writeStar(int value, int recordId) {

        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);

            // Writes a 4-byte big-endian int, the format readStar decodes.
            dout.writeInt(value);
            dout.flush();

            byte[] data = bout.toByteArray();
            // Replaces record recordId in place, so that record must already exist, for example
            // from initStarRecords.
            starStore.setRecord(recordId, data, 0, data.length);
            bout.reset();
            bout.close();
            dout.close();

        } catch (Exception e) {
        }
    }
}
