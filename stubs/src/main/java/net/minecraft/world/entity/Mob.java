// Stand-in for Minecraft (net.minecraft): a living entity that walks where its navigation leads it.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation(this);

	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	@Override
	public void tick() {
		super.tick();
		if (isAlive())
			navigation.tick();
	}
}
