// Stand-in for Minecraft's registry lookups: each registry maps ids to entries.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public interface HolderLookup {
    interface Provider {
        Optional<Map<Identifier, Object>> lookup(Identifier registry);
    }
}
