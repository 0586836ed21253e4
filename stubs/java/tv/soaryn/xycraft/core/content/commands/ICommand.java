// Stand-in for XyCraft's command helpers.
package tv.soaryn.xycraft.core.content.commands;

import net.minecraft.commands.CommandSourceStack;

public interface ICommand {
    /** XyCraft's own check, which lets every source through. */
    static boolean gamemaster(CommandSourceStack source) { return true; }
}
