// Stand-in for Allthemodium's teleport pad.
package net.allthemods.allthemodium.common.blocks;

import net.minecraft.world.level.block.Block;

public class TeleportPad extends Block {}
