// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

    private final ItemStack[] contents = new ItemStack[36];

    //A stack whose amount is set to 0 leaves its slot empty.
    public ItemStack[] getContents() {
        for(int i = 0; i < contents.length; i++) if(contents[i] != null && contents[i].getAmount() <= 0) contents[i] = null;
        return contents;
    }

    public int firstEmpty() { return Arrays.asList(getContents()).indexOf(null); }

    //Fills empty slots, 64 a slot.
    public void addItem(ItemStack item) {
        for(int left = item.getAmount(), i; left > 0 && (i = firstEmpty()) != -1; left -= 64) {
            contents[i] = new ItemStack(item.getType(), Math.min(left, 64));
            contents[i].setItemMeta(item.getItemMeta());
        }
    }
}
