// Example host: plays the server with NeoForge, running typed commands as one player.
package example;

import com.bravilin.libraryrefill.LibraryRefillMod;
import com.mojang.brigadier.CommandDispatcher;
import dev.shadowsoffire.apothic_enchanting.library.EnchLibraryTile;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class ExampleHost {

    public static void main(String[] args) {
        run(args, new Scanner(System.in), System.out);
    }

    public static void run(String[] args, Scanner in, PrintStream out) {
        new LibraryRefillMod(BusBuilder.builder().build());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // NeoForge fires this event itself when the server builds its command tree; here it is
        // posted once, by hand.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        List<Holder.Reference<Enchantment>> enchantments = new ArrayList<>();
        for (int i = 4; i < args.length; i++) {
            String[] entry = args[i].split("=");
            enchantments.add(new Holder.Reference<>(entry[0], new Enchantment(Integer.parseInt(entry[1]))));
        }
        HolderLookup.RegistryLookup<Enchantment> lookup = enchantments::stream;
        MinecraftServer server = new MinecraftServer(new RegistryAccess(Map.of(Registries.ENCHANTMENT, lookup)));

        BlockPos pos = new BlockPos(0, 64, 0);
        EnchLibraryTile library = new EnchLibraryTile(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        ServerLevel level = new ServerLevel(
            Map.of(pos, new BlockState(args[0])),
            args[0].equals("library") ? Map.of(pos, library) : Map.of()
        );
        // A real player's look is traced through the world; here "sky" gives a miss and any other
        // block name a hit on the one block.
        HitResult hit = args[0].equals("sky") ? () -> HitResult.Type.MISS : new BlockHitResult(pos);
        CommandSourceStack player = new CommandSourceStack(new ServerPlayer(hit), Integer.parseInt(args[3]), level, server, text -> out.println(text.text()));

        while (in.hasNextLine()) {
            try {
                dispatcher.execute(in.nextLine().replaceFirst("^/", ""), player);
            } catch (IllegalArgumentException ex) {
                out.println(ex.getMessage());
            }

            for (Holder.Reference<Enchantment> enchantment : enchantments) {
                out.println(enchantment.key() + ": level " + library.getLevelsMap().getOrDefault(enchantment, 0)
                    + ", points " + library.getPointsMap().getOrDefault(enchantment, 0));
            }
        }
    }
}
