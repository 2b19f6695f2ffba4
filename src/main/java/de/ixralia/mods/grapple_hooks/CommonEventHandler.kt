/*
 * Moves a player who is attached to a grappling hook, once at the start and once at the end of
 * each player tick. At tick start, while the hook is dragging, it builds a pull vector toward the
 * hook, with its size set by the hook's tier and the config. Once the hook has stopped, the first
 * tick only sets stoppedPlayer, and later ticks treat the player as swinging on a rope of fixed
 * length. At tick end, in realistic mode, it deals wall-impact damage from the stored previous
 * motion and then saves the current motion. On login, saved hook data is spawned again and
 * reattached.
 */
package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap
import de.ixralia.mods.grapple_hooks.caps.get
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.MoverType
import net.minecraft.util.DamageSource
import net.minecraft.util.math.vector.Vector3d
import net.minecraftforge.event.TickEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Mod.EventBusSubscriber(modid = "grapple_hooks", bus = Mod.EventBusSubscriber.Bus.FORGE)
object CommonEventHandler {

    @JvmStatic
    @SubscribeEvent
    fun playerTick(event: TickEvent.PlayerTickEvent) {
        val shooter = event.player
        val hook = shooter[GrappleHookEntityCap.cap]?.getEntity()
        if (hook != null && hook.isAlive) {
            if (event.phase == TickEvent.Phase.START) {
                // Base 0.8 plus the tier modifier, or 0.0 with no tier, and realistic mode
                // multiplies the sum by 0.4. For example, a modifier of 0.2 gives 1.0 × 0.4 = 0.4.
                val dragSpeed = (0.8 + (hook.tier?.getDragSpeedModifier(hook.pullSpeedLevel) ?: 0.0)) * (if (GrappleHooks.config.useRealisticGrappling) 0.4 else 1.0)
                // Unit vector from the player's eyes toward the hook, scaled to dragSpeed.
                var dragVector = Vector3d(hook.posX - shooter.posX, hook.posY - (shooter.posY + shooter.eyeHeight), hook.posZ - shooter.posZ).normalize().scale(dragSpeed)
                // Read before the branch below can set it, so on the first stopped tick the motion
                // is still replaced and not added to.
                val prevStoppedPlayer = hook.stoppedPlayer
                val dX = shooter.posX - hook.posX
                val dY = shooter.eyeHeight + shooter.posY - hook.posY
                val dZ = shooter.posZ - hook.posZ
                val distance = dX * dX + dY * dY + dZ * dZ
                if (hook.isDragging) {
                    if (hook.isHookStopped()) {
                        if (!hook.stoppedPlayer) {
                            hook.stoppedPlayer = true
                        } else {
                            if (shooter is LivingEntity) {
                                val distanceNormal = sqrt(distance)
                                // Angle of the rope above or below the horizontal.
                                val angle = asin(abs(dY) / distanceNormal)
                                dragVector = Vector3d.ZERO
                                // Positive only when the player is farther away than the rope
                                // length recorded when the hook stopped, that is, when the rope is
                                // taut.
                                val ropeLengthOffset = distanceNormal - hook.stoppedHookLength

                                val shooterEyePos = shooter.positionVec.add(0.0, shooter.eyeHeight.toDouble(), 0.0)

                                val forceAmount = hook.getGoalOffset(shooterEyePos)

                                if (ropeLengthOffset > 0.0) {
                                    if (forceAmount.length() >= 0.01) {
                                        shooter.move(MoverType.SELF, forceAmount)
                                        shooter.fallDistance = 0.0f
                                    }

                                    val forceDown = abs(shooter.motion.y)
                                    val angleTowards = atan2(-dZ, dX)

                                    // Turns the current vertical speed into a horizontal push
                                    // toward the point under the hook, weakened by cos(angle) as
                                    // the rope gets steeper.
                                    val forceX = (-cos(angleTowards) * cos(angle) * forceDown)
                                    val forceY = forceAmount.y
                                    val forceZ = (sin(angleTowards) * cos(angle) * forceDown)

                                    dragVector = dragVector.add(forceX, forceY, forceZ)
                                } else {
                                    // With slack rope no drag is added, so momentum carries on
                                    // alone.
                                    dragVector = dragVector.mul(0.0, 0.0, 0.0)
                                }
                            }
                        }
                    } else {
                        if (distance < 5) {
                            // Eases the pull near the hook; for example, a squared distance of 2.5
                            // halves it.
                            dragVector = dragVector.scale(distance / 5)
                        }
                    }
                    if (prevStoppedPlayer || GrappleHooks.config.useRealisticGrappling) { //keep the current momentum and add the drag
                        shooter.motion = shooter.motion.scale(1.0 / 0.98).add(dragVector)
                    } else {
                        shooter.motion = dragVector
                    }
                }
            } else if (event.phase == TickEvent.Phase.END) {
                if (hook.isHookStopped() && !hook.isReturning && GrappleHooks.config.useRealisticGrappling && GrappleHooks.config.applySwingDamage) {
                    if (shooter.collidedHorizontally && !shooter.world.isRemote) {
                        // horizontalMag is x² + z², so its root on the next line is the horizontal
                        // speed. For example, 0.25 with motion.y 0.5 gives a 45° angle and 0.25 ×
                        // 0.707 × 10 ≈ 1.77 damage. A falling player gets a negative value and no
                        // damage.
                        var damage = LivingEntity.horizontalMag(hook.prevShooterMotion)
                        val verticalAngle = atan2(shooter.motion.y, sqrt(damage))
                        damage *= sin(verticalAngle)
                        damage *= 10.0
                        if (damage >= 1.0) {
                            shooter.attackEntityFrom(DamageSource.FLY_INTO_WALL, damage.toFloat())
                        }
                    }
                    // Saved each end tick so the next collision uses the speed from before the
                    // impact.
                    hook.prevShooterMotion = shooter.motion
                }
            }
        }
    }

    @JvmStatic
    @SubscribeEvent
    fun playerLogin(event: PlayerEvent.PlayerLoggedInEvent) {
        if (!event.player.world.isRemote) {
            val cap = GrappleHookEntityCap.forPlayer(event.player)
            val data = cap.grappleEntityData
            if (data != null) {
                // Cleared before spawning so the same data can't be spawned twice.
                cap.grappleEntityData = null
                // The loaded entity is added to the world; setEntity gets null if it isn't an
                // EntityGrappleHook.
                cap.setEntity(EntityType.loadEntityAndExecute(data, event.player.world) { event.player.world.addEntity(it); it } as? EntityGrappleHook)
            }
        }
    }
}
