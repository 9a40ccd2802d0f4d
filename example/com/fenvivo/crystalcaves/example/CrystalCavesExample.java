package com.fenvivo.crystalcaves.example;

import com.fenvivo.crystalcaves.CrystalCaves;
import com.fenvivo.crystalcaves.client.CrystalCavesClient;
import com.fenvivo.crystalcaves.registry.ModFeatures;
import com.fenvivo.crystalcaves.world.ModBiomes;
import com.fenvivo.crystalcaves.world.feature.CrystalFormationConfiguration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import terrablender.api.RegionType;
import terrablender.api.Regions;

/**
 * The start: does the host's part of loading the mod, builds a small world, generates the crystal
 * formation feature in its crystal caves and reads commands from standard input as an operator
 * console.
 */
public final class CrystalCavesExample {
    /** What each creative tab holds after the mod has filled it. */
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
    public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /** Where the console starts: in the cave, inside the crystal caves biome. */
    public static final Vec3 START = new Vec3(28.5, 8, 0.5);

    private static boolean loaded;

    private CrystalCavesExample() {
    }

    public static void main(String[] args) throws IOException {
        loadMod();
        ServerLevel level = buildWorld();
        generate(level, 1L);
        console(level, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * Constructs the mod and posts the loading events once, as Forge does on a client, then prints
     * what the mod registered.
     */
    public static synchronized void loadMod() {
        if (loaded) {
            return;
        }
        loaded = true;
        new CrystalCaves();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.FEATURES);
        registries.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.f_256788_, CreativeModeTabs.f_256776_)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            TABS.put(tab, event.getEntries());
        }
        modBus.register(CrystalCavesClient.class);
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));

        for (IForgeRegistry<?> registry : registries) {
            registry.getKeys().stream()
                    .filter(id -> id.namespace().equals(CrystalCaves.MOD_ID))
                    .forEach(id -> System.out.println("Registered " + id + " ("
                            + registry.getValue(id).getClass().getSimpleName() + ")"));
        }
        TABS.forEach((tab, items) -> System.out.println("Creative tab " + tab.location() + ": "
                + items.stream().map(ForgeRegistries.ITEMS::getKey).toList()));
        Regions.get(RegionType.OVERWORLD).forEach(region -> System.out.println(
                "TerraBlender region " + region.getName() + " weight " + region.getWeight()));
    }

    /**
     * A world 96 by 48 blocks: deepslate below y 0, stone up to the surface at y 31, sky above, a
     * few ores, and a cave whose floor and ceiling step up every 8 blocks, with a pool in its north.
     */
    public static ServerLevel buildWorld() {
        ServerLevel level = new ServerLevel(-16, 64);
        for (int x = -48; x < 48; x++) {
            for (int z = -24; z < 24; z++) {
                int floor = 4 + Math.floorMod(x >> 3, 3);
                int ceiling = 13 + 3 * Math.floorMod(z >> 3, 3);
                for (int y = -16; y <= 31; y++) {
                    Block block = y < 0 ? Blocks.f_152550_ : Blocks.f_50069_;
                    if (Math.abs(x) <= 44 && Math.abs(z) <= 20 && y > floor && y < ceiling) {
                        block = z < -8 && y <= floor + 2 ? Blocks.f_49990_ : Blocks.f_50016_;
                    } else if (Math.floorMod(x * 7 + y * 11 + z * 13, 97) == 0) {
                        block = y < 0 ? Blocks.f_152468_ : Blocks.f_49997_;
                    }
                    level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
                }
            }
        }
        return level;
    }

    /**
     * Decodes the mod's configured feature data file with its codec; a refused value stops here
     * with the codec's message.
     */
    public static CrystalFormationConfiguration readConfiguration() throws IOException {
        try (Reader reader = new InputStreamReader(CrystalCavesExample.class.getResourceAsStream(
                "/data/crystalcaves/worldgen/configured_feature/crystal_formation.json"), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            return CrystalFormationConfiguration.CODEC.parse(JsonOps.INSTANCE, json.get("config"))
                    .getOrThrow(false, message -> System.err.println("crystal_formation refused: " + message));
        }
    }

    /**
     * Places the feature, as its placed feature would, at cave origins every 8 blocks that lie in
     * the crystal caves biome; returns how many calls placed blocks.
     */
    public static int generate(ServerLevel level, long seed) throws IOException {
        CrystalFormationConfiguration config = readConfiguration();
        RandomSource random = RandomSource.m_216335_(seed);
        int calls = 0;
        int placed = 0;
        for (int x = -40; x <= 40; x += 8) {
            for (int z = -16; z <= 16; z += 8) {
                BlockPos origin = new BlockPos(x, 9, z);
                if (level.m_204166_(origin).m_203565_(ModBiomes.CRYSTAL_CAVES)) {
                    calls++;
                    if (ModFeatures.CRYSTAL_FORMATION.get().m_142674_(new FeaturePlaceContext<>(level, random, origin, config))) {
                        placed++;
                    }
                }
            }
        }
        System.out.println("Crystal formation: " + placed + " of " + calls + " calls in " + ModBiomes.CRYSTAL_CAVES.location()
                + " placed blocks");
        return placed;
    }

    /**
     * Runs each line as an operator console (permission level 4), with or without the leading /,
     * printing the feedback, then the result or the error. tp x y z moves the console.
     */
    public static void console(ServerLevel level, BufferedReader input) throws IOException {
        Vec3 position = START;
        System.out.println("Console at " + BlockPos.m_274446_(position) + "; type a command such as /crystalcaves debug");
        for (String line; (line = input.readLine()) != null; ) {
            line = line.strip();
            line = line.startsWith("/") ? line.substring(1) : line;
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> /" + line);
            String[] words = line.split("\\s+");
            if (words[0].equals("tp") && words.length == 4) {
                try {
                    position = new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    System.out.println("Teleported to " + BlockPos.m_274446_(position));
                } catch (NumberFormatException e) {
                    System.out.println("Error: not a position: " + line);
                }
                continue;
            }
            CommandSourceStack source = new CommandSourceStack(
                    message -> System.out.println(message.getString()), position, level, 4);
            try {
                System.out.println("Result: " + DISPATCHER.execute(line, source));
            } catch (CommandSyntaxException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }
}
