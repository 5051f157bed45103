/*
 * Builds a registry of two book items, one video item and one group through the builder, then
 * prints one item's type, the group's id, every stored item and the ids of the book items.
 */
package kr.co.sysavan.ssiap.example;

import kr.co.sysavan.ssiap.registry.Item;
import kr.co.sysavan.ssiap.registry.ItemGroup;
import kr.co.sysavan.ssiap.registry.ItemRegistry;
import kr.co.sysavan.ssiap.registry.ItemRegistryBuilder;

/**
 * Builds a registry of a few items of two types and a group, and prints its lookups.
 */
public class ItemRegistryExample {

	public static void main(String[] args) {
		ItemRegistry registry = new ItemRegistryBuilder()
				.addItem(new Item("book-1", "book"))
				.addItem(new Item("book-2", "book"))
				.addItem(new Item("video-1", "video"))
				.addGroup(new ItemGroup("starter"))
				.build();

		// getItem gives null for an id it does not hold, so an absent id would make this chained
		// getType call throw.
		System.out.println("getItem(\"video-1\"): type " + registry.getItem("video-1").getType());
		System.out.println("getGroup(\"starter\"): id " + registry.getGroup("starter").getId());
		for (Item item : registry.getItems())
			System.out.println("getItems(): " + item.getId() + " (" + item.getType() + ")");
		System.out.println("getItemIdsByType(\"book\"): " + registry.getItemIdsByType("book"));
	}
}
