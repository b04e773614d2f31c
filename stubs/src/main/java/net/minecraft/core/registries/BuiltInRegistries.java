// Stand-in for Minecraft (net.minecraft): the built-in registries, filled by the vanilla content classes when bootstrapped.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gamerules.GameRule;

public final class BuiltInRegistries {
	private BuiltInRegistries() {}

	public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
	public static final Registry<Item> ITEM = make(Registries.ITEM);
	public static final Registry<Block> BLOCK = make(Registries.BLOCK);
	public static final Registry<Potion> POTION = make(Registries.POTION);
	public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE);
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = make(Registries.DATA_COMPONENT_TYPE);
	public static final Registry<MenuType<?>> MENU = make(Registries.MENU);
	public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT);
	public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE);
	public static final Registry<GameRule<?>> GAME_RULE = make(Registries.GAME_RULE);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.PARTICLE_TYPE);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = make(Registries.RECIPE_TYPE);
	public static final Registry<VillagerProfession> VILLAGER_PROFESSION = make(Registries.VILLAGER_PROFESSION);

	/** The vanilla content classes, loaded in this order so each finds what it needs already registered. */
	private static final String[] CONTENT = {
		"net.minecraft.core.component.DataComponents", "net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.block.Blocks",
		"net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects",
		"net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.entity.EntityTypes", "net.minecraft.core.particles.ParticleTypes",
		"net.minecraft.world.inventory.MenuType", "net.minecraft.world.item.crafting.RecipeType",
		"net.minecraft.world.entity.npc.villager.VillagerProfession"};
	private static boolean bootstrapped;

	/** Registers the vanilla contents; the loader calls this before the mods' entry points. */
	public static synchronized void bootstrap() {
		// Unlike Minecraft's bootstrap, this one never freezes the registries afterwards, so
		// entries can still be added later.
		if (bootstrapped)
			return;
		bootstrapped = true;
		for (String name : CONTENT) {
			try {
				// A content class that cannot be found is skipped silently. Its registry then
				// lacks those entries and no error is raised.
				Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
			} catch (ClassNotFoundException ignored) {
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> Registry<T> make(ResourceKey<Registry<T>> key) {
		MappedRegistry<T> registry = new MappedRegistry<>(key);
		((Registry) REGISTRY).add(ResourceKey.create((ResourceKey) REGISTRY.key(), key.identifier()), registry);
		return registry;
	}
}
