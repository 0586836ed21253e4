// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;

/**
 * Plain identifiers here, not Minecraft's registry keys.
 */
public final class Registries {
    public static final Identifier LOOT_TABLE = Identifier.parse("loot_table");
    public static final Identifier TRADE_SET = Identifier.parse("trade_set");
    public static final Identifier VILLAGER_TRADE = Identifier.parse("villager_trade");
}
