// Stand-in for Jade's tool handler.
package snownee.jade.addon.harvest;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public record SimpleToolHandler(Identifier uid, List<Item> tools) {
    public static SimpleToolHandler create(Identifier uid, List<Item> tools) { return new SimpleToolHandler(uid, tools); }
}
