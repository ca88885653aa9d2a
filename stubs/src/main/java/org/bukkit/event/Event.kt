// Stand-in of Bukkit's events.
package org.bukkit.event

abstract class Event

interface Listener

annotation class EventHandler
