// Stand-in for Minecraft (net.minecraft): a mob spawner, keeping which entity it spawns (saved as "EntityId"); the stand-in spawns nothing.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SpawnerBlockEntity extends BlockEntity {
	private EntityType<?> entityType;

	public SpawnerBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.SPAWNER, pos, state);
	}

	public void setEntityId(EntityType<?> type, RandomSource random) {
		this.entityType = type;
		setChanged();
	}

	/** The entity it spawns, or null when none is set. */
	public EntityType<?> getEntityType() {
		return entityType;
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		if (entityType != null)
			output.putString("EntityId", String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(entityType)));
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		String id = input.getStringOr("EntityId", "");
		entityType = id.isEmpty() ? null : BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id));
	}
}
