// Stand-in for the Bukkit API's LivingEntity, and the stand-in world's mob: its motion, gravity, sound and AI.
package org.bukkit.entity;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class LivingEntity implements Entity {
    private final UUID uniqueId = UUID.randomUUID();
    /**
     * Changes only through setVelocity here, unlike Bukkit, where gravity, drag and AI change it
     * each tick.
     */
    private Vector velocity = new Vector(0, 0, 0);
    private boolean gravity = true;
    private boolean silent;
    private boolean ai = true;

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = Objects.requireNonNull(velocity, "velocity");
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }

    public World getWorld() {
        return Bukkit.getServer().getWorld();
    }

    @Override
    public String toString() {
        return "velocity " + velocity + ", gravity " + gravity + ", silent " + silent + ", AI " + ai;
    }
}
