/*
 * Hands the location of every broken block to the trash can manager's unregister call, with no
 * check of the block's type, so breaking any block reaches that call.
 */
package me.mellabex.TrashCan.events;

import me.mellabex.TrashCan.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {

    private Main main;

    public BlockBreak(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {

        //Forget the trash can that stood here, if any.
        main.getTrashCanManager().unregisterTrashCan(e.getBlock().getLocation());

    }

}
