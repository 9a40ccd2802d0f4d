/*
 * Checks the shipped resources of every key in the block registry after loading the mod. For each
 * block, every blockstate variant's model must exist and every texture it names must exist as a
 * PNG. The block also needs an item model, an English name, a loot table naming its id and an
 * entry in the pickaxe tag. read fails the test with the resource path when a file is absent, and
 * otherwise parses it as JSON.
 */
package com.fenvivo.crystalcaves;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivo.crystalcaves.example.CrystalCavesExample;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class AssetsTest {
    @Test
    void everyBlockHasStateModelsTexturesNameLootAndPickaxeTag() throws Exception {
        // loadMod returns at once after its first call, so every test class may call it and the
        // registries are still filled only once per JVM.
        CrystalCavesExample.loadMod();
        assertNotNull(getClass().getResource("/META-INF/mods.toml"));
        assertNotNull(getClass().getResource("/pack.mcmeta"));
        JsonObject names = read("/assets/crystalcaves/lang/en_us.json").getAsJsonObject();
        String pickaxe = read("/data/minecraft/tags/blocks/mineable/pickaxe.json").toString();
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            String name = id.path();
            for (JsonElement variant : read("/assets/crystalcaves/blockstates/" + name + ".json")
                    .getAsJsonObject().getAsJsonObject("variants").asMap().values()) {
                // Dropping the namespace turns a value such as crystalcaves:foo into foo, looked
                // up as models/foo.json.
                String model = variant.getAsJsonObject().get("model").getAsString().replace("crystalcaves:", "");
                for (JsonElement texture : read("/assets/crystalcaves/models/" + model + ".json")
                        .getAsJsonObject().getAsJsonObject("textures").asMap().values()) {
                    String path = texture.getAsString().replace("crystalcaves:", "");
                    assertNotNull(getClass().getResource("/assets/crystalcaves/textures/" + path + ".png"), path);
                }
            }
            assertNotNull(getClass().getResource("/assets/crystalcaves/models/item/" + name + ".json"), name);
            assertTrue(names.has("block.crystalcaves." + name), name);
            // A substring match on the compact JSON text, so the table passes if any name entry
            // equals the full block id.
            assertTrue(read("/data/crystalcaves/loot_tables/blocks/" + name + ".json").toString()
                    .contains("\"name\":\"" + id + "\""), name);
            assertTrue(pickaxe.contains("\"" + id + "\""), name);
        }
    }

    static JsonElement read(String resource) throws Exception {
        InputStream in = AssetsTest.class.getResourceAsStream(resource);
        assertNotNull(in, resource);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
