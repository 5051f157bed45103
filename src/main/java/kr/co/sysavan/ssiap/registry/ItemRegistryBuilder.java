package kr.co.sysavan.ssiap.registry;

/**
 * The public way to get a filled ItemRegistry: each add goes through the registry's own add
 * methods, so one under an id already present replaces the earlier entry.
 */
public class ItemRegistryBuilder
{
	private final ItemRegistry registry = new ItemRegistry();

	public ItemRegistryBuilder addItem(Item item) {
		registry.addItem(item);
		return this;
	}

	public ItemRegistryBuilder addGroup(ItemGroup group) {
		registry.addGroup(group);
		return this;
	}

	public ItemRegistry build() {
		return registry;
	}
}
