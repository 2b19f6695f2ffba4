// Stand-in for Minecraft's net.minecraft.world.World.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;
import net.minecraft.block.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.*;
import net.minecraft.util.math.shapes.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.border.WorldBorder;

public abstract class World {
    public final boolean field_72995_K;
    protected final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final WorldBorder border = new WorldBorder();

    protected World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    public boolean isRemote() {
        return field_72995_K;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.getDefaultState());
    }

    public boolean setBlockState(BlockPos pos, BlockState state) {
        // Returns true here even when the state is unchanged, unlike Minecraft, which returns
        // false when nothing changes.
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean func_175623_d(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public WorldBorder func_175723_af() {
        return border;
    }

    /** Sky light is 15 under open sky, 0 under a block; no block gives off light. */
    public int func_226658_a_(LightType type, BlockPos pos) {
        if (type == LightType.BLOCK) return 0;
        for (BlockPos b : blocks.keySet()) {
            if (b.func_177958_n() == pos.func_177958_n() && b.func_177952_p() == pos.func_177952_p() && b.func_177956_o() > pos.func_177956_o()) return 0;
        }
        return 15;
    }

    public Stream<VoxelShape> getCollisionShapes(Entity entity, AxisAlignedBB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        // Every non-air block counts as a full cube here, unlike Minecraft, which uses each
        // block's own collision shape.
        for (int x = MathHelper.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = MathHelper.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = MathHelper.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!func_175623_d(pos)) shapes.add(VoxelShapes.func_197881_a(new AxisAlignedBB(pos)));
                }
            }
        }
        return shapes.stream();
    }

    public Stream<VoxelShape> func_230318_c_(Entity entity, AxisAlignedBB box, Predicate<Entity> predicate) {
        return getEntitiesWithinAABBExcludingEntity(entity, box).stream()
                .filter(e -> e.func_241845_aY() && (entity == null || e != entity.getRidingEntity()) && predicate.test(e))
                .map(e -> VoxelShapes.func_197881_a(e.func_174813_aQ()));
    }

    /** The first solid block on the segment, or null. */
    public BlockRayTraceResult rayTraceBlocks(Vector3d start, Vector3d end) {
        // A miss gives null here, unlike Minecraft, whose rayTraceBlocks takes a RayTraceContext
        // and returns a result marked as a miss.
        BlockRayTraceResult nearest = null;
        double best = Double.MAX_VALUE;
        AxisAlignedBB area = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c, end.field_72450_a, end.field_72448_b, end.field_72449_c);
        for (VoxelShape shape : getCollisionShapes(null, area.grow(1.0E-7)).collect(Collectors.toList())) {
            AxisAlignedBB block = shape.toBoundingBoxList().get(0);
            Vector3d at = block.rayTrace(start, end);
            if (at != null && at.distanceTo(start) < best) {
                best = at.distanceTo(start);
                nearest = new BlockRayTraceResult(at, new BlockPos((int) block.minX, (int) block.minY, (int) block.minZ));
            }
        }
        return nearest;
    }

    public Entity func_73045_a(int id) {
        return entities.get(id);
    }

    public Entity getEntityByID(int id) {
        return func_73045_a(id);
    }

    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, AxisAlignedBB box) {
        return entities.values().stream().filter(e -> e != except && e.func_174813_aQ().intersects(box)).collect(Collectors.toList());
    }

    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        entities.put(entity.func_145782_y(), entity);
        return true;
    }

    public boolean addEntity(Entity entity) {
        return func_217376_c(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.func_145782_y(), entity);
        for (Entity passenger : new ArrayList<>(entity.getPassengers())) passenger.stopRiding();
        entity.stopRiding();
    }

    /** One game tick: passengers ride along, other entities tick, then the players, then the removed ones leave. */
    public void tick() {
        List<Entity> all = new ArrayList<>(entities.values());
        for (boolean players : new boolean[] {false, true}) {
            for (Entity e : all) {
                if (!e.isAlive() || e instanceof PlayerEntity != players) continue;
                if (e.getRidingEntity() != null) e.updateRidden();
                else e.func_70071_h_();
            }
        }
        for (Entity e : all) {
            if (!e.isAlive()) removeEntity(e);
        }
    }
}
