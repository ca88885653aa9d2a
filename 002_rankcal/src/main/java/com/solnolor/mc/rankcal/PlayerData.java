/*
 * Score record for one player, identified by UUID and comparable to other player records.
 */
package com.solnolor.mc.rankcal;

import java.util.UUID;

public interface PlayerData extends Comparable<PlayerData> {

    UUID getPlayerUniqueId();

    double getScore();

}
