// Stand-in for Minecraft (net.minecraft): a kind of item: its default components and what it does as a tool, armour or food.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
	/** The block item of each block, filled as block items register. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final DataComponentMap components;
	private final ResourceKey<Item> id;
	private final ToolMaterial toolMaterial;
	private final TagKey<Block> mineable;
	private final float attackDamageBonus;

	public Item(Properties properties) {
		DataComponentMap.Builder builder = DataComponentMap.builder();
		properties.components.forEach((type, value) -> put(builder, type, value));
		this.components = builder.build();
		this.id = properties.id;
		this.toolMaterial = properties.toolMaterial;
		this.mineable = properties.mineable;
		this.attackDamageBonus = properties.attackDamage;
	}

	@SuppressWarnings("unchecked")
	private static <T> void put(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
		builder.set(type, (T) value);
	}

	public DataComponentMap components() {
		return components;
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	@Override
	public Item asItem() {
		return this;
	}

	public Identifier getId() {
		return id != null ? id.identifier() : BuiltInRegistries.ITEM.getKey(this);
	}

	public String getDescriptionId() {
		Identifier key = getId();
		return key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath();
	}

	/** The name shown for STACK: the translation key, with the id's path in words as the fallback text. */
	public Component getName(ItemStack stack) {
		Identifier key = getId();
		// The fallback text built from the id's path exists only in this stub; Minecraft's item
		// name has no such fallback.
		return Component.translatableWithFallback(getDescriptionId(), key == null ? "Item" : words(key.getPath()));
	}

	public Component getName() {
		return getName(getDefaultInstance());
	}

	protected static String words(String path) {
		StringBuilder out = new StringBuilder();
		for (String word : path.split("_"))
			if (!word.isEmpty())
				out.append(out.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		return out.toString();
	}

	/** Whether the stack shows the enchantment glint. */
	public boolean isFoil(ItemStack stack) {
		return stack.isEnchanted();
	}

	public float getAttackDamageBonus() {
		return attackDamageBonus;
	}

	public float getDestroySpeed(ItemStack stack, BlockState state) {
		return toolMaterial != null && mineable != null && state.is(mineable) ? toolMaterial.speed() : 1f;
	}

	public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity entity) {
		return true;
	}

	/** A tool gets drops from blocks its kind mines, unless its material is too weak for them. */
	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
		return toolMaterial != null && mineable != null && state.is(mineable) && !state.is(toolMaterial.incorrectBlocksForDrops());
	}

	@Override
	public String toString() {
		Identifier key = getId();
		return key == null ? "Item[unregistered]" : key.toString();
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		private ResourceKey<Item> id;
		private ToolMaterial toolMaterial;
		private TagKey<Block> mineable;
		private float attackDamage;

		public Properties() {
			components.put(DataComponents.MAX_STACK_SIZE, 64);
			components.put(DataComponents.RARITY, Rarity.COMMON);
		}

		/** Sets a default component; null takes it away. */
		public <T> Properties component(DataComponentType<T> type, T value) {
			if (value == null)
				components.remove(type);
			else
				components.put(type, value);
			return this;
		}

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties stacksTo(int size) {
			return component(DataComponents.MAX_STACK_SIZE, size);
		}

		public Properties durability(int durability) {
			component(DataComponents.MAX_DAMAGE, durability);
			component(DataComponents.MAX_STACK_SIZE, 1);
			return component(DataComponents.DAMAGE, 0);
		}

		public Properties rarity(Rarity rarity) {
			return component(DataComponents.RARITY, rarity);
		}

		/** Nothing burns items in the stand-in, so this changes nothing. */
		public Properties fireResistant() {
			return this;
		}

		public Properties food(FoodProperties food) {
			return component(DataComponents.FOOD, food);
		}

		/**
		 * The attack speed is ignored and only durability, material, block tag and damage are
		 * kept, unlike Minecraft, which also gives the tool its tool component and attack damage
		 * and speed modifiers.
		 */
		private Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
			durability(material.durability());
			this.toolMaterial = material;
			this.mineable = mineable;
			this.attackDamage = attackDamage + material.attackDamageBonus();
			return this;
		}

		public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, null, attackDamage, attackSpeed);
		}

		public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed);
		}

		public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed);
		}

		public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_HOE, attackDamage, attackSpeed);
		}

		public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_SHOVEL, attackDamage, attackSpeed);
		}

		/** Armour of MATERIAL for TYPE's slot; its durability is the type's share of the material's. */
		public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
			// Only durability is set, unlike Minecraft, which also gives armour its attribute
			// modifiers and an equippable slot.
			return durability(type.getDurability(material.durability()));
		}
	}
}
