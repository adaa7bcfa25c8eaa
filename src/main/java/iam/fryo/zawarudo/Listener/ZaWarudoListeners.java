/*
 * Runs the time stop triggered by the clock item, keeping all state in one listener instance: a
 * global stop flag, a time-rule toggle, per-player cooldown stamps, saved entity velocities and
 * three task handles. A trailing space in a player's list name marks someone who can still act.
 * The interact, move, animation and attack handlers cancel actions by unmarked players while time
 * is stopped. The first clock use freezes the user's world and marks the user, and later users
 * join or leave. When no marked name remains, the world resumes and saved velocities are restored.
 */
package iam.fryo.zawarudo.Listener;

import iam.fryo.zawarudo.Zawarudo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.GameRule;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Pose;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ZaWarudoListeners implements Listener {
    private final Zawarudo plugin = Zawarudo.getPlugin();
    /**
     * There is one handle per tag. A newer schedule for the same tag overwrites it, so only the
     * latest task can be cancelled through it.
     */
    private BukkitTask dioRunnable, jotaroRunnable, miscRunnable;

    /**
     * Maps a player's id to the millisecond time of their last accepted clock use.
     */
    private final HashMap<UUID, Long> cooldown = new HashMap<>();
    /**
     * Holds each entity's velocity at freeze time, keyed by entity id. A later freeze overwrites
     * the entry.
     */
    private final HashMap<UUID, Vector> trajectory = new HashMap<>();

    /**
     * This is one flag for the whole server, while stopTime acts only on the clock user's world.
     */
    boolean isTimeStopped = false;
    /**
     * Sneak-using the clock toggles this flag. While it is true, each player who starts or joins a
     * stop gets a timed task.
     */
    boolean timeRule = false;

    @EventHandler
    public void onItemClick(PlayerInteractEvent pEvent) {
        // Any exception is swallowed, such as a NullPointerException when the event has no item or
        // the item has no lore. Such clicks then still reach the cancel check after the try.
        try {

            // A sneaking use only toggles the rule. It neither checks nor stamps the cooldown.
            if (pEvent.getItem().getItemMeta().getLore().contains("Stops Time") && pEvent.getPlayer().getPose().equals(Pose.SNEAKING)) {
                timeRule = !timeRule;
                pEvent.getPlayer().sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Time rule is " + timeRule);
            }
            else if (pEvent.getItem().getItemMeta().getLore().contains("Stops Time") && !pEvent.getPlayer().getPose().equals(Pose.SNEAKING) && (!cooldown.containsKey(pEvent.getPlayer().getUniqueId()) || System.currentTimeMillis() - cooldown.get(pEvent.getPlayer().getUniqueId()) >= (plugin.getConfig().getDouble("Cooldown") * 1000))) {
                // The stamp is taken before branching, so every accepted use restarts the
                // cooldown, whether it starts, joins or leaves a stop.
                cooldown.put(pEvent.getPlayer().getUniqueId(), System.currentTimeMillis());
                // A trailing space in the list name marks a player who can act while time is stopped
                if (isTimeStopped && !pEvent.getPlayer().getPlayerListName().contains(" ")) {

                    // Join: time is already stopped and this player is unmarked. The world gets
                    // the start flash and sound, and the player gets gravity and flight.
                    playerEffects(isTimeStopped, pEvent.getPlayer());
                    pEvent.getPlayer().setGravity(true);
                    playerAbilities(pEvent.getPlayer(), true);

                    // This appended space is the marker every other handler tests for with
                    // contains(" ").
                    pEvent.getPlayer().setPlayerListName(pEvent.getPlayer().getPlayerListName() + " ");
                    if (timeRule){
                        timeRuleExecuter(pEvent.getPlayer());
                    }

                }
                else if (isTimeStopped && pEvent.getPlayer().getPlayerListName().contains(" ")) {
                    // Leave: replace removes every space in the name, not only the marker, so "A B
                    // " becomes "AB".
                    pEvent.getPlayer().setPlayerListName(pEvent.getPlayer().getPlayerListName().replace(" ", ""));

                    // The world resumes only when this player was the last marked one.
                    if (checkForSpace()) {
                        isTimeStopped = false;
                        stopTime(pEvent.getPlayer(), isTimeStopped);

                    }
                    // The task handle matching the player's tag is cancelled. An untagged player
                    // cancels whatever task the misc handle currently holds.
                    if (pEvent.getPlayer().getPlayerListName().contains(ChatColor.YELLOW + "" + ChatColor.BOLD + "DIO")) {
                        if (dioRunnable != null) dioRunnable.cancel();
                    } else if (pEvent.getPlayer().getPlayerListName().contains(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Jotaro")) {
                        if (jotaroRunnable != null) jotaroRunnable.cancel();
                    } else if (miscRunnable != null) miscRunnable.cancel();

                    playerEffects(false, pEvent.getPlayer());
                    playerAbilities(pEvent.getPlayer(), false);
                }
                else {
                    // Start: the flag is set, the user's world is frozen, and the user is marked
                    // so they can keep acting.
                    isTimeStopped = true;
                    stopTime(pEvent.getPlayer(), isTimeStopped);
                    pEvent.getPlayer().setPlayerListName(pEvent.getPlayer().getPlayerListName() + " ");
                    if (timeRule){
                        timeRuleExecuter(pEvent.getPlayer());
                    }

                }
            }

            else if (pEvent.getItem().getItemMeta().getLore().contains("Stops Time") && System.currentTimeMillis() - cooldown.get(pEvent.getPlayer().getUniqueId()) < (plugin.getConfig().getDouble("Cooldown") * 1000)) {
                pEvent.getPlayer().playSound(pEvent.getPlayer(), Sound.ENTITY_CREEPER_PRIMED, 100F, 100F);
            }
            else if (pEvent.getItem() instanceof Projectile && isTimeStopped) entityTrajectory((Projectile) pEvent.getItem(), true);

        }catch (Exception ignored) {

        }

        // This check runs after the try, so an unmarked player's interaction is cancelled even
        // when the item checks threw.
        if (isTimeStopped && !pEvent.getPlayer().getPlayerListName().contains(" ")) pEvent.setCancelled(true);
    }

    /**
     * Returns true when no online list name contains a space. toString joins names with ", ", and
     * changing that to "," removes the separator's own space. For example, [DIO , Steve] becomes
     * "[DIO ,Steve]", which still has a space, so the result is false.
     */
    private boolean checkForSpace(){
        ArrayList<String> names = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            names.add(p.getPlayerListName());
        }
        String stringOfNames = names.toString().replace(", ", ",");
        return !stringOfNames.contains(" ");
    }
    /**
     * Schedules the automatic end of one player's part in the stop. The delay is the config
     * seconds times 20 ticks, so a TimeRuleDio of 5 gives 100 ticks. Tags are checked in order:
     * DIO, then Jotaro, otherwise misc.
     */
    private void timeRuleExecuter(Player player) {
        if (player.getPlayerListName().contains(ChatColor.YELLOW + "" + ChatColor.BOLD + "DIO")){
            dioRunnable = new BukkitRunnable() {
                @Override
                public void run() {
                    // These are the same steps as a manual leave: flight off, end effects, marker
                    // removed, and the world resumed if no marked player remains.
                    playerAbilities(player, false);
                    playerEffects(false, player);
                    player.setPlayerListName(player.getPlayerListName().replace(" ", ""));

                    if (checkForSpace()) {
                        isTimeStopped = false;
                        stopTime(player, isTimeStopped);
                    }
                }
            }.runTaskLater(plugin, (20L * plugin.getConfig().getLong("TimeRuleDio")));

        }
        else if (player.getPlayerListName().contains(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Jotaro")) {
            jotaroRunnable = new BukkitRunnable() {
                @Override
                public void run() {
                    playerAbilities(player, false);
                    playerEffects(false, player);
                    player.setPlayerListName(player.getPlayerListName().replace(" ", ""));

                    if (checkForSpace()) {
                        isTimeStopped = false;
                        stopTime(player, isTimeStopped);
                    }
                }
            }.runTaskLater(plugin, (20L * plugin.getConfig().getLong("TimeRuleJotaro")));

        }
        else {
            miscRunnable = new BukkitRunnable() {
                @Override
                public void run() {
                    playerAbilities(player, false);
                    playerEffects(false, player);
                    player.setPlayerListName(player.getPlayerListName().replace(" ", ""));

                    if (checkForSpace()) {
                        isTimeStopped = false;
                        stopTime(player, isTimeStopped);
                    }
                }
            }.runTaskLater(plugin, (20L * plugin.getConfig().getLong("TimeRuleMisc")));
        }

    }

    /**
     * Freezes the player's world when the flag is true and resumes it when false. The daylight and
     * weather cycle rules are set to the opposite of the flag.
     */
    private void stopTime(Player player, boolean isTimeStopped) {
        if (player.getWorld().isGameRule(GameRule.DO_DAYLIGHT_CYCLE.getName())) {
            player.getWorld().setGameRule(GameRule.DO_DAYLIGHT_CYCLE, !isTimeStopped);
        }
        if (player.getWorld().isGameRule(GameRule.DO_WEATHER_CYCLE.getName())) {
            player.getWorld().setGameRule(GameRule.DO_WEATHER_CYCLE, !isTimeStopped);
        }
        playerEffects(isTimeStopped, player);
        // Players are included in this loop. When freezing, each entity's velocity is saved before
        // it is zeroed. When resuming, the saved velocity is put back.
        for (Entity e : player.getWorld().getEntities()) {
            entityTrajectory(e, isTimeStopped);

            if (isTimeStopped) e.setVelocity(new Vector(0,0,0));
            e.setGravity(!isTimeStopped);
            e.setSilent(isTimeStopped);
            if (e instanceof LivingEntity){
                ((LivingEntity) e).setAI(!isTimeStopped);
            }
        }

        // The loop turned off gravity for every entity, including the user. This step gives the
        // user flight and turns their gravity back on.
        playerAbilities(player, isTimeStopped);
        player.setGravity(true);

        // On resume, every player in the world loses the marker and gets gravity back, not only
        // the clock user.
        if (!isTimeStopped) {
            for (Player p : player.getWorld().getPlayers()) {
                p.setPlayerListName(p.getPlayerListName().replace(" ", ""));
                p.setGravity(true);
            }
        }
    }

    /**
     * Creative players keep their allowFlight setting. setFlying(true) puts the player straight
     * into flight.
     */
    private void playerAbilities(Player player, boolean isAllowed){
        if (!player.getGameMode().equals(GameMode.CREATIVE)) player.setAllowFlight(isAllowed);
        player.setFlying(isAllowed);
    }

    /**
     * Every player in the user's world gets a 25-tick blindness at amplifier 255 and a sound at
     * the user's location. The start sound plays at volume 50 and the end sound at 0.5.
     */
    private void playerEffects(boolean isTimeStopped, Player player){
        for (Player p : player.getWorld().getPlayers()) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 25, 255));
            if (isTimeStopped) p.playSound(player.getLocation(), "custom:zawurldo", 50, 1.0f);
            else p.playSound(player.getLocation(), "custom:endzawurldo", 0.5f, 1.0f);
        }
    }
    @EventHandler
    public void playerMove(PlayerMoveEvent moveEvent) {
        // Any movement, including looking around, is blocked for unmarked players while time is
        // stopped.
        if (!moveEvent.getPlayer().getPlayerListName().contains(" ") && isTimeStopped) moveEvent.setCancelled(true);
    }
    @EventHandler
    public void entitySpawn(EntitySpawnEvent eSpawn) {
        if (isTimeStopped){
            Entity e = eSpawn.getEntity();

            entityTrajectory(e, isTimeStopped);

            e.setGravity(!isTimeStopped);
            e.setSilent(isTimeStopped);
            if (e instanceof LivingEntity){
                ((LivingEntity) e).setAI(!isTimeStopped);
            }
            if (isTimeStopped) e.setVelocity(new Vector(0,0,0));
        }
    }
    @EventHandler
    public void animation(PlayerAnimationEvent animationEvent){
        // Unmarked players cannot swing their arm during a stop.
        if (!animationEvent.getPlayer().getPlayerListName().contains(" ") && isTimeStopped) animationEvent.setCancelled(true);
    }

    @EventHandler
    public void onEntityAttack(EntityDamageByEntityEvent pAttack) {
        // Only direct player damagers are checked. For a projectile hit, the damager is the
        // projectile itself.
        if (isTimeStopped && pAttack.getDamager() instanceof Player p && !p.getPlayerListName().contains(" ")) pAttack.setCancelled(true);
    }
    /**
     * Freezing records the current velocity. Resuming restores the stored velocity, or keeps the
     * current one if none was stored.
     */
    private void entityTrajectory(Entity e, boolean isTimeStopped) {
        if (isTimeStopped) trajectory.put(e.getUniqueId(), e.getVelocity());
        else e.setVelocity(trajectory.getOrDefault(e.getUniqueId(), e.getVelocity()));
    }
}
