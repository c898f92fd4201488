/*
 * Deletes items that players drop into a registered trash can. Each drop starts a task that checks
 * the item every 10 ticks. Once the item is on the ground on a cauldron block listed by the trash
 * can manager, the item is removed. The task is cancelled when the item lands, is dead or invalid,
 * or the counter passes 60.
 */
package me.mellabex.TrashCan.events;

import me.mellabex.TrashCan.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDropItem implements Listener {

    private Main main;

    public PlayerDropItem(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {

        // A one-element array lets the anonymous task change the count from inside run.
        final int[] counter = {0};

        new BukkitRunnable() {

            @Override
            public void run() {

                if(counter[0] > 60)
                    cancel();

                if(!e.getItemDrop().isValid() || e.getItemDrop().isDead())
                    cancel();

                if(e.getItemDrop().isOnGround()) {

                    if(e.getItemDrop().getLocation().getBlock().getType() == Material.CAULDRON && main.getTrashCanManager().isTrashCan(e.getItemDrop().getLocation().getBlock().getLocation()))
                        e.getItemDrop().remove();

                    cancel();

                }

                counter[0]++;

            }

        }.runTaskTimer(main, 0, 10);

    }

}
