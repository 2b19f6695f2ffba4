/*
 * Lets Vector3d values be combined with +, - and * by delegating to add, subtract and scale.
 */
package de.ixralia.mods.grapple_hooks

import net.minecraft.util.math.vector.Vector3d

operator fun Vector3d.plus(other: Vector3d): Vector3d = this.add(other)

operator fun Vector3d.minus(other: Vector3d): Vector3d = this.subtract(other)

operator fun Vector3d.times(scalar: Double): Vector3d = this.scale(scalar)
