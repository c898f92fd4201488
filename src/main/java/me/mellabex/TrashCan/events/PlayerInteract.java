/*
 * Turns a right-click with a trash can item into a placed trash can. If the block above the
 * clicked one is air, it becomes a cauldron and is registered with the trash can manager, and one
 * item is taken from the held stack. Only items whose display name matches the command's exact
 * colored title count. For those items the event is cancelled even when the spot above is not air.
 */
package me.mellabex.TrashCan.events;

import me.mellabex.TrashCan.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener {

    private Main main;

    public PlayerInteract(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {

        // Clicks already cancelled by earlier handlers are ignored.
        if(!e.isCancelled() && e.getItem() != null && (e.getItem().getType() == Material.CAULDRON_ITEM || e.getItem().getType() == Material.CAULDRON) && e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getItem().hasItemMeta()) {

            if(e.getItem().getItemMeta().hasDisplayName()) {

                if(e.getItem().getItemMeta().getDisplayName().equals("§8§nTrash Can")) {

                    e.setCancelled(true);

                    Block targetBlock = e.getClickedBlock().getRelative(BlockFace.UP);

                    if(targetBlock.getType() == Material.AIR) {

                        main.getTrashCanManager().registerTrashCan(targetBlock.getLocation());

                        targetBlock.setType(Material.CAULDRON);

                        e.getItem().setAmount(e.getItem().getAmount() - 1);

                    }

                }

            }



        }



    }

}
