// Stand-in for Allthemodium's item registry.
package net.allthemods.allthemodium.core.registry;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class ATMItems {

    public static final Supplier<Item> ALLTHEMODIUM_PICKAXE = item(), VIBRANIUM_PICKAXE = item(),
            UNOBTAINIUM_PICKAXE = item(), ALLOY_PICKAXE = item();

    private static Supplier<Item> item() {
        Item item = new Item();
        return () -> item;
    }
}
