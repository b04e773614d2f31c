// Stand-in for Minecraft (net.minecraft): a kind of entity: its factory, size and registered id.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	private final EntityFactory<T> factory;
	private final float width;
	private final float height;

	public EntityType(EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	/** A new entity of this kind in LEVEL, or null when it cannot be made freely (players). */
	public T create(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
		return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
	}

	public Component getDescription() {
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
		String path = id == null ? "entity" : id.getPath();
		return Component.translatableWithFallback(getDescriptionId(), Character.toUpperCase(path.charAt(0)) + path.substring(1).replace('_', ' '));
	}

	@Override
	public String toString() {
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
		return id == null ? "EntityType[unregistered]" : id.toString();
	}
}
