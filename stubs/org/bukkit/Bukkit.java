// Stand-in for the Paper server: runs plugin.yml's main with the command in its arguments.
package org.bukkit;

import static org.bukkit.entity.EntityType.*;

import java.nio.file.Path;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
  static final List<Entity> entities = new ArrayList<>();
  static final BlockState chest = new BlockState() {}, hopper = new Hopper() {};
  /**
   * The world has a fixed set of four chunks and the entities spawned below, unlike a Paper
   * server, where loaded chunks and entities change as the game runs.
   */
  static final World world = new World("world", entities, new Chunk(0, 0, chest, chest, hopper), new Chunk(1, 0, chest), new Chunk(-3, -2, hopper, hopper), new Chunk(2, 2));
  static { for (int i = 0; i < 5; i++) spawn(ZOMBIE, -40 - i, -20); spawn(COW, 20, 5); spawn(COW, 24, 9); spawn(ITEM, 3.5, 3.5); }
  static void spawn(EntityType type, double x, double z) { entities.add(new Entity(type, new Location(world, x, 65, z))); }
  public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }
  public static List<World> getWorlds() { return List.of(world); }
  /**
   * These TPS and tick-time figures are constants here, whereas Paper reports measured server
   * performance.
   */
  public static double[] getTPS() { return new double[] {19.8, 19.5, 19.2}; }
  public static double getAverageTickTime() { return 42.5; }
  public static void main(String[] args) throws Exception {
    Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
    plugin.configFile = Path.of("plugins", (String) yml.get("name"), "config.yml"); plugin.onEnable();
    String label = args[0].replace("/", "");
    CommandSender sender = args[0].startsWith("/") ? (Player) l -> System.out.println("teleport " + l.world().getName() + " " + l.x() + " " + l.y() + " " + l.z()) : new CommandSender() {};
    if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(args, 1, args.length)))
      System.out.println(((Map<String, Map<String, String>>) yml.get("commands")).get(label).get("usage").replace("<command>", label));
  }
}
