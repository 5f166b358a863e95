/*
 * Starts the MIDlet once in MicroEmulator, with in-memory record stores, and tests the live canvas
 * it shows. All tests share the same game and the static GameState, so each test sets the state it
 * needs. Tests that change the enemy or particles directly first call hold(), which stops play and
 * waits out the game thread's current tick. Waits poll with waitFor instead of fixed sleeps.
 */
package VelraTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game, on the MIDlet that MicroEmulator starts once for the whole test run.
 */
public class GameTest {

    /**
     * Static, so SaveDataTest can reuse the same emulator through start().
     */
    static VelraTo_2 midlet;
    static GameCanvas game;

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, then asserts, so a condition that
        // never holds fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @BeforeClass
    public static synchronized void start() throws Exception {
        // Synchronized, and skipped once midlet is set, so a second caller such as SaveDataTest
        // does not launch another emulator.
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "VelraTo.VelraTo_2"});
            midlet = (VelraTo_2) MIDletBridge.getCurrentMIDlet();
            waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof GameCanvas);
            game = (GameCanvas) Display.getDisplay(midlet).getCurrent();
        }
    }

    /** Takes the game out of play and waits until its thread has left the tick it was in. */
    static void hold() throws InterruptedException {
        // State 0 is neither 3 nor 6, so the game thread only repaints.
        GameState.gameState = 0;
        float x;
        float y;
        // A position unchanged over two ticks shows that the thread has left any tick that was
        // still moving the enemy.
        do {
            x = game.enemy.x;
            y = game.enemy.y;
            Thread.sleep(2 * GameCanvas.TICK);
        } while (x != game.enemy.x || y != game.enemy.y);
    }

    @Test
    public void startShowsTheCanvasPlayingOnce() throws Exception {
        waitFor(() -> GameState.gameState == 3);
        final float x = game.enemy.x;
        final float y = game.enemy.y;
        waitFor(() -> game.enemy.x != x || game.enemy.y != y);
        // A second startApp must keep the same canvas rather than build a new one.
        midlet.startApp();
        assertSame(game, Display.getDisplay(midlet).getCurrent());
    }

    @Test
    public void enemyRespawnsAtTheCentreThenGetsAHeading() throws Exception {
        hold();
        Enemy enemy = game.enemy;
        GameState.phase = 2;
        GameState.nextPhase = 4;
        // With delay 1 the first update respawns the enemy at the centre and leaves phase at 2;
        // the second update moves phase to nextPhase.
        enemy.delay = 1;
        enemy.x = -5;
        // A zero heading makes the game thread pick a new one once play resumes.
        enemy.dx = enemy.dy = 0;
        enemy.update();
        assertEquals(game.screenWidth / 2f, enemy.x, 0);
        assertEquals(game.screenHeight / 2f, enemy.y, 0);
        assertTrue(enemy.frame >= 0 && enemy.frame < game.frameCount);
        assertEquals(2, GameState.phase);
        enemy.update();
        assertEquals(4, GameState.phase);
        GameState.gameState = 3;
        waitFor(() -> enemy.dx != 0 || enemy.dy != 0);
        // The new heading has length about 2, and its vertical sign follows GameState.direction.
        assertEquals(2, Math.sqrt(enemy.dx * enemy.dx + enemy.dy * enemy.dy), 0.05);
        assertTrue(enemy.dy <= 0);
    }

    @Test
    public void everyFifteenthRespawnFiresHalfTheParticlesFromTheEdges() throws Exception {
        hold();
        // A target a third of the way in from the top left corner, so the aim differs for each
        // edge.
        game.target.x = game.screenWidth / 3f;
        game.target.y = game.screenHeight / 3f;
        // After an armed respawn, the 15th respawn from it is the next armed one.
        while (game.enemy.shots == 0) {
            game.enemy.respawn();
        }
        // Clearing every particle first means only the coming burst is counted.
        for (int i = 0; i < game.particles.length; i++) {
            game.particles[i].flying = false;
        }
        int bursts = 0;
        for (int i = 0; i < 15; i++) {
            game.enemy.respawn();
            if (game.enemy.shots != 0) {
                bursts++;
            }
        }
        assertEquals(1, bursts);
        int flying = 0;
        for (int i = 0; i < game.particles.length; i++) {
            Particle p = game.particles[i];
            if (p.flying) {
                flying++;
                assertTrue(p.x == 0 || p.x == game.screenWidth || p.y == 0 || p.y == game.screenHeight);
                // Each heads toward the target, within a small angle.
                double aim = Math.atan2(game.target.y - p.y, game.target.x - p.x);
                // cos within 1e-4 of 1 holds the angle error under about 0.0141 rad, roughly 0.8
                // degrees.
                assertEquals(1, Math.cos(Math.atan2(p.vy, p.vx) - aim), 1e-4);
            }
        }
        // Twenty is half of the forty particles.
        assertEquals(20, flying);

        final Player before = game.sound;
        GameState.gameState = 3;
        // Once play resumes, the game thread sees the still enemy and its armed shots, and
        // replaces sound with a newly started player.
        waitFor(() -> game.sound != before && game.sound.getState() == Player.STARTED);
        // Each particle then leaves the screen and lands.
        waitFor(() -> {
            for (int i = 0; i < game.particles.length; i++) {
                if (game.particles[i].flying) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void theTargetFollowsThePointer() {
        game.pointerPressed(10, 20);
        assertEquals(10, game.target.x, 0);
        assertEquals(20, game.target.y, 0);
        game.pointerDragged(30, 40);
        assertEquals(30, game.target.x, 0);
        assertEquals(40, game.target.y, 0);
        game.pointerReleased(30, 40);
        // Releasing the pointer moves the target to -100, -100.
        assertEquals(-100, game.target.x, 0);
        assertEquals(-100, game.target.y, 0);
    }

    @Test
    public void pauseStopsTheMusicAndShrinksTheBoxUntilAKey() throws Exception {
        // Pausing from play stops the music, sets state 6, and starts the box at about 1.4 with a
        // step of -0.08.
        GameState.gameState = 3;
        game.music.start();
        midlet.pauseApp();
        assertNotEquals(Player.STARTED, game.music.getState());
        assertEquals(6, GameState.gameState);
        assertEquals(-0.08f, game.scaleStep, 0);
        assertEquals(1.4f, game.scale, 0.1f);
        waitFor(() -> game.scale == 1);

        // Pausing again while paused leaves the box at 1 rather than restarting its shrink.
        midlet.pauseApp();
        assertEquals(6, GameState.gameState);
        assertEquals(1, game.scale, 0);

        game.keyPressed(Canvas.KEY_NUM5);
        assertEquals(3, GameState.gameState);
        assertEquals(Player.STARTED, game.music.getState());
    }

    @Test
    public void exitStopsSoundAndMusic() throws Exception {
        game.music.start();
        game.sound = game.play("/sound.mid", 1);
        assertEquals(Player.STARTED, game.sound.getState());
        // destroyApp must stop both the shot sound and the music.
        midlet.destroyApp(true);
        assertNotEquals(Player.STARTED, game.sound.getState());
        assertNotEquals(Player.STARTED, game.music.getState());
    }
}
