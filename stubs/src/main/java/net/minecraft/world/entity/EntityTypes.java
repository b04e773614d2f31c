// Stand-in for Minecraft (net.minecraft): the vanilla entity types the mod and the stand-in use, registered by id.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
	private EntityTypes() {}

	public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<>(ItemEntity::new, 0.25f, 0.25f));
	public static final EntityType<Player> PLAYER = register("player", new EntityType<>(null, 0.6f, 1.8f));
	public static final EntityType<Villager> VILLAGER = register("villager", new EntityType<>(Villager::new, 0.6f, 1.95f));
	/**
	 * ZOMBIE makes a plain Mob here, while in Minecraft it makes a Zombie.
	 */
	public static final EntityType<Mob> ZOMBIE = register("zombie", new EntityType<>(Mob::new, 0.6f, 1.95f));

	private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), type);
	}
}
