// Stand-in for Minecraft (net.minecraft): walks a mob in a straight line to the middle of the target block, a step each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	/** Blocks walked per tick at speed 1. */
	public static final double BASE_STEP = 0.25;
	private final Mob mob;
	private Vec3 target;
	private double speed;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		this.target = new Vec3(Math.floor(x) + 0.5, y, Math.floor(z) + 0.5);
		this.speed = speed;
		return true;
	}

	public void stop() {
		target = null;
	}

	public void tick() {
		if (target == null)
			return;
		Vec3 delta = target.subtract(mob.position());
		double step = BASE_STEP * speed;
		if (delta.length() <= step) {
			mob.setPos(target);
			target = null;
		} else {
			mob.setPos(mob.position().add(delta.normalize().scale(step)));
			mob.setYRot((float) Math.toDegrees(Math.atan2(delta.z(), delta.x())) - 90f);
		}
	}
}
