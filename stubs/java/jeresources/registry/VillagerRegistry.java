// Stand-in for JER's villager registry.
package jeresources.registry;

import java.util.*;

public class VillagerRegistry {
    public final List<Object> trades = new ArrayList<>();
}
