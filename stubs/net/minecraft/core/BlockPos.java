// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * A block position. Offsets always give a new immutable position; MutableBlockPos changes in place.
 */
public class BlockPos {
    private int x;
    private int y;
    private int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos m_274446_(Vec3 position) {
        return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z()));
    }
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.stepX, direction.stepY, direction.stepZ);
    }
    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos m_7495_() { return m_6625_(1); }
    public BlockPos m_6630_(int distance) { return m_7918_(0, distance, 0); }
    public BlockPos m_6625_(int distance) { return m_7918_(0, -distance, 0); }
    public MutableBlockPos m_122032_() { return new MutableBlockPos().m_122190_(this); }
    /**
     * Always copies, even an immutable position; Minecraft returns the same object unless it is
     * mutable.
     */
    public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }
    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }
    /**
     * Prints "x y z", whereas Minecraft's Vec3i prints BlockPos{x=…, y=…, z=…}.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos m_122178_(int x, int y, int z) {
            ((BlockPos) this).x = x;
            ((BlockPos) this).y = y;
            ((BlockPos) this).z = z;
            return this;
        }

        public MutableBlockPos m_122190_(BlockPos pos) { return m_122178_(pos.x, pos.y, pos.z); }
        public MutableBlockPos m_122175_(Direction direction, int distance) {
            return m_122178_(m_123341_() + direction.stepX * distance, m_123342_() + direction.stepY * distance,
                    m_123343_() + direction.stepZ * distance);
        }
    }
}
