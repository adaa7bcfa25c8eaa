// Stand-in for the Bukkit API's Player: keeps what is done to it, and prints what it gets as it gets it.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    /**
     * Always survival here, with no setter, unlike Bukkit, where a player's game mode can change.
     */
    private final GameMode gameMode = GameMode.SURVIVAL;
    private final Inventory inventory = new Inventory("Inventory", 36);
    private final Map<PotionEffectType, Long> effectsUntilTick = new EnumMap<>(PotionEffectType.class);
    private Inventory openInventory = inventory;
    private String playerListName;
    private Pose pose = Pose.STANDING;
    private boolean allowFlight;
    private boolean flying;

    public Player(String name) {
        this.name = name;
        playerListName = name;
    }

    private void receive(String what) {
        System.out.println(name + " <- " + what);
    }

    public String getName() {
        return name;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        playerListName = name;
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public Location getLocation() {
        // Gives an empty location here, unlike Bukkit, which gives the player's position.
        return new Location();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        receive("opens " + inventory);
    }

    public void sendMessage(String message) {
        receive("message " + message);
    }

    /**
     * Volume and pitch are ignored by both overloads here; Bukkit plays the sound with them.
     */
    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
        receive("sound " + sound);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        receive("sound " + sound);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effectsUntilTick.put(effect.type(), Bukkit.getServer().tick + effect.duration());
        receive("effect " + effect);
        return true;
    }

    @Override
    public String toString() {
        effectsUntilTick.values().removeIf(until -> until <= Bukkit.getServer().tick);
        return name + ": list name '" + playerListName + "', pose " + pose + ", " + super.toString() + ", flying " + flying
                + ", may fly " + allowFlight + ", effects " + effectsUntilTick.keySet() + ", inventory " + inventory
                + (openInventory == inventory ? "" : ", open " + openInventory);
    }
}
