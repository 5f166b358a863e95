/*
 * Static game-wide state shared by all classes. Enemy.update advances phase from nextPhase, and
 * pausing moves gameState from 3 to 6.
 */
package VelraTo;

public final class GameState {

    public static boolean started = true;

    public static byte gameState = 0;
    public static byte phase = 2;

    public static byte nextPhase = 2;
    public static byte speed = 1;
    public static byte direction = -1;
    public static byte maxPhase = 25;
    public static byte score = 0;
    public static float baseSpeed = 40f;
    public static byte pauseFlag = 0;
}
