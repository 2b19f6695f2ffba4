// Stand-in for Minecraft's net.minecraft.util.math.shapes.VoxelShape.
package net.minecraft.util.math.shapes;

import java.util.*;
import net.minecraft.util.math.AxisAlignedBB;

public class VoxelShape {
    private final List<AxisAlignedBB> boxes;

    VoxelShape(List<AxisAlignedBB> boxes) {
        this.boxes = boxes;
    }

    public List<AxisAlignedBB> toBoundingBoxList() {
        return Collections.unmodifiableList(boxes);
    }
}
