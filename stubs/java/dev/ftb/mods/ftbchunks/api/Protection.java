// Stand-in for FTB Chunks' protection kinds.
package dev.ftb.mods.ftbchunks.api;

public enum Protection { INTERACT_BLOCK }
