/*
 * Draws a grappling hook as one textured square and, when entityIn.func_234616_v_() returns an
 * entity, a rope from the hook to that entity. The main render call draws the square inside its
 * own matrix stack state and closes that state. Then renderLeash works out the hook-to-holder
 * vector and the light at each end. renderLeash calls renderSide twice to build two crossing
 * strips, and renderSide walks 24 segments, asking addVertexPair for the vertices at both ends of
 * each one. Rope colour alternates per segment and light blends from the hook end to the holder
 * end.
 */
package de.ixralia.mods.grapple_hooks.client

import com.mojang.blaze3d.matrix.MatrixStack
import com.mojang.blaze3d.vertex.IVertexBuilder
import de.ixralia.mods.grapple_hooks.EntityGrappleHook
import net.minecraft.client.renderer.IRenderTypeBuffer
import net.minecraft.client.renderer.LightTexture
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.culling.ClippingHelper
import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererManager
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.entity.Entity
import net.minecraft.entity.item.HangingEntity
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.vector.Matrix3f
import net.minecraft.util.math.vector.Matrix4f
import net.minecraft.util.math.vector.Vector3d
import net.minecraft.util.math.vector.Vector3f
import net.minecraft.world.LightType
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class EntityGrappleHookRenderer(renderManager: EntityRendererManager) : EntityRenderer<EntityGrappleHook>(renderManager) {

    /**
     * Every hook uses this same texture, whatever the entity's state.
     */
    override fun func_110775_a(entity: EntityGrappleHook): ResourceLocation = ResourceLocation("grapple_hooks", "textures/entity/grapple_hook.png")

    override fun func_225623_a_(entityIn: EntityGrappleHook, entityYaw: Float, partialTicks: Float, matrixStackIn: MatrixStack, bufferIn: IRenderTypeBuffer, packedLightIn: Int) {
        // The state opened here is closed by the matching call after the four vertices, so the
        // transforms below touch only the square.
        matrixStackIn.func_227860_a_()

        // A scale of 1 keeps the square one block wide; changing it resizes only the sprite, not
        // the rope.
        val scale = 1.0F
        matrixStackIn.func_227862_a_(scale, scale, scale)
        // Applies the rotation supplied by the renderer's manager, then a fixed 180-degree turn.
        matrixStackIn.func_227863_a_(this.field_76990_c.func_229098_b_())
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f))

        val vertexBuilder = bufferIn.getBuffer(RenderType.func_228638_b_(this.func_110775_a(entityIn)))

        val pose = matrixStackIn.func_227866_c_()
        val matrix4f = pose.func_227870_a_()
        val matrix3f = pose.func_227872_b_()

        // The corners span x −0.5..0.5 and y −0.25..0.75 at z 0, so most of the square sits above
        // the entity origin; the UVs cover the whole texture with v=1 on the lower edge, and every
        // corner shares the normal (0,1,0).
        drawVertex(matrix4f, matrix3f, vertexBuilder, -0.5f, -0.25f, 0.0f, 0.0f, 1.0f, 0, 1, 0, packedLightIn)
        drawVertex(matrix4f, matrix3f, vertexBuilder, 0.5f, -0.25f, 0.0f, 1.0f, 1.0f, 0, 1, 0, packedLightIn)
        drawVertex(matrix4f, matrix3f, vertexBuilder, 0.5f, 0.75f, 0.0f, 1.0f, 0.0f, 0, 1, 0, packedLightIn)
        drawVertex(matrix4f, matrix3f, vertexBuilder, -0.5f, 0.75f, 0.0f, 0.0f, 0.0f, 0, 1, 0, packedLightIn)

        // The rope is drawn after this, so the sprite's rotations never apply to it.
        matrixStackIn.func_227865_b_()

        val entity = entityIn.func_234616_v_()
        if (entity != null) {
            renderLeash(entityIn, partialTicks, matrixStackIn, bufferIn, entity)
        }

        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn)
    }

    /**
     * Emits one complete vertex: the position transformed by matrix, opaque white colour so the
     * texture shows unchanged, texture coordinates, the default overlay, the given light, and a
     * normal transformed by normals and widened from Int to Float.
     */
    fun drawVertex(
        matrix: Matrix4f?,
        normals: Matrix3f?,
        vertexBuilder: IVertexBuilder,
        offsetX: Float,
        offsetY: Float,
        offsetZ: Float,
        textureX: Float,
        textureY: Float,
        normalX: Int,
        normalY: Int,
        normalZ: Int,
        packedLightIn: Int
    ) {
        vertexBuilder.func_227888_a_(matrix, offsetX, offsetY, offsetZ).func_225586_a_(255, 255, 255, 255)
            .func_225583_a_(textureX, textureY).func_227891_b_(OverlayTexture.field_229196_a_)
            .func_227886_a_(packedLightIn).func_227887_a_(normals, normalX.toFloat(), normalY.toFloat(), normalZ.toFloat())
            .func_181675_d()
    }

    /**
     * Ignores the clipping helper and the camera coordinates and returns true for every hook.
     */
    override fun func_225626_a_(
        entityIn: EntityGrappleHook,
        camera: ClippingHelper,
        camX: Double,
        camY: Double,
        camZ: Double
    ) = true

    /**
     * Vertices are placed relative to the current matrix, so the rope starts at the hook's render
     * origin and reaches out by the world-space vector (dX, dY, dZ) toward leashHolder.
     */
    private fun <E : Entity> renderLeash(
        entityIn: EntityGrappleHook,
        partialTicks: Float,
        matrixStackIn: MatrixStack,
        bufferIn: IRenderTypeBuffer,
        leashHolder: E
    ) {
        matrixStackIn.func_227860_a_()

        val yaw =
            (MathHelper.func_219799_g(partialTicks * 0.5f, leashHolder.field_70177_z, leashHolder.field_70126_B) * 0.017453292f).toDouble()
        val pitch =
            (MathHelper.func_219799_g(partialTicks * 0.5f, leashHolder.field_70125_A, leashHolder.field_70127_C) * 0.017453292f).toDouble()
        var offsetX = cos(yaw)
        var offsetZ = sin(yaw)
        var offsetY = sin(pitch)
        if (leashHolder is HangingEntity) {
            offsetX = 0.0
            offsetZ = 0.0
            offsetY = -1.0
        }

        val pitchCos = cos(pitch)

        leashHolder.func_213305_a(leashHolder.func_213283_Z())
        val bb: AxisAlignedBB = leashHolder.func_174813_aQ()
        // Leash attaches at the horizontal center of the holder's bounding box
        val holderX = MathHelper.func_219803_d(partialTicks.toDouble(), leashHolder.field_70169_q, leashHolder.func_226277_ct_())
        // The holder end is raised by bb.func_216360_c() / 1.2, so a value of 1.8 lifts it 1.5
        // above the blended position.
        val holderY = MathHelper.func_219803_d(partialTicks.toDouble(), leashHolder.field_70167_r, leashHolder.func_226278_cu_()) +
                bb.func_216360_c() / 1.2
        val holderZ = MathHelper.func_219803_d(partialTicks.toDouble(), leashHolder.field_70166_s, leashHolder.func_226281_cx_())
        val angle = 1.5882496193148399
        val leashOffset: Vector3d = entityIn.func_241205_ce_()
        offsetX = cos(angle) * leashOffset.field_72449_c + sin(angle) * leashOffset.field_72450_a
        offsetZ = sin(angle) * leashOffset.field_72449_c - cos(angle) * leashOffset.field_72450_a
        // Hook and holder positions are each blended from previous to current coordinates by
        // partialTicks, and the hook end is lifted by half of entityIn.func_213302_cg().
        val entityX = MathHelper.func_219803_d(partialTicks.toDouble(), entityIn.field_70169_q, entityIn.func_226277_ct_())
        val entityY = MathHelper.func_219803_d(partialTicks.toDouble(), entityIn.field_70167_r, entityIn.func_226278_cu_()) +
                entityIn.func_213302_cg() / 2
        val entityZ = MathHelper.func_219803_d(partialTicks.toDouble(), entityIn.field_70166_s, entityIn.func_226281_cx_())
        val dX = (holderX - entityX).toFloat()
        val dY = (holderY - entityY).toFloat()
        val dZ = (holderZ - entityZ).toFloat()
        val vertexBuilder = bufferIn.getBuffer(RenderType.func_228649_h_())
        val pose = matrixStackIn.func_227866_c_()
        val matrix4f = pose.func_227870_a_()
        val horizontalSq = dX * dX + dZ * dZ
        // Multiplying by 1/sqrt(horizontalSq) normalises (dX, dZ), so (perpX, −perpZ) is
        // horizontal, at right angles to the rope, and 0.0125 long; for example dX=3, dZ=4 gives
        // width 0.0025, perpX 0.01 and perpZ 0.0075.
        val width = 1.0f / sqrt(horizontalSq) * 0.025f / 2.0f
        val perpX = dZ * width
        val perpZ = dX * width
        val hookPos = BlockPos(entityIn.func_174824_e(partialTicks))
        val holderPos = BlockPos(leashHolder.func_174824_e(partialTicks))
        // Light is sampled separately at the hook and holder block positions; the hook's block
        // light comes from the renderer's own lookup, while both sky values are read from the
        // hook's world.
        val blockLight = this.func_225624_a_(entityIn, hookPos)
        // When func_70027_ad() is true for the holder, its end gets the full block light of 15.
        val holderBlockLight: Int = if (leashHolder.func_70027_ad()) {
            15
        } else {
            leashHolder.field_70170_p.func_226658_a_(LightType.BLOCK, holderPos)
        }
        val skyLight = entityIn.field_70170_p.func_226658_a_(LightType.SKY, hookPos)
        val holderSkyLight = entityIn.field_70170_p.func_226658_a_(LightType.SKY, holderPos)

        // With top and bottom both 0.025, this strip runs from the +perp edge at py to the −perp
        // edge at py+0.025; the call below swaps those heights, so seen along the rope the two
        // strips cross in an X.
        renderSide(
            vertexBuilder,
            matrix4f,
            dX,
            dY,
            dZ,
            blockLight,
            holderBlockLight,
            skyLight,
            holderSkyLight,
            0.025f,
            0.025f,
            perpX,
            perpZ
        )

        renderSide(
            vertexBuilder,
            matrix4f,
            dX,
            dY,
            dZ,
            blockLight,
            holderBlockLight,
            skyLight,
            holderSkyLight,
            0.025f,
            0.0f,
            perpX,
            perpZ
        )

        matrixStackIn.func_227865_b_()
    }

    /**
     * Draws one strip as 24 segments; each segment emits the vertex pair at its start j and at its
     * end j+1, so every segment yields four vertices, and neighbouring segments repeat positions
     * rather than share vertices.
     */
    private fun renderSide(
        bufferIn: IVertexBuilder,
        matrixIn: Matrix4f,
        offsetX: Float,
        offsetY: Float,
        offsetZ: Float,
        blockLight: Int,
        holderBlockLight: Int,
        skyLight: Int,
        holderSkyLight: Int,
        topOffset: Float,
        bottomOffset: Float,
        perpX: Float,
        perpZ: Float
    ) {
        val segments = 24

        for (j in 0 until segments) {
            val g = j.toFloat() / segments.toFloat()
            // Light blends linearly from hook to holder by g=j/24 and is truncated to Int; for
            // example, at j=12 with block light 0 at the hook and 14 at the holder, lightX is 7.
            // Both ends of a segment use the light computed at j.
            val lightX = MathHelper.func_219799_g(g, blockLight.toFloat(), holderBlockLight.toFloat()).toInt()
            val lightZ = MathHelper.func_219799_g(g, skyLight.toFloat(), holderSkyLight.toFloat()).toInt()
            val packedLight = LightTexture.func_228451_a_(lightX, lightZ)
            this.addVertexPair(
                bufferIn,
                matrixIn,
                packedLight,
                offsetX,
                offsetY,
                offsetZ,
                topOffset,
                bottomOffset,
                segments,
                j,
                false,
                perpX,
                perpZ
            )
            this.addVertexPair(
                bufferIn,
                matrixIn,
                packedLight,
                offsetX,
                offsetY,
                offsetZ,
                topOffset,
                bottomOffset,
                segments,
                j + 1,
                true,
                perpX,
                perpZ
            )
        }
    }

    /**
     * Places vertices at fraction segment/segments of the straight line from the origin to
     * (offsetX, offsetY, offsetZ). isEnd flips their order, so a segment's four vertices run top,
     * bottom, bottom, top around its outline instead of crossing.
     */
    fun addVertexPair(
        bufferIn: IVertexBuilder,
        matrixIn: Matrix4f,
        packedLight: Int,
        offsetX: Float,
        offsetY: Float,
        offsetZ: Float,
        topOffset: Float,
        bottomOffset: Float,
        segments: Int,
        segment: Int,
        isEnd: Boolean,
        perpX: Float,
        perpZ: Float
    ) {
        var red = 0.5f
        var green = 0.4f
        var blue = 0.1f
        // Darken every other segment
        if (segment % 2 == 0) {
            // Even segments take 0.7 times the base (0.5, 0.4, 0.1), giving (0.35, 0.28, 0.07); a
            // segment's ends use j and j+1, so each segment shades from one tone to the other.
            red *= 0.7f
            green *= 0.7f
            blue *= 0.7f
        }

        val progress = segment.toFloat() * 1f / segments.toFloat()

        val px = offsetX * progress
        // This reduces to offsetY * progress, so the rope is straight with no sag; at segment 12
        // of 24 every coordinate is half the offset.
        val py = offsetY - offsetY * (1.0f - progress)
        val pz = offsetZ * progress

        if (!isEnd) {
            // The top vertex sits topOffset − bottomOffset above py: 0 for the first strip and
            // 0.025 for the second.
            bufferIn.func_227888_a_(matrixIn, px + perpX, py + topOffset - bottomOffset, pz - perpZ)
                .func_227885_a_(red, green, blue, 1f).func_227886_a_(packedLight).func_181675_d()
        }

        bufferIn.func_227888_a_(matrixIn, px - perpX, py + bottomOffset, pz + perpZ)
            .func_227885_a_(red, green, blue, 1f).func_227886_a_(packedLight).func_181675_d()

        if (isEnd) {
            bufferIn.func_227888_a_(matrixIn, px + perpX, py + topOffset - bottomOffset, pz - perpZ)
                .func_227885_a_(red, green, blue, 1f).func_227886_a_(packedLight).func_181675_d()
        }
    }


}
