/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.particle.modifier;

/** Changes a particle during its life. */
public interface IParticleModifier {
}
