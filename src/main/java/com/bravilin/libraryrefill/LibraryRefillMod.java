/*
 * Adds an operator-only command that tops up an enchanting-mod library block entity the player is
 * looking at, raising its stored maximum level and point total for every registered enchantment.
 * The command traces the player's view, checks that the hit block entity is the library class, and
 * reads its two enchantment maps through reflection. It fills both maps per enchantment, marks the
 * block entity changed and pushes it to clients. It then reports counts of added, filled, already
 * full and skipped enchantments.
 */
package com.bravilin.libraryrefill;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod(LibraryRefillMod.MOD_ID)
public final class LibraryRefillMod {

    public static final String MOD_ID = "libraryrefill";

    /**
     * Loaded by name with Class.forName, so the enchanting mod is found at run time rather than at
     * compile time.
     */
    private static final String LIBRARY_TILE =
        "dev.shadowsoffire.apothic_enchanting.library.EnchLibraryTile";

    private static final String APOTHIC_ENCHANTING =
        "dev.shadowsoffire.apothic_enchanting.ApothicEnchanting";

    /**
     * Only the game event bus is used; the mod bus parameter goes unused here.
     */
    public LibraryRefillMod(IEventBus modBus) {
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        // The bare literal command takes no arguments, and only sources with permission level 2 or
        // higher can run it.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal(MOD_ID)
            .requires(source -> source.hasPermission(2))
            .executes(LibraryRefillMod::fillLookingAt);

        event.getDispatcher().register(root);
    }

    private static int fillLookingAt(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();

        try {
            ServerPlayer player = source.getPlayerOrException();
            // Traces at most 20 blocks along the player's view with partial tick 0, not stopping
            // at fluids.
            HitResult hit = player.pick(20.0D, 0.0F, false);

            if (hit.getType() != HitResult.Type.BLOCK) {
                source.sendFailure(Component.literal("You must be looking directly at an Enchantment Library."));
                return 0;
            }

            // The cast holds because the type check above only lets BLOCK hits through.
            BlockPos pos = ((BlockHitResult) hit).getBlockPos();
            return populateLibrary(source, pos);
        } catch (Exception ex) {
            // Any failure here, including a missing player or a missing enchanting-mod class, ends
            // up as one chat message that names the exception type.
            source.sendFailure(Component.literal(
                "Library refill failed: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()
            ));
            return 0;
        }
    }

