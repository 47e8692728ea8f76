// Stand-in for the game's server.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;

public record MinecraftServer(RegistryAccess registryAccess) {
}
