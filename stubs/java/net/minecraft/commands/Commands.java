// Stand-in for Minecraft's command helpers.
package net.minecraft.commands;

import com.mojang.brigadier.tree.CommandNode;

public final class Commands {
    public static CommandNode<CommandSourceStack> literal(String name) { return new CommandNode<>(name); }
}
