// Stand-in of CrackShot's WeaponExplodeEvent.
package com.shampaggon.crackshot.events

import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.Event

class WeaponExplodeEvent(val player: Player, val location: Location, val weaponTitle: String) : Event()
