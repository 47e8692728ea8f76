// Stand-in for Brigadier's dispatcher of literal commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {

    private final Map<String, ToIntFunction<CommandContext<S>>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal(), command.command());
    }

    public int execute(String input, S source) {
        ToIntFunction<CommandContext<S>> command = commands.get(input);

        if (command == null) {
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return command.applyAsInt(new CommandContext<>(source));
    }
}
