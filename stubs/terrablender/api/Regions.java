// Stand-in for TerraBlender's Regions.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions that mods registered, in order.
 */
public final class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    private Regions() {}
    public static void register(Region region) { REGIONS.add(region); }
    public static List<Region> get(RegionType type) {
        return REGIONS.stream().filter(region -> region.getType() == type).toList();
    }
}
