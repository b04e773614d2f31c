// Stand-in for Minecraft (net.minecraft): a creative inventory tab; its contents are built on request: its own items, then the Fabric modifyOutputEvent callbacks.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	public interface Output {
		void accept(ItemStack stack);

		default void accept(ItemLike item) {
			accept(new ItemStack(item));
		}
	}

	private final ResourceKey<CreativeModeTab> key;
	private final Supplier<List<ItemLike>> own;

	public CreativeModeTab(ResourceKey<CreativeModeTab> key, Supplier<List<ItemLike>> own) {
		this.key = key;
		this.own = own;
	}

	public ResourceKey<CreativeModeTab> key() {
		return key;
	}

	/** The stacks the tab lists, in order. */
	public List<ItemStack> getDisplayItems() {
		List<ItemStack> out = new ArrayList<>();
		Output output = out::add;
		for (ItemLike item : own.get())
			output.accept(item);
		CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output);
		return out;
	}
}
