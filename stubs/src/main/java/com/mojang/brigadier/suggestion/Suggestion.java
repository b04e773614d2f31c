// Stand-in for Brigadier: one completion offered for the part of the line from start.
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String text) {
}
