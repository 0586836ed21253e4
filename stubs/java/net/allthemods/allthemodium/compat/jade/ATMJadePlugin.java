// Stand-in for Allthemodium's Jade plugin.
package net.allthemods.allthemodium.compat.jade;

import net.allthemods.allthemodium.common.blocks.TeleportPad;

import snownee.jade.api.*;

public class ATMJadePlugin {

    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(TeleportPadComponentProvider.INSTANCE, TeleportPad.class);
    }

    public enum TeleportPadComponentProvider implements IComponentProvider { INSTANCE }
}
