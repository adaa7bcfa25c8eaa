// Stand-in for the Bukkit API's ChatColor: each colour or format gives its code as its text.
package org.bukkit;

public enum ChatColor {
    YELLOW('e'), LIGHT_PURPLE('d'), RED('c'), GRAY('7'), WHITE('f'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
