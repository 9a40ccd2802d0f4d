// Stand-in for Minecraft's LevelTickAccess.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * Ticks scheduled by position and type, each due at a game time.
 */
public class LevelTickAccess<T> {
    private final List<Scheduled<T>> ticks = new ArrayList<>();

    /**
     * A second schedule of the same type at the same position is ignored while the first is pending.
     */
    public void schedule(BlockPos pos, T type, long dueTime) {
        if (!m_183582_(pos, type)) {
            ticks.add(new Scheduled<>(pos.m_7949_(), type, dueTime));
        }
    }

    public boolean m_183582_(BlockPos pos, T type) {
        return ticks.stream().anyMatch(tick -> tick.pos().equals(pos) && tick.type() == type);
    }

    /**
     * Removes and returns the ticks due at or before time, in the order they were scheduled.
     */
    public List<Scheduled<T>> takeDue(long time) {
        List<Scheduled<T>> due = ticks.stream().filter(tick -> tick.dueTime() <= time).toList();
        ticks.removeAll(due);
        return due;
    }

    public record Scheduled<T>(BlockPos pos, T type, long dueTime) {}
}
