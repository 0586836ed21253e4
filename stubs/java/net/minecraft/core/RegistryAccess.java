// Stand-in for Minecraft's registry access.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

public class RegistryAccess implements HolderLookup.Provider {

    public final Map<Identifier, Map<Identifier, Object>> registries = new HashMap<>();

    /**
     * Gives a plain map, unlike Minecraft's typed registry lookup.
     */
    @Override
    public Optional<Map<Identifier, Object>> lookup(Identifier registry) { return Optional.ofNullable(registries.get(registry)); }
}
