/*
 * Sets up the mod when Forge constructs it. It logs the version and passes the mod event bus to
 * the block, item, feature and creative-tab registration helpers. It listens on the game-wide
 * Forge bus for command registration and registers a TerraBlender region built from
 * id("overworld") and the number 2. The static id helper gives other classes a resource location
 * in this mod's namespace.
 */
package com.fenvivo.crystalcaves;

import com.fenvivo.crystalcaves.command.CrystalCavesCommands;
import com.fenvivo.crystalcaves.registry.ModBlocks;
import com.fenvivo.crystalcaves.registry.ModCreativeTabs;
import com.fenvivo.crystalcaves.registry.ModFeatures;
import com.fenvivo.crystalcaves.registry.ModItems;
import com.fenvivo.crystalcaves.world.terrablender.CrystalCavesRegion;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import terrablender.api.Regions;

@Mod(CrystalCaves.MOD_ID)
public class CrystalCaves {
    public static final String MOD_ID = "crystalcaves";
    public static final String VERSION = "1.0.0";

    public static final Logger LOGGER = LoggerFactory.getLogger("Crystal Caves");

    public CrystalCaves() {
        LOGGER.info("[Crystal Caves] Initializing Crystal Caves {}", VERSION);

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModFeatures.register(modBus);
        ModCreativeTabs.register(modBus);
        // RegisterCommandsEvent is posted on MinecraftForge.EVENT_BUS rather than the mod bus, so
        // the listener is added there and hands the dispatcher on to CrystalCavesCommands.
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);

        Regions.register(new CrystalCavesRegion(id("overworld"), 2));
    }

    private void registerCommands(RegisterCommandsEvent event) {
        CrystalCavesCommands.register(event.getDispatcher());
    }

    /**
     * For example, id("overworld") yields crystalcaves:overworld.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
