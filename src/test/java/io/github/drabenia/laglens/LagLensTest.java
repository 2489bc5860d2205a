/*
 * Runs the plugin through the Bukkit stub and checks what it prints for a scan, a row limit, a
 * config change and a teleport. run captures System.out while Bukkit.main handles one command
 * line. save and restore give each test no config.yml to start with, then put back the earlier
 * file.
 */
package io.github.drabenia.laglens;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class LagLensTest {
  final Path config = Path.of("plugins/LagLens/config.yml");
  byte[] found;
  @Before public void save() throws Exception { found = Files.exists(config) ? Files.readAllBytes(config) : null; Files.deleteIfExists(config); }
  @After public void restore() throws Exception { if (found == null) Files.delete(config); else Files.write(config, found); }
  String run(String... args) throws Exception {
    var out = System.out; var buf = new ByteArrayOutputStream(); System.setOut(new PrintStream(buf));
    // The finally block restores the real stream even if main throws.
    try { Bukkit.main(args); } finally { System.setOut(out); }
    return buf.toString();
  }
  @Test public void scan() throws Exception {
    // Chunk -3,-2 scores 15: its 5 zombies, its 2 tiles and its 2 hoppers at weight 4 give 5+2+8.
    // The empty chunk 2,2 is not listed.
    assertEquals("TPS 19.8 / 19.5 / 19.2  MSPT 42.5\nworld -48,-32  score 15  entities 5  tiles 2  hoppers 2  [click: /laglens tp world -3 -2]\nworld 0,0  score 8  entities 1"
      + "  tiles 3  hoppers 1  [click: /laglens tp world 0 0]\nworld 16,0  score 3  entities 2  tiles 1  hoppers 0  [click: /laglens tp world 1 0]\nTop entities: zombie 5 cow 2 item 1\n", run("laglens"));
    assertTrue(Files.readString(config).contains("hopper-weight: 4"));
  }
  @Test public void top() throws Exception { assertEquals(3, run("laglens", "top", "0").lines().count()); }
  @Test public void config() throws Exception {
    run("laglens"); Files.writeString(config, "top: 1\nentity-weight: 10\n");
    // The score of 60 is the 5 zombies times 10, plus the same 10 from tiles and hoppers as in
    // scan.
    String out = run("laglens"); assertTrue(out.contains("-32  score 60 ")); assertEquals(3, out.lines().count());
  }
  @Test public void tp() throws Exception {
    // The leading slash makes the stub pass a Player that prints. Chunk -3 gives block -48, plus 8
    // gives -40, and y is the stub's height of 64 plus 1.
    assertEquals("teleport world -40.0 65.0 -24.0\n", run("/laglens", "tp", "world", "-3", "-2"));
    // An unknown world makes onCommand return false, so the stub prints the usage line.
    assertEquals("/laglens [top <rows>] | /laglens tp <world> <chunkX> <chunkZ>\n", run("/laglens", "tp", "nowhere", "0", "0"));
  }
}
