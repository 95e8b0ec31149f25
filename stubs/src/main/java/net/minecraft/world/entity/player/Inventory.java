// Stand-in for Minecraft's Inventory: the 36 slots a player carries items in.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public int getContainerSize() {
        return items.size();
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public boolean contains(Predicate<ItemStack> predicate) {
        return items.stream().anyMatch(predicate);
    }

    public boolean add(ItemStack stack) {
        // Fills the first ItemStack.EMPTY slot; Minecraft first merges into matching stacks.
        int slot = items.indexOf(ItemStack.EMPTY);
        if (slot < 0) return false;
        items.set(slot, stack);
        return true;
    }

    public void clearContent() {
        Collections.fill(items, ItemStack.EMPTY);
    }
}
