package app.particle;

/**
 * A particle as the initializers set it up: its speed along x and y, and an initial value
 * (such as a scale or a rotation speed).
 */
public class Particle {

    public float speedX;
    public float speedY;
    public float initialValue;
}
