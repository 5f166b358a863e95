/*
 * Moves an enemy by dx,dy on each update and respawns it at the screen centre once it leaves the
 * screen. Some respawns also fire particles from the screen edges toward game.target. update also
 * copies GameState.nextPhase into GameState.phase once delay has run out.
 */
package VelraTo;

public final class Enemy {

    float x;
    float y;
    float dx;
    float dy;
    byte frame;
    byte flag;

    byte shots;

    int delay;
    int range = 0;
    GameCanvas game;
    int count;
    private int respawns = 0;

    public Enemy(GameCanvas game) {
        this.game = game;
        dx = dy = x = y = 0;
        // The remainder of a non-negative millisecond count by 4 gives a starting frame of 0 to 3.
        frame = (byte) (System.currentTimeMillis() % 4);
        flag = 0;

        shots = 0;
        delay = 0;
    }

    public final void respawn() {
        try {
            x = dx = dy = 0;

            x = game.screenWidth / 2.0F;
            y = game.screenHeight / 2.0F;

            // Math.abs of the remainder keeps the frame in 0 to frameCount-1, even though nextInt
            // can be negative.
            frame = (byte) Math.abs(game.random.nextInt() % game.frameCount);
            flag = 0;

            respawns++;
			
            // Only every 15th respawn (15, 30, ...) can get shots, and only when count > 0; shots
            // then falls in 1..count.
            if (respawns % 15 == 0 && count > 0) {
                shots = (byte) (Math.abs(game.random.nextInt() % count) + 1);
            } else {
                shots = 0;
            }

            if (shots > count) {
                shots = 0;
            }

            if (shots != 0 && game.particleSystem != null) {

                // turn is a quarter of the pool, taken with integer division. With 40 particles,
                // turn = 10 and i runs 0..19. i = 4 starts at 0.4*width on an edge that alternates
                // between top and bottom. i = 15 starts at 0.5*height on the left or right edge.
                float turn = game.particles.length / 4;
                for (int i = 0; i < game.particles.length / 2; i++) {
                    float px;
                    float py;
					
                    if (i < turn) {
                        px = game.screenWidth * (i / turn);
                        if (i % 2 == 0) {
                            py = 0;
                        } else {
                            py = game.screenHeight;
                        }
                    } else {
                        // The remainder can be -1, 0 or 1; only 0 picks the left edge.
                        if (game.random.nextInt() % 2 == 0) {
                            px = 0;
                        } else {
                            px = game.screenWidth;
                        }
                        py = game.screenHeight * ((i - turn) / turn);
                    }

                    double angle = ParticleSystem.atan2(game.target.y - py, game.target.x - px);

                    // Speed along the aimed angle cycles from 20 to 24 with i % 5.
                    float vx = (float) Math.cos(angle) * (20 + i % 5);
                    float vy = (float) Math.sin(angle) * (20 + i % 5);

                    game.particles[i].launch(px, py, vx, vy, i % game.particleImages.length);
                }
            }
        } catch (Exception e) {
            System.out.println("pp   =" + e);
        }
    }

    public final void update() {
        // Counts delay down each frame. Once it is at or below zero, phase takes nextPhase unless
        // phase already equals maxPhase.
        if (delay <= 0 && GameState.phase != GameState.maxPhase) {
            GameState.phase = GameState.nextPhase;
        } else {
            delay--;
        }

        x += dx;
        y += dy;

        // The edges themselves count as inside; only a position strictly beyond them triggers
        // respawn.
        if (x < 0 || x > game.screenWidth || y < 0 || y > game.screenHeight) {
            respawn();
        }
    }
}
