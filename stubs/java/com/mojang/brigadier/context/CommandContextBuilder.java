// Stand-in for Brigadier's command context.
package com.mojang.brigadier.context;

import java.util.List;

public record CommandContextBuilder<S>(S getSource, List<ParsedCommandNode<S>> getNodes) {}
