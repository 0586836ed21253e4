// Stand-in for Brigadier's literal node, which is also its own builder.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.*;

public class CommandNode<S> {

    private final String name;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public Command<S> command;

    public CommandNode(String name) { this.name = name; }

    public String getName() { return name; }

    public CommandNode<S> then(CommandNode<S> child) {
        // A same-named child replaces the old one; Brigadier merges them.
        children.put(child.getName(), child);
        return this;
    }

    public CommandNode<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
