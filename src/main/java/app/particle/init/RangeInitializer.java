/*
 * Sets a particle's initialValue to a float drawn uniformly from min toward max.
 */
package app.particle.init;

import app.particle.Particle;

import java.util.Random;

public class RangeInitializer implements ParamInitializer {

    public float min;
    public float max;

    public RangeInitializer(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void apply(Particle particle, Random random) {
        particle.initialValue = min + (max - min) * random.nextFloat();
    }
}
