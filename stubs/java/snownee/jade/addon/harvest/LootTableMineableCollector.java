// Stand-in for Jade's collector of the blocks whose loot tables need shears.
package snownee.jade.addon.harvest;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class LootTableMineableCollector {

    private static List<Identifier> shearableBlocks = List.of();

    public static void onTagsUpdated(HolderLookup.Provider registries) {
        List<Identifier> found = new ArrayList<>();
        registries.lookup(Registries.LOOT_TABLE).orElseThrow().forEach((id, table) -> {
            if (id.getPath().startsWith("blocks/") && table.toString().contains("\"minecraft:shears\""))
                found.add(new Identifier(id.namespace(), id.getPath().substring("blocks/".length())));
        });
        shearableBlocks = found;
    }

    public static List<Identifier> getShearableBlocks() { return shearableBlocks; }
}
