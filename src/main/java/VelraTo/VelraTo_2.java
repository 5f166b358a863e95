/*
 * MIDlet entry point that creates the game canvas, shows it and runs it on its own thread. Pausing
 * stops sound and music, and if the game is in state 3 it switches to state 6 with a shrinking
 * scale.
 */
package VelraTo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class VelraTo_2 extends MIDlet {

    private GameCanvas game;
    public boolean gamestart = false;

    public void startApp() {

        try {
			
            // startApp is called again on every resume, so the flag keeps a second canvas and
            // thread from being created.
            if (!gamestart) {
                game = new GameCanvas(this);
                Display.getDisplay(this).setCurrent(game);
                Thread thread = new Thread(game);
                thread.start();
                gamestart = true;
            }
			
        } catch (Exception e) {
        }
    }

    protected void pauseApp() {

        try {

            game.stopSound();
            game.stopMusic();
            // Only state 3 is redirected: scale is set to 1.4 with step -0.08, and the state
            // becomes 6.
            if (GameState.gameState == 3) {
                game.scaleStep = -0.08f;
                game.scale = 1.4f;
                GameState.gameState = 6;
            }
        } catch (Exception e) {
        }
    }

    protected void destroyApp(boolean unconditional) {
        // If startApp failed before the canvas was created, game is null here and this call
        // throws.
        game.stopSound();
        game.stopMusic();
    }
}
