// Stand-in for Minecraft (net.minecraft): an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ListTag implements Tag {
	private final List<Tag> items = new ArrayList<>();

	public boolean add(Tag tag) { return items.add(tag); }
	public Tag get(int index) { return items.get(index); }
	public int size() { return items.size(); }
	public boolean isEmpty() { return items.isEmpty(); }

	public Optional<CompoundTag> getCompound(int index) {
		return index >= 0 && index < items.size() && items.get(index) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty();
	}

	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : items)
			copy.items.add(tag.copy());
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ListTag other && items.equals(other.items);
	}

	@Override
	public int hashCode() {
		return items.hashCode();
	}

	@Override
	public String toString() {
		// Prints the Java list form, not the SNBT text Minecraft's ListTag gives.
		return items.toString();
	}
}
