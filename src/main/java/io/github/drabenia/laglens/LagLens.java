/*
 * Bukkit plugin command that reports server tick rates and ranks loaded chunks by a weighted load
 * score. Without "tp", onCommand passes a row limit to scan. scan counts entities per chunk in a
 * map, then walks each world's loaded chunks, adding their tile and hopper counts to get a score.
 * It sends the highest-scoring chunks as clickable lines whose command is the "tp" form, which
 * teleports a player to that chunk's centre.
 */
package io.github.drabenia.laglens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Hopper;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class LagLens extends JavaPlugin {
  @Override public void onEnable() { saveDefaultConfig(); }
  @Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // The teleport form needs exactly four arguments and a player sender; anything else, including
    // "tp" from the console, falls through to a scan.
    try { if (args.length == 4 && args[0].equalsIgnoreCase("tp") && sender instanceof Player player) {
      World world = Bukkit.getWorld(args[1]); if (world == null) return false;
      // Arguments are chunk coordinates, so shifting by 4 gives the chunk's first block, and
      // adding 8 targets its middle: chunk 3 becomes block 48, target 56.
      int x = Integer.parseInt(args[2]) << 4, z = Integer.parseInt(args[3]) << 4;
      player.teleportAsync(new Location(world, x + 8, world.getHighestBlockYAt(x + 8, z + 8) + 1, z + 8)); return true;
    }
    // The limit is clamped to 1..50, so "top 200" lists 50 and "top 0" lists 1; a non-numeric
    // value returns false.
    int top = args.length == 2 && args[0].equalsIgnoreCase("top") ? Integer.parseInt(args[1]) : getConfig().getInt("top", 8);
    scan(sender, Math.max(1, Math.min(top, 50))); return true; } catch (NumberFormatException e) { return false; }
  }
  private void scan(CommandSender sender, int top) {
    long ew = getConfig().getLong("entity-weight", 1), tw = getConfig().getLong("tile-weight", 1), hw = getConfig().getLong("hopper-weight", 4);
    double[] tps = Bukkit.getTPS(); sender.sendMessage(Component.text(String.format("TPS %.1f / %.1f / %.1f  MSPT %.1f", tps[0], tps[1], tps[2], Bukkit.getAverageTickTime()), gold));
    List<Hot> hot = new ArrayList<>(); Map<EntityType,Integer> types = new HashMap<>();
    // entity counts per chunk, keyed by chunk x in the high 32 bits and chunk z in the low 32 bits
    for (World world : Bukkit.getWorlds()) { Map<Long,int[]> ents = new HashMap<>();
      // Arithmetic shift floors, so block -5 maps to chunk -1; masking z stops its sign bits
      // overwriting x in the packed key.
      for (Entity entity : world.getEntities()) { types.merge(entity.getType(), 1, Integer::sum); Location l = entity.getLocation(); ents.computeIfAbsent((long) (l.getBlockX() >> 4) << 32 | (l.getBlockZ() >> 4) & 0xFFFFFFFFL, key -> new int[1])[0]++; }
      // Entities outside the loaded chunks are never counted in any chunk. With default weights,
      // 10 entities, 3 tiles and 2 hoppers score 10 + 3 + 8 = 21; only scores above zero are kept.
      for (Chunk chunk : world.getLoadedChunks()) { BlockState[] tiles = chunk.getTileEntities(false); int hoppers = 0; for (BlockState b : tiles) if (b instanceof Hopper) hoppers++; int[] counts = ents.remove((long) chunk.getX() << 32 | chunk.getZ() & 0xFFFFFFFFL); int count = counts == null ? 0 : counts[0]; long score = count * ew + tiles.length * tw + hoppers * hw; if (score > 0) hot.add(new Hot(world, chunk.getX(), chunk.getZ(), count, tiles.length, hoppers, score)); } }
    // The line shows block coordinates, but the click command carries chunk coordinates, which the
    // teleport form shifts back.
    hot.sort((x, y) -> Long.compare(y.score, x.score)); for (Hot h : hot.subList(0, Math.min(top, hot.size()))) { String command = "/laglens tp " + h.world.getName() + " " + h.x + " " + h.z; sender.sendMessage(Component.text(String.format("%s %d,%d  score %d  entities %d  tiles %d  hoppers %d", h.world.getName(), h.x << 4, h.z << 4, h.score, h.ents, h.tiles, h.hoppers), yellow).clickEvent(ClickEvent.runCommand(command)).hoverEvent(Component.text("Click to teleport"))); }
    StringBuilder text = new StringBuilder("Top entities:"); types.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5).forEach(e -> text.append(' ').append(e.getKey().name().toLowerCase()).append(' ').append(e.getValue())); sender.sendMessage(Component.text(text.toString(), gray));
  }
  private static final NamedTextColor gold = NamedTextColor.GOLD, yellow = NamedTextColor.YELLOW, gray = NamedTextColor.GRAY;
  private record Hot(World world, int x, int z, int ents, int tiles, int hoppers, long score) {}
}
