/*
 * Holds a pointer's position, state and counters for the game canvas. It starts off-screen at
 * -100,-100, and reset restores that position and state 0 but leaves tick and counter as they are.
 */
package VelraTo;

import java.util.Random;

public final class Pointer {

    float x;
    float y;
    int state;
    int tick;
    int counter;
    GameCanvas game;
    Random random;

    public Pointer(GameCanvas game) {
        random = new Random();
        x = y = -100;
        state = 0;
        this.game = game;
        tick = 0;
    }

    final void reset() {
        x = y = -100;
        state = 0;
    }
}
