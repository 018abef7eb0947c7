// Stand-in for Brigadier's CommandSyntaxException (stubs/, not shipped with the mod): a parse or command error.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
