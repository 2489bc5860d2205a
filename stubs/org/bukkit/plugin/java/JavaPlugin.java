// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  public Path configFile;
  public void onEnable() {}
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
  public void saveDefaultConfig() {
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) { if (Files.notExists(configFile)) { Files.createDirectories(configFile.getParent()); Files.copy(in, configFile); } } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public FileConfiguration getConfig() {
    // This rereads the file on every call, whereas Bukkit's getConfig keeps the loaded config
    // until reloadConfig.
    try { return new FileConfiguration(new Yaml().load(Files.readString(configFile))); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public record FileConfiguration(Map<String, Object> values) {
    public int getInt(String path, int def) { return values.get(path) instanceof Number n ? n.intValue() : def; }
    public long getLong(String path, long def) { return values.get(path) instanceof Number n ? n.longValue() : def; }
  }
}
