/*
 * Runs the game on a full-screen canvas, with its own thread ticking every TICK milliseconds.
 * While the state is 3, each tick updates the enemy, gives it a new random heading whenever both
 * dx and dy are zero, and moves the particles through ParticleSystem, which reads this canvas's
 * particles array and screen size. While the state is 6, each tick shrinks the pause box toward
 * scale 1. Every tick repaints. Pointer events move the target, and a key press while paused
 * resumes play and restarts the looping music.
 */
package VelraTo;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's full-screen canvas. Its thread moves the enemy and the particles about every 50 ms
 * while the game plays (state 3), and shrinks the pause box while it is paused (state 6).
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Used both as the sleep between ticks and to turn a per-second speed into a per-tick step, so
     * a speed product of 40 gives a step of 40 * 50 / 1000 = 2 pixels.
     */
    static final int TICK = 50;

    int screenWidth;
    int screenHeight;
    Random random = new Random();
    /**
     * Sizes both image arrays, so enemy.frame and each particle's image index must stay below it.
     */
    int frameCount = 4;
    Image[] frames = new Image[frameCount];
    Image[] particleImages = new Image[frameCount];
    /**
     * Forty particles are made once and reused; a burst only sets fields on existing slots and
     * flips flying.
     */
    Particle[] particles = new Particle[40];
    ParticleSystem particleSystem;
    Pointer target;
    Enemy enemy;
    /**
     * Size factor of the pause box; scaleStep is added each paused tick, so starting from 1.4 with
     * -0.08 the box reaches 1 after five ticks, and any undershoot is clamped to 1.
     */
    float scale = 1;
    float scaleStep;
    Player music;
    Player sound;

    public GameCanvas(VelraTo_2 midlet) {
        // Full-screen mode is set before the size is read, so screenWidth and screenHeight cover
        // the whole display.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();

        // The art is blank placeholders.
        for (int i = 0; i < frameCount; i++) {
            frames[i] = Image.createImage(16, 16);
            particleImages[i] = Image.createImage(4, 4);
        }
        // Every slot is filled so paint and ParticleSystem.update can read flying without null
        // checks.
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new Particle();
        }
        particleSystem = new ParticleSystem(this);
        target = new Pointer(this);
        enemy = new Enemy(this);
        enemy.count = 5;
        enemy.respawn();
        // A loop count of -1 makes the music repeat until stopped; the player is kept so stopMusic
        // and keyPressed can stop and restart it.
        music = play("/music.mid", -1);
    }

    /**
     * Builds a MIDI player from a resource on the class path, sets its loop count and starts it;
     * any failure is swallowed, and the result is null if the player could not be created.
     */
    final Player play(String name, int loops) {
        Player player = null;
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(name), "audio/midi");
            player.setLoopCount(loops);
            player.start();
        } catch (Exception e) {
        }
        return player;
    }

    /**
     * The loop never ends; it only switches on GameState.gameState, which other code changes
     * between ticks.
     */
    public void run() {
        GameState.gameState = 3;
        while (true) {
            if (GameState.gameState == 3) {
                enemy.update();
                // The enemy stands still only right after a respawn: it gets a new heading, and
                // a respawn that armed shots plays the shot sound.
                if (enemy.dx == 0 && enemy.dy == 0) {
                    if (enemy.shots != 0) {
                        stopSound();
                        sound = play("/sound.mid", 1);
                    }
                    // Picks a random index into the cosine and sine tables.
                    int angle = random.nextInt(AngleTable.cosTable.length);
                    float speed = GameState.baseSpeed * GameState.speed * TICK / 1000;
                    // The horizontal sign is random, so the enemy may head left or right; dividing
                    // by 10000 takes the table entry back to a unit cosine.
                    enemy.dx = (random.nextInt(2) == 0 ? speed : -speed) * AngleTable.cosTable[angle] / 10000;
                    // The vertical sign comes from GameState.direction rather than from the random
                    // generator.
                    enemy.dy = GameState.direction * speed * AngleTable.sinTable[angle] / 10000;
                }
                particleSystem.update();
            } else if (GameState.gameState == 6 && scale > 1) {
                scale += scaleStep;
                if (scale < 1) {
                    scale = 1;
                }
            }
            // Repainting in every state is what makes the shrinking pause box visible.
            repaint();
            try {
                Thread.sleep(TICK);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Draws back to front: a black background, the enemy frame, each flying particle, and in state
     * 6 the pause box on top. Images are centred on their coordinates.
     */
    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        int anchor = Graphics.HCENTER | Graphics.VCENTER;
        g.drawImage(frames[enemy.frame], (int) enemy.x, (int) enemy.y, anchor);
        for (int i = 0; i < particles.length; i++) {
            if (particles[i].flying) {
                g.drawImage(particleImages[particles[i].image], (int) particles[i].x, (int) particles[i].y, anchor);
            }
        }
        if (GameState.gameState == 6) {
            // At scale 1.4 the box is 112 by 42 pixels; at scale 1 it is 80 by 30.
            int w = (int) (80 * scale);
            int h = (int) (30 * scale);
            g.setColor(0xFFFFFF);
            g.drawRect((screenWidth - w) / 2, (screenHeight - h) / 2, w, h);
            // With a TOP anchor, subtracting the font height before halving centres the text
            // vertically.
            g.drawString("PAUSE", screenWidth / 2, (screenHeight - g.getFont().getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        // Keys in any other state are ignored.
        if (GameState.gameState == 6) {
            GameState.gameState = 3;
            try {
                music.start();
            } catch (Exception e) {
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        target.x = x;
        target.y = y;
    }

    protected void pointerDragged(int x, int y) {
        pointerPressed(x, y);
    }

    protected void pointerReleased(int x, int y) {
        target.reset();
    }

    /**
     * The shot sound plays once and is made anew for each burst, so it is closed here.
     */
    final void stopSound() {
        try {
            // sound is null until the first burst, and close then throws, which the catch absorbs.
            sound.close();
        } catch (Exception e) {
        }
    }

    final void stopMusic() {
        try {
            // The player is only stopped, not closed, so keyPressed can start it again.
            music.stop();
        } catch (Exception e) {
        }
    }
}
