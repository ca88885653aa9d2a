// Stand-in of Bukkit's commands.
package org.bukkit.command

fun interface CommandSender {
    fun sendMessage(message: String)
}

open class Command(val name: String)

fun interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

class PluginCommand(name: String, private var executor: CommandExecutor) : Command(name) {
    fun setExecutor(executor: CommandExecutor) { this.executor = executor }

    /**
     * No permission check or usage message on false, unlike Bukkit.
     */
    fun execute(sender: CommandSender, label: String, args: Array<String>) = executor.onCommand(sender, this, label, args)
}
