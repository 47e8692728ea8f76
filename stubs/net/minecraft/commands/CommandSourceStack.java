// Stand-in for the game's command source.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayerOrException, int permissionLevel, ServerLevel getLevel, MinecraftServer getServer, Consumer<Component> feedback) {

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Ignores broadcastToOps, which in the game also informs operators when true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        feedback.accept(message.get());
    }

    public void sendFailure(Component message) {
        feedback.accept(message);
    }
}
