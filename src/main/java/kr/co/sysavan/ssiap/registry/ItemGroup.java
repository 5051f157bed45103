package kr.co.sysavan.ssiap.registry;

/**
 * A group kept in an ItemRegistry under its id.
 */
public class ItemGroup
{
	private final String id;

	public ItemGroup(String id)
	{
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
