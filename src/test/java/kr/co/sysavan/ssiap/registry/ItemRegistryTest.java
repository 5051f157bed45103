/*
 * Checks the registry as the builder fills it. One test covers lookups by id, the full item list
 * and ids by type, including unknown keys. The other adds a second entry under the same id and
 * checks that it replaces the first in every lookup.
 */
package kr.co.sysavan.ssiap.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ItemRegistryTest {

	@Test
	public void looksUpItemsGroupsAndIdsByType() {
		Item book = new Item("b1", "book");
		Item video = new Item("v1", "video");
		Item book2 = new Item("b2", "book");
		ItemGroup group = new ItemGroup("g1");
		ItemRegistry registry = new ItemRegistryBuilder().addItem(book).addItem(video)
				.addItem(book2).addGroup(group).build();

		assertSame(video, registry.getItem("v1"));
		assertSame(group, registry.getGroup("g1"));
		// Both sides become sets, so item order is not part of the check.
		assertEquals(Set.of(book, video, book2), new HashSet<Item>(registry.getItems()));
		assertEquals(Set.of("b1", "b2"), new HashSet<String>(registry.getItemIdsByType("book")));
		// A type with no items gives an empty list, while an unknown id below gives null.
		assertEquals(List.of(), registry.getItemIdsByType("audio"));
		assertNull(registry.getItem("nope"));
		assertNull(registry.getGroup("nope"));
	}

	@Test
	public void addingUnderPresentIdReplacesEarlierEntry() {
		Item newer = new Item("b1", "video");
		ItemGroup newerGroup = new ItemGroup("g1");
		ItemRegistry registry = new ItemRegistryBuilder().addItem(new Item("b1", "book")).addItem(newer)
				.addGroup(new ItemGroup("g1")).addGroup(newerGroup).build();

		assertEquals(List.of(newer), registry.getItems());
		// The replaced b1 was a book, and the newer one is a video, so the type index must drop b1
		// as well.
		assertEquals(List.of(), registry.getItemIdsByType("book"));
		assertSame(newerGroup, registry.getGroup("g1"));
	}
}
