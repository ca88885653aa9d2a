/*
 * Three outcomes a command can report, one of them asking for help.
 */
package com.solnolor.mc.factorylib.command;

public enum CommandResult {
    RETURN_TRUE, RETURN_FALSE, SHOW_HELP
}
