// Stand-in for JER's villager registry: the trades its villager pages show.
package jeresources.registry;

import java.util.ArrayList;
import java.util.List;

public class VillagerRegistry {
    public final List<Object> trades = new ArrayList<>();
}
