// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.block.BlockState;

public record Chunk(int getX, int getZ, BlockState... tiles) {
  public BlockState[] getTileEntities(boolean useSnapshot) { return tiles; }
}
