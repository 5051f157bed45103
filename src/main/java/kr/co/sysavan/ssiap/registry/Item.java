package kr.co.sysavan.ssiap.registry;

/**
 * An item kept in an ItemRegistry under its id; getItemIdsByType filters on its type.
 */
public class Item
{
	private final String id;
	private final String type;

	public Item(String id, String type)
	{
		this.id = id;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
