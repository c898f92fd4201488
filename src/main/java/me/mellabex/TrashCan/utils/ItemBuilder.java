/*
 * Builds an item stack in steps: the constructor makes a stack of one, and each setter edits that
 * stack and returns the builder for chaining.
 */
package me.mellabex.TrashCan.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private ItemStack item;

    public ItemBuilder(Material material) {
        item = new ItemStack(material, 1);
    }

    public ItemBuilder amount(int amount) {
        item.setAmount(amount);
        return this;
    }

    public ItemBuilder displayName(String displayName) {

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        item.setItemMeta(meta);

        return this;

    }

    /**
     * Returns the builder's own stack, not a copy, so later builder calls still change a stack
     * already handed out.
     */
    public ItemStack build() {
        return item;
    }

}
