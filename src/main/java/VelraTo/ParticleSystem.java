package VelraTo;

/**
 * Moves the flying particles of the canvas, and holds the atan2 that CLDC lacks.
 */
public final class ParticleSystem {

    GameCanvas game;

    public ParticleSystem(GameCanvas game) {
        this.game = game;
    }

    /**
     * The angle of the point x,y from the x axis, in −π..π, built on ArcTangent.atan.
     */
    public static double atan2(double y, double x) {
        if (x > 0) {
            return ArcTangent.atan(y / x);
        }
        if (x < 0) {
            return ArcTangent.atan(y / x) + (y < 0 ? -Math.PI : Math.PI);
        }
        return y > 0 ? Math.PI / 2 : y < 0 ? -Math.PI / 2 : 0;
    }

    /**
     * Moves each flying particle by its velocity. One that leaves the screen lands.
     */
    public final void update() {
        for (int i = 0; i < game.particles.length; i++) {
            Particle p = game.particles[i];
            if (p.flying) {
                p.x += p.vx;
                p.y += p.vy;
                if (p.x < 0 || p.x > game.screenWidth || p.y < 0 || p.y > game.screenHeight) {
                    p.flying = false;
                }
            }
        }
    }
}
