/*
 * Runs the library refill command through ExampleHost with typed input, then checks the printed
 * replies and the level and points line printed for each enchantment.
 */
package com.bravilin.libraryrefill;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

class LibraryRefillModTest {

    private static List<String> run(String commands, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExampleHost.run(args, new Scanner(commands), new PrintStream(out, true));
        return out.toString().lines().toList();
    }

    @Test
    void fillsToTheLowerMaxLevelSkipsLevelZeroAndReportsFullOnASecondRun() {
        // Args are the looked-at block, the library's max level, its max points, the permission
        // level, then name=max-level pairs; protection is capped at the library's 10, level-0
        // vanishing is skipped, and the second, slashed run finds both full.
        List<String> out = run("libraryrefill\n/libraryrefill\n", "library", "10", "32768", "2", "sharpness=5", "protection=20", "vanishing=0");

        // The first five lines are the first reply, the dump after it, and the second reply.
        assertEquals(List.of(
            "Library populated: 2 new enchantment(s), 2 filled, 0 already full, 1 skipped.",
            "sharpness: level 5, points 32768",
            "protection: level 10, points 32768",
            "vanishing: level 0, points 0",
            "Library populated: 0 new enchantment(s), 0 filled, 2 already full, 1 skipped."
        ), out.subList(0, 5));
    }

    @Test
    void refusesWhenLookingAtNoBlockOrAtABlockThatIsNoLibraryOrWithoutPermission() {
        assertEquals(List.of("You must be looking directly at an Enchantment Library."),
            run("libraryrefill\n", "sky", "10", "32768", "2"));
        assertEquals(List.of("That block is not an Apothic Enchanting Enchantment Library."),
            run("libraryrefill\n", "stone", "10", "32768", "2"));
        // Permission level 1 fails the command's requirement, which the dispatcher reports as
        // unknown.
        assertEquals(List.of("Unknown command: libraryrefill"),
            run("libraryrefill\n", "library", "10", "32768", "1"));
    }
}
