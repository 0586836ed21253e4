// Stand-in for JER's villager helper.
package jeresources.util;

import java.util.*;

import jeresources.registry.VillagerRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class VillagersHelper {

    /** Adds the villager trades that each trade set names. */
    public static void initRegistry(VillagerRegistry registry) {
        RegistryAccess registries = Minecraft.getInstance().level.registryAccess();
        Map<Identifier, Object> trades = registries.lookup(Registries.VILLAGER_TRADE).orElseThrow();
        for (Object set : registries.lookup(Registries.TRADE_SET).orElseThrow().values())
            for (Object trade : (List<?>) set) registry.trades.add(trades.get(trade));
    }
}
