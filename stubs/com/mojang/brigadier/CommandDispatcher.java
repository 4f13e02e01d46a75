// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
   private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

   public void register(LiteralArgumentBuilder<S> command) {
      root.then(command);
   }

   // Walks the registered nodes token by token (split on spaces) and runs the last node's command.
   public int execute(String input, S source) throws CommandSyntaxException {
      ArgumentBuilder<S, ?> node = root;
      Map<String, Object> arguments = new HashMap<>();
      for (String token : input.trim().split(" +")) {
         ArgumentBuilder<S, ?> next = null;
         for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            // Brigadier tries every child and keeps the best parse; here the first child that
            // parses wins, and a parse error ends the run.
            Object value = child.getRequirement().test(source) ? child.parse(token) : null;
            if (value != null) {
               next = child;
               if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                  arguments.put(argument.getName(), value);
               }
               break;
            }
         }
         if (next == null) {
            node = null;
            break;
         }
         node = next;
      }
      if (node == null || node.getCommand() == null) {
         throw new CommandSyntaxException("Unknown or incomplete command: " + input);
      }
      return node.getCommand().run(new CommandContext<>(source, arguments));
   }
}
