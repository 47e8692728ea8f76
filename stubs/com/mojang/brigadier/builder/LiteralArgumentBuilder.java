// Stand-in for Brigadier's builder of a literal command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.ToIntFunction;

public record LiteralArgumentBuilder<S>(String literal, ToIntFunction<CommandContext<S>> command) {

    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        return new LiteralArgumentBuilder<>(literal, command);
    }
}
