// Stand-in for Jade's harvest tool tooltip.
package snownee.jade.addon.harvest;

import java.util.*;
import java.util.function.Supplier;

public final class HarvestToolProvider {

    public static final List<Supplier<SimpleToolHandler>> HANDLERS = new ArrayList<>();

    public static void registerHandler(Supplier<SimpleToolHandler> handler) { HANDLERS.add(handler); }
}
