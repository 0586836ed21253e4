// Stand-in for Jade's client registration, which Jade hands to each plugin.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerBlockComponent(IComponentProvider provider, Class<? extends Block> block);
}
