// Stand-in for the Paper API: a flat world.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Entity;

public record World(String getName, List<Entity> getEntities, Chunk... getLoadedChunks) {
  public int getHighestBlockYAt(int x, int z) { return 64; }
}
