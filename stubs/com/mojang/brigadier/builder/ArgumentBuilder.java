// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Brigadier's builders have no parse; there, the built command nodes parse the input.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
   private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
   private Predicate<S> requirement = source -> true;
   private Command<S> command;

   protected abstract T getThis();

   // The value this node reads from one typed token, or null when the token is not for it.
   public abstract Object parse(String token) throws CommandSyntaxException;

   public T then(ArgumentBuilder<S, ?> argument) {
      arguments.add(argument);
      return getThis();
   }

   public T requires(Predicate<S> requirement) {
      this.requirement = requirement;
      return getThis();
   }

   public T executes(Command<S> command) {
      this.command = command;
      return getThis();
   }

   public Collection<ArgumentBuilder<S, ?>> getArguments() {
      return arguments;
   }

   public Predicate<S> getRequirement() {
      return requirement;
   }

   public Command<S> getCommand() {
      return command;
   }
}
