// Stand-in for the Paper API: prints what a sender gets.
package org.bukkit.command;

import net.kyori.adventure.text.*;

public interface CommandSender {
  default void sendMessage(Component message) { var click = message.clickEvent(); System.out.println(((TextComponent) message).content() + (click == null ? "" : "  [click: " + click.value() + "]")); }
}
