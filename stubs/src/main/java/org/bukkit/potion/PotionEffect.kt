// Stand-in of Bukkit's potion effects.
package org.bukkit.potion

class PotionEffect(val type: PotionEffectType, val duration: Int, val amplifier: Int)

enum class PotionEffectType {
    BLINDNESS, CONFUSION;

    companion object {
        /**
         * Case-sensitive; Bukkit's getByName ignores case.
         */
        fun getByName(name: String) = values().find { it.name == name }
    }
}
