// Stand-in for Jade's harvest tool tooltip: keeps the tool handlers registered with it.
package snownee.jade.addon.harvest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class HarvestToolProvider {

    public static final List<Supplier<SimpleToolHandler>> HANDLERS = new ArrayList<>();

    public static void registerHandler(Supplier<SimpleToolHandler> handler) { HANDLERS.add(handler); }
}
