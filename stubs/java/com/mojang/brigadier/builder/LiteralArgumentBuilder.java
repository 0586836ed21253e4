// Stand-in for Brigadier's literal builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> {

    public final CommandNode<S> node;

    public LiteralArgumentBuilder(String literal) { node = new CommandNode<>(literal); }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        node.children.put(child.node.getName(), child.node);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        node.command = command;
        return this;
    }
}
