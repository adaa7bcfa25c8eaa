// Stand-in for the Bukkit API's Entity: what the plug-in does to every entity of the world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.util.Vector;

public interface Entity {
    UUID getUniqueId();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    void setGravity(boolean gravity);

    void setSilent(boolean silent);
}
