// Stand-in for Brigadier's dispatcher: a tree of literals that a command is parsed down, word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {

    private final CommandNode<S> root = new CommandNode<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.children.put(command.node.getName(), command.node); }

    /** Walks the input's words down the tree, up to the first word that matches no child. */
    public ParseResults<S> parse(String command, S source) {
        List<ParsedCommandNode<S>> nodes = new ArrayList<>();
        CommandNode<S> node = root;
        for (String word : command.split(" ")) {
            node = node.children.get(word);
            if (node == null) break;
            nodes.add(new ParsedCommandNode<>(node));
        }
        return new ParseResults<>(new CommandContextBuilder<>(source, nodes));
    }
}
