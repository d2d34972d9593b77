/*
 * Contract for setting one particle parameter from a shared Random.
 */
package app.particle.init;

import app.particle.Particle;

import java.util.Random;

public interface ParamInitializer {
    void apply(Particle particle, Random random);
}
