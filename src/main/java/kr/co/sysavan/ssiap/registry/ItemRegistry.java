/*
 * Keeps items and item groups in two hash maps keyed by their own ids. Package-private add methods
 * fill the maps, and public getters look entries up or list them; adding an entry whose id is
 * already present replaces the earlier one.
 */
package kr.co.sysavan.ssiap.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry
{
	Map<String, ItemGroup> groups = new HashMap<String, ItemGroup>();
	Map<String, Item> items = new HashMap<String, Item>();
	
	ItemRegistry()
	{
	}

	public List<Item> getItems() {
		return new ArrayList<Item>(items.values());
	}

	/**
	 * Scans every item and compares types with equals, so the type argument must not be null to
	 * match anything; the order follows the map's iteration, not insertion.
	 */
	public List<String> getItemIdsByType(String type) {
		List<String> typeItems = new ArrayList<String>();
		for (Item i : items.values()) {
			if (i.getType().equals(type))
				typeItems.add(i.getId());
		}
		
		return typeItems;
	}

	void addItem(Item item) {
		items.put(item.getId(), item);
	}

	void addGroup(ItemGroup group) {
		groups.put(group.getId(), group);
	}

	public Item getItem(String id) {
		return items.get(id);
	}

	public ItemGroup getGroup(String id) {
		return groups.get(id);
	}

}
