// Stand-in for the Paper API.
package org.bukkit;

public record Location(World world, double x, double y, double z) {
  public int getBlockX() { return (int) Math.floor(x); }
  public int getBlockZ() { return (int) Math.floor(z); }
}
