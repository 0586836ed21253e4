// Stand-in for Brigadier's dispatcher: parses commands word by word down a tree of literals.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.tree.CommandNode;

import java.util.*;

public class CommandDispatcher<S> {

    private final CommandNode<S> root = new CommandNode<>("");

    public void register(CommandNode<S> command) { root.then(command); }

    public ParseResults<S> parse(String command, S source) {
        List<ParsedCommandNode<S>> nodes = new ArrayList<>();
        CommandNode<S> node = root;
        // Matches literals only and ends silently at an unknown word; Brigadier keeps the error.
        for (String word : command.split(" ")) {
            node = node.children.get(word);
            if (node == null) break;
            nodes.add(new ParsedCommandNode<>(node));
        }
        return new ParseResults<>(new CommandContextBuilder<>(source, nodes));
    }
}
