// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
  void teleportAsync(Location location);
}
