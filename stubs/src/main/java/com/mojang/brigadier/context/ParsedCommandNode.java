// Stand-in for Brigadier: a node matched on the typed line, with the part of the line it took.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public record ParsedCommandNode<S>(CommandNode<S> node, int start, int end) {
}
