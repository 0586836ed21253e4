// Stand-in for Minecraft's registry lookups.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

public interface HolderLookup {
    interface Provider {
        Optional<Map<Identifier, Object>> lookup(Identifier registry);
    }
}
