/*
 * Checks AngleTable.findAngle at four fixed inputs, ArcTangent.atan across -30..30, and
 * ParticleSystem.atan2 at 24 directions around the circle, each against java.lang.Math within
 * 1e-9.
 */
package VelraTo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The angle table, the arctangent, and atan2 in all four quadrants.
 */
public class AngleTest {

    @Test
    public void findAngleLooksUpTheTable() {
        assertEquals(89, AngleTable.findAngle(0));
        assertEquals(44, AngleTable.findAngle(10000));
        // 572899 still finds angle 1, while one more finds nothing and returns -1.
        assertEquals(1, AngleTable.findAngle(572899));
        assertEquals(-1, AngleTable.findAngle(572900));
    }

    @Test
    public void atanAndAtan2MatchTheLibrary() {
        for (double a = -30; a <= 30; a += 0.37) {
            assertEquals(Math.atan(a), ArcTangent.atan(a), 1e-9);
        }
        // Points on a radius-3 circle every 15 degrees reach all four quadrants, so each sign
        // branch of atan2 is tested.
        for (int degrees = -180; degrees < 180; degrees += 15) {
            double y = 3 * Math.sin(Math.toRadians(degrees));
            double x = 3 * Math.cos(Math.toRadians(degrees));
            assertEquals(Math.atan2(y, x), ParticleSystem.atan2(y, x), 1e-9);
        }
    }
}
