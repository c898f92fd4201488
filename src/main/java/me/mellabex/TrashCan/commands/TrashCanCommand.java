/*
 * Handles the trashcan subcommands. get gives the sender trash can items, give hands them to a
 * named player, and reload saves and then re-reads the files. No argument, or help, prints the
 * help lines. Each branch checks its own permission first, and an unknown subcommand gets no
 * reply. A trash can item is a cauldron item carrying the exact colored title that the interact
 * listener later matches.
 */
package me.mellabex.TrashCan.commands;

import java.util.Arrays;

import me.mellabex.TrashCan.Main;
import me.mellabex.TrashCan.utils.ItemBuilder;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TrashCanCommand implements CommandExecutor {

    private Main main;

    public TrashCanCommand(Main main) {
        this.main = main;
    }

    /**
     * Always returns true, so the server never shows the command's usage text, even after bad
     * input.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {

        if(args.length > 0 && !args[0].equalsIgnoreCase("help")) {

            if(args[0].equalsIgnoreCase("get")) {
                if(sender.hasPermission("trashcan.get")) {

                    if(sender instanceof Player) {

                        Player p = (Player) sender;

                        // NumberUtils.toInt falls back to 1 for text that is not a number, e.g.
                        // "get abc" gives 1 and "get 5" gives 5.
                        int amount = args.length > 1 ? NumberUtils.toInt(args[1], 1) : 1;

                        // firstEmpty is -1 only when every inventory slot already holds something.
                        if(p.getInventory().firstEmpty() != -1) {

                            // This display name must stay identical to the one PlayerInteract
                            // compares, or placed items will not become trash cans.
                            p.getInventory().addItem(new ItemBuilder(Material.CAULDRON_ITEM).amount(amount).displayName("§8§nTrash Can").build());
                            p.sendMessage(String.format("§aAdded %d trash cans to your inventory.", amount));

                        } else {
                            p.sendMessage("§cYour Inventory is full!");
                        }

                    } else {
                        sender.sendMessage("§cThis command can only be used by players.");
                    }

                } else {
                    sender.sendMessage("§cYou don't have permission to use this command!");
                }
            } else if(args[0].equalsIgnoreCase("give")) {

                if(sender.hasPermission("trashcan.give")) {

                    if(args.length > 1) {

                        String playerName = args[1];
                        // Here the amount is the third argument, e.g. "give <name> 3" gives 3, and
                        // a missing or non-numeric value gives 1.
                        int amount = args.length > 2 ? NumberUtils.toInt(args[2], 1) : 1;

                        // A null result means no player was found for that name, and only that
                        // case gets the not-found message.
                        if(main.getServer().getPlayer(playerName) != null) {

                            Player p = main.getServer().getPlayer(playerName);

                            // A player who is found but fails this check causes no message at all.
                            if(p.isValid() && p.isOnline()) {

                                if(p.getInventory().firstEmpty() != -1) {

                                    p.getInventory().addItem(new ItemBuilder(Material.CAULDRON_ITEM).amount(amount).displayName("§8§nTrash Can").build());
                                    sender.sendMessage(String.format("§aAdded %d trash cans to %s's inventory.", amount, p.getName()));

                                } else {
                                    sender.sendMessage("§cThe players inventory is full!");
                                }

                            }

                        } else {
                            sender.sendMessage("§cPlayer not found!");
                        }

                    } else {
                        sender.sendMessage("§cInvalid usage!");
                    }

                } else {
                    sender.sendMessage("§cYou don't have permission to use this command!");
                }

            } else if(args[0].equalsIgnoreCase("reload")) {

                if(sender.hasPermission("trashcan.reload")) {

                    //Saved first, or the reload drops the cans placed since the last save.
                    main.getConfigManager().saveStorage();
                    // reloadConfigs re-reads storage and rebuilds the trash can list from it, so
                    // the cans saved just above come back.
                    main.getConfigManager().reloadConfigs();
                    sender.sendMessage("§aThe configuration has been reloaded.");

                } else {
                    sender.sendMessage("§cYou don't have permission to use this command!");
                }

            }

        } else {

            // Reached with no arguments or with "help" as the first argument.
            if(sender.hasPermission("trashcan.help")) {

                sendHelp(sender);

            } else {
                sender.sendMessage("§cYou don't have permission to use this command!");
            }

        }

        return true;

    }

    private void sendHelp(CommandSender sender) {
        // Each line may use & color codes, which are turned into section-sign codes before
        // sending.
        Arrays.asList("Test", "Test2").forEach(message -> sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message)));
    }

}