    private static int populateLibrary(CommandSourceStack source, BlockPos pos) throws Exception {
        BlockEntity be = source.getLevel().getBlockEntity(pos);

        Class<?> libraryClass = Class.forName(LIBRARY_TILE);

        // isInstance also accepts subclasses of the library class, and a null block entity gives
        // the same failure message.
        if (be == null || !libraryClass.isInstance(be)) {
            source.sendFailure(Component.literal("That block is not an Apothic Enchanting Enchantment Library."));
            return 0;
        }

        // Both maps are the block entity's own maps, so the puts below change its stored state
        // directly.
        Method getPointsMap = findMethod(libraryClass, "getPointsMap", 0);
        Method getLevelsMap = findMethod(libraryClass, "getLevelsMap", 0);

        @SuppressWarnings("unchecked")
        Map<Object, Object> points = (Map<Object, Object>) getPointsMap.invoke(be);

        @SuppressWarnings("unchecked")
        Map<Object, Object> maxLevels = (Map<Object, Object>) getLevelsMap.invoke(be);

        // Read once before the loop, so every enchantment gets the same point target.
        int libraryPointCapacity = getLibraryPointCapacity(be);

        HolderLookup.RegistryLookup<Enchantment> enchantments = source.getServer()
            .registryAccess()
            .lookupOrThrow(Registries.ENCHANTMENT);

        Class<?> apothicClass = Class.forName(APOTHIC_ENCHANTING);
        Method getEnchInfo = apothicClass.getMethod("getEnchInfo", Holder.class);

        int added = 0;
        int filled = 0;
        int alreadyFull = 0;
        int skipped = 0;

        for (Holder.Reference<Enchantment> holder : enchantments.listElements().toList()) {
            try {
                // The static lookup is invoked with a null receiver; a null info object throws,
                // and that enchantment then counts as skipped.
                Object enchantmentInfo = getEnchInfo.invoke(null, holder);

                Method getMaxLevel = enchantmentInfo.getClass().getMethod("getMaxLevel", Holder.class);
                int apothicMaxLevel = ((Number) getMaxLevel.invoke(enchantmentInfo, holder)).intValue();

                if (apothicMaxLevel <= 0) {
                    skipped++;
                    continue;
                }

                int libraryMaxLevel = getLibraryMaxLevel(be);
                // Example: the library allows 10 and the enchantment allows 5, so maxLevel is 5;
                // with a stored 3 it becomes 5 but is not counted as added, and with no entry it
                // is stored and added goes up by one.
                int maxLevel = Math.min(libraryMaxLevel, apothicMaxLevel);

                if (maxLevel <= 0) {
                    skipped++;
                    continue;
                }

                Object oldLevelObject = maxLevels.get(holder);
                // A missing or non-numeric entry counts as level 0.
                int oldLevel = oldLevelObject instanceof Number number ? number.intValue() : 0;

                if (oldLevel < maxLevel) {
                    maxLevels.put(holder, maxLevel);

                    if (oldLevel == 0) {
                        added++;
                    }
                }

                Object oldPointsObject = points.get(holder);
                int oldPoints = oldPointsObject instanceof Number number ? number.intValue() : 0;

                // Example: with a capacity of 32768 and 1000 stored, the entry is set to 32768 and
                // filled goes up; an entry already at or above capacity is left alone.
                if (oldPoints < libraryPointCapacity) {
                    points.put(holder, libraryPointCapacity);
                    filled++;
                } else {
                    alreadyFull++;
                }

            } catch (Exception ex) {
                // Map changes made before the failure stay in place.
                skipped++;
            }
        }

        // Marks the block entity dirty so the changed maps get saved with the chunk.
        be.setChanged();

        BlockState state = source.getLevel().getBlockState(pos);
        // Passes the same state as old and new, so the world does not change; it only asks the
        // level to send the block update at pos again.
        source.getLevel().sendBlockUpdated(pos, state, state, 3);

        dispatchLibraryUpdate(be);

        // The lambda below may only capture effectively final locals, hence these copies.
        int finalAdded = added;
        int finalFilled = filled;
        int finalFull = alreadyFull;
        int finalSkipped = skipped;

        // Passing true also reports the result to other operators.
        source.sendSuccess(
            () -> Component.literal(
                "Library populated: "
                    + finalAdded + " new enchantment(s), "
                    + finalFilled + " filled, "
                    + finalFull + " already full, "
                    + finalSkipped + " skipped."
            ),
            true
        );

        return 1;
    }

    /**
     * Walks up from the runtime class and returns the first int field whose lowercase name
     * contains point, storage or capacity and whose value is positive. If none qualifies, it
     * returns 32768.
     */
    private static int getLibraryPointCapacity(BlockEntity be) throws Exception {
        Class<?> clazz = be.getClass();

        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                String name = field.getName().toLowerCase();

                if ((name.contains("point") || name.contains("storage") || name.contains("capacity"))
                    && field.getType() == int.class) {

                    field.setAccessible(true);
                    int value = field.getInt(be);

                    if (value > 0) {
                        return value;
                    }
                }
            }

            clazz = clazz.getSuperclass();
        }

        return 32768;
    }

    /**
     * Returns the first field named maxLevel found from the runtime class upward, whatever its
     * value, and throws if no class in the chain declares it.
     */
    private static int getLibraryMaxLevel(BlockEntity be) throws Exception {
        Class<?> clazz = be.getClass();

        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField("maxLevel");
                field.setAccessible(true);
                return field.getInt(be);
            } catch (NoSuchFieldException ignored) {
                clazz = clazz.getSuperclass();
            }
        }

        throw new NoSuchFieldException("Could not find the Library maxLevel field.");
    }

    /**
     * Asks an optional networking helper to send the block entity to nearby players; any
     * reflection error is swallowed.
     */
    private static void dispatchLibraryUpdate(BlockEntity be) {
        try {
            Class<?> dispatcher = Class.forName("dev.shadowsoffire.placebo.network.VanillaPacketDispatcher");
            Method method = dispatcher.getMethod("dispatchTEToNearbyPlayers", BlockEntity.class);
            method.invoke(null, be);
        } catch (Exception ignored) {
            // Extra client sync is optional; failures are ignored.
        }
    }

    /**
     * getMethods lists only public methods, inherited ones included, and the first match by name
     * and parameter count wins, so overloads with equal counts are not told apart.
     */
    private static Method findMethod(Class<?> clazz, String name, int parameterCount) throws NoSuchMethodException {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
                method.setAccessible(true);
                return method;
            }
        }

        throw new NoSuchMethodException(
            clazz.getName() + "." + name + "(parameter count " + parameterCount + ")"
        );
    }
}
