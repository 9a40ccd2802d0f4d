/*
 * Adds both crystal block items to one vanilla creative tab, through a tab-contents listener that
 * register(modBus) hooks onto the mod bus.
 */
package com.fenvivo.crystalcaves.registry;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ModCreativeTabs {
    private ModCreativeTabs() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ModCreativeTabs::buildCreativeTabs);
    }

    private static void buildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Keys are compared by identity, so events for every other tab add nothing.
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {
            event.accept(ModItems.CRYSTAL_BLOCK);
            event.accept(ModItems.POINTED_CRYSTAL);
        }
    }
}
