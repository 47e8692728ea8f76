// Stand-in for Brigadier's dispatcher of literal commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal(), command);
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = commands.get(input);

        if (command == null || !command.requirement().test(source)) {
            // Brigadier throws CommandSyntaxException here; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return command.command().applyAsInt(new CommandContext<>(source));
    }
}
