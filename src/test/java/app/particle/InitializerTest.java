/*
 * Checks the particle initializers only through what they write into a new Particle. The speed's
 * length must stay within the given speed range, and its direction within the angle range. With a
 * single speed and angle, the exact vector comes out. The initial value must stay within its
 * bounds.
 */
package app.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.particle.init.AngleInitializer;
import app.particle.init.RangeInitializer;
import java.util.Random;
import org.junit.Test;

public class InitializerTest {

    @Test
    public void angleInitializerSetsSpeedWithinItsRangeAndAngles() {
        // negative angles are taken round to 0..360 and swapped into order: -90 → 270, so 180..270
        AngleInitializer init = new AngleInitializer(2f, 4f, -90, 180);
        // A fixed seed makes the 50 draws repeat on every run.
        Random random = new Random(7);
        for (int i = 0; i < 50; i++) {
            Particle p = new Particle();
            init.apply(p, random);
            // The speed's length is checked with a 1e-4 tolerance for float rounding.
            double speed = Math.hypot(p.speedX, p.speedY);
            assertTrue(speed >= 2f - 1e-4 && speed <= 4f + 1e-4);
            // atan2 returns -180..180 degrees, so negative results are moved into 0..360 before
            // the range check.
            double angle = Math.toDegrees(Math.atan2(p.speedY, p.speedX));
            if (angle < 0) angle += 360;
            assertTrue("angle " + angle, angle >= 180 - 1e-3 && angle < 270 + 1e-3);
        }
    }

    @Test
    public void angleInitializerWithOneAngleKeepsIt() {
        Particle p = new Particle();
        // At speed 3 and 90 degrees, cos gives 0 and sin gives 1, so the vector is (0, 3).
        new AngleInitializer(3f, 3f, 90, 90).apply(p, new Random(1));
        assertEquals(0f, p.speedX, 1e-4f);
        assertEquals(3f, p.speedY, 1e-4f);
    }

    @Test
    public void rangeInitializerSetsInitialValueWithinRange() {
        RangeInitializer init = new RangeInitializer(0.5f, 1.5f);
        Random random = new Random(3);
        for (int i = 0; i < 50; i++) {
            Particle p = new Particle();
            init.apply(p, random);
            assertTrue(p.initialValue >= 0.5f && p.initialValue <= 1.5f);
        }
    }
}
