// Stand-in for Brigadier's command node: a literal, its children and what it runs.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {

    private final String name;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public Command<S> command;

    public CommandNode(String name) { this.name = name; }

    public String getName() { return name; }
}
