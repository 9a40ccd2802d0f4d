// Stand-in for Minecraft's DripstoneThickness.
package net.minecraft.world.level.block.state.properties;

/**
 * The segments of a pointed column, from the tip to the base.
 */
public enum DripstoneThickness {
    TIP_MERGE,
    TIP,
    FRUSTUM,
    MIDDLE,
    BASE
}
