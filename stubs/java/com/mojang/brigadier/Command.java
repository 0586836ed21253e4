// Stand-in for Brigadier's command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;

public interface Command<S> {
    int run(CommandContextBuilder<S> context);
}
