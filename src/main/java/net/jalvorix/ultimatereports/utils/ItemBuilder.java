/*
 * Builds inventory items by chaining calls. The constructor makes a stack of one with the given
 * damage value and takes its meta. Each setter edits that meta and returns the builder, and build
 * writes the meta back onto the stack. SkullBuilder runs this chain to make a named player head
 * with lore.
 */
package net.jalvorix.ultimatereports.utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {

    private ItemStack item;
    private ItemMeta meta;

    public ItemBuilder(Material material, int subId) {
        this.item = new ItemStack(material, 1, (short) subId);
        this.meta = this.item.getItemMeta();
    }

    public ItemBuilder setCustomName(String name) {
        this.meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        this.meta.setLore(lore);
        return this;
    }

    public ItemBuilder glow() {
        this.meta.addEnchant(Enchantment.DURABILITY, 1, true);
        this.meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return this;
    }

    public ItemStack build() {
        // The meta is edited apart from the stack, so without this call the name, lore and glow
        // would not appear on the item.
        this.item.setItemMeta(this.meta);
        return this.item;
    }

    // The head of the player named owner
    public static ItemStack SkullBuilder(String displayName, String owner, String... lore) {
        ItemBuilder builder = new ItemBuilder(Material.SKULL_ITEM, 3).setCustomName(displayName).setLore(Arrays.asList(lore));
        ((SkullMeta) builder.meta).setOwner(owner);
        return builder.build();
    }
}
