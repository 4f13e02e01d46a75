// Stand-in for Brigadier.
// It parses one space-free token where the real one reads from a StringReader.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
   T parse(String token) throws CommandSyntaxException;
}
