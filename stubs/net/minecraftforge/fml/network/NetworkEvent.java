// Stand-in for Forge's net.minecraftforge.fml.network.NetworkEvent.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final Consumer<Runnable> mainThread;
        private boolean packetHandled;

        public Context(NetworkDirection direction, Consumer<Runnable> mainThread) {
            this.direction = direction;
            this.mainThread = mainThread;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        /**
         * Work is always deferred through the consumer, and a throwing task leaves the future
         * pending; Forge runs the task at once on its own thread and fails the future.
         */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            mainThread.accept(() -> {
                runnable.run();
                done.complete(null);
            });
            return done;
        }
    }
}
