// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.Location;

public record Entity(EntityType getType, Location getLocation) {}
