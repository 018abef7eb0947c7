// Stand-in for Brigadier's CommandDispatcher (stubs/, not shipped with the mod): holds the registered trees, parses a
// command line word by word into literals and arguments, honours each node's requires and runs its executes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.children.add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            // The first child that accepts the word is taken, with no backtracking, unlike
            // Brigadier, which tries every fitting child and keeps the best full parse.
            for (CommandNode<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null) {
                    if (child.name.equals(word)) { next = child; break; }
                    continue;
                }
                try {
                    arguments.put(child.name, child.type.parse(word));
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                throw error != null ? error : new CommandSyntaxException(node == root ? UNKNOWN_COMMAND : "Incorrect argument for command");
            }
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException(UNKNOWN_COMMAND);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
