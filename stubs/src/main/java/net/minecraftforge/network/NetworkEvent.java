// Stand-in for Forge's NetworkEvent (stubs/, not shipped with the mod): a packet's context, whose work runs at once
// on the single thread of the host.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public ServerPlayer getSender() {
            return sender;
        }
    }
}
