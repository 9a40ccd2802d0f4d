/*
 * Client-only mod-bus subscriber that, during client setup, gives the pointed crystal block the
 * render layer returned by RenderType.m_110463_().
 */
package com.fenvivo.crystalcaves.client;

import com.fenvivo.crystalcaves.CrystalCaves;
import com.fenvivo.crystalcaves.registry.ModBlocks;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = CrystalCaves.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CrystalCavesClient {
    private CrystalCavesClient() {}

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the call to the main thread instead of running it directly inside the
        // setup event handler.
        event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(ModBlocks.POINTED_CRYSTAL.get(), RenderType.m_110463_()));
    }
}
