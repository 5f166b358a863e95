package VelraTo;

/**
 * One particle of a shot burst: position, velocity, image index and whether it flies.
 */
public final class Particle {

    float x;
    float y;
    float vx;
    float vy;
    int image;
    boolean flying;

    public final void launch(float x, float y, float vx, float vy, int image) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.image = image;
        flying = true;
    }
}
