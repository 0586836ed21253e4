// Stand-in for FTB Chunks' API: the claim manager, once it is loaded.
package dev.ftb.mods.ftbchunks.api;

public final class FTBChunksAPI {

    private static final FTBChunksAPI API = new FTBChunksAPI();
    public ClaimedChunkManager manager;

    public static FTBChunksAPI api() { return API; }

    public boolean isManagerLoaded() { return manager != null; }

    public ClaimedChunkManager getManager() { return manager; }
}
