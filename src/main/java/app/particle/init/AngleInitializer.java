/*
 * Gives a particle a random velocity. The speed is uniform between minSpeed and maxSpeed, and the
 * direction is a whole degree between minAngle and maxAngle. The result is split into speedX and
 * speedY.
 */
package app.particle.init;

import app.particle.Particle;

import java.util.Random;

public class AngleInitializer implements ParamInitializer {

    public float minSpeed;
    public float maxSpeed;
    public int minAngle;
    public int maxAngle;

    public AngleInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;

        // Each negative angle is raised by whole turns, so -90 becomes 270. Angles above 360 are
        // left as they are.
        while (this.minAngle < 0)  {
            this.minAngle += 360;
        }

        while (this.maxAngle < 0)  {
            this.maxAngle += 360;
        }

        // The swap keeps maxAngle - minAngle non-negative, which the nextInt bound in apply needs.
        if (this.minAngle > this.maxAngle) {
            int t = this.minAngle;
            this.minAngle = this.maxAngle;
            this.maxAngle = t;
        }
    }

    @Override
    public void apply(Particle particle, Random random) {
        float speed = minSpeed + (maxSpeed - minSpeed) * random.nextFloat();
        double angle;
        if (maxAngle != minAngle) {
            // nextInt excludes its bound, so maxAngle itself is never picked: with 0 and 90 the
            // angle is 0 to 89. Equal bounds skip nextInt, because a zero bound is rejected.
            angle = minAngle + random.nextInt(maxAngle - minAngle);
        } else {
            angle = minAngle;
        }
        // Converts degrees to radians before cos and sin.
        angle = (float) (angle * Math.PI / 180);
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
