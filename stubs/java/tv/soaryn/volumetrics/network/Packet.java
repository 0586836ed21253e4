// Stand-in for Volumetrics' packets.
package tv.soaryn.volumetrics.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public interface Packet {
    interface ServerBound extends Packet {

        void handle(Context context);

        interface Context {
            ServerPlayer player();

            NetworkHandler networkHandler();

            IPayloadContext source();

            void enqueueMainThread(Runnable task);
        }
    }
}
