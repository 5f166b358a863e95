/*
 * Tests SaveData on the record stores of the emulator that GameTest.start launches. It appends
 * level values, writes and reads star and score records, and stores a zulu value. A fresh SaveData
 * must then read back the same level, star and zulu values.
 */
package VelraTo;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The saved values, over the record stores of the emulator that GameTest starts.
 */
public class SaveDataTest {

    @BeforeClass
    public static void start() throws Exception {
        GameTest.start();
    }

    @Test
    public void valuesAreAppendedAndRecordsRewritten() {
        SaveData data = new SaveData();
        data.appendLevel("3");
        data.appendLevel("12");
        assertEquals(12, data.readLevel());
        // The unparsable "x" and the smaller "5" still leave the level read as 12.
        data.appendLevel("x");
        data.appendLevel("5");
        assertEquals(12, data.readLevel());

        data.initStarRecords();
        data.writeStar(7, 5);
        assertEquals(7, data.readStar(5));
        assertEquals(0, data.readStar(4));
        data.initScoreRecords();
        assertEquals(0, data.readScore(1));

        data.appendZuluValue("250");
        assertEquals(250, data.readZuluValue());

        // A new instance reads the same values, so they are kept in the record stores and not in
        // the object.
        SaveData again = new SaveData();
        assertEquals(12, again.readLevel());
        assertEquals(7, again.readStar(5));
        assertEquals(250, again.readZuluValue());
    }
}
