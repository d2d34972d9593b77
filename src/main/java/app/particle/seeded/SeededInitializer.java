/*
 * Contract for setting particle parameters from a numeric seed.
 */
package app.particle.seeded;

import app.particle.Particle;

public interface SeededInitializer {
    void apply(Particle particle, long seed);
}
