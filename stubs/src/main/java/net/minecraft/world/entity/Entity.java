// Stand-in for Minecraft (net.minecraft): something in a level: id, UUID, position, rotation, synced flags, ticks.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Each entity gets the next id from one process-wide counter, a random UUID and a shared flag byte
 * of 0; its size and bounding box come from the type's width and height, and removal only sets a
 * flag that isAlive reads.
 */
public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	/** Bit flags: 0 on fire, 1 crouching, 3 sprinting, 4 swimming, 5 invisible, 6 glowing, 7 fall flying. */
	private static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = new EntityDataAccessor<>(0);
	private final EntityType<?> type;
	private final int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	protected Level level;
	private double x, y, z;
	private float yRot, xRot;
	private boolean removed;
	public int tickCount;
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData = new SynchedEntityData();

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		entityData.define(DATA_SHARED_FLAGS_ID, (byte) 0);
	}

	public EntityType<?> getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Level level() {
		return level;
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	public RandomSource getRandom() {
		return random;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setPos(Vec3 pos) {
		setPos(pos.x(), pos.y(), pos.z());
	}

	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	/** Moves within the entity's own level. */
	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	/** Moves to a place in LEVEL (taken out of its old level's list and put in the new one); relative parts add to the current values. */
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
		double nx = relatives.contains(Relative.X) ? this.x + x : x;
		double ny = relatives.contains(Relative.Y) ? this.y + y : y;
		double nz = relatives.contains(Relative.Z) ? this.z + z : z;
		float ny2 = relatives.contains(Relative.Y_ROT) ? this.yRot + yRot : yRot;
		float nx2 = relatives.contains(Relative.X_ROT) ? this.xRot + xRot : xRot;
		if (level != this.level) {
			if (this.level != null)
				this.level.removeEntity(this);
			this.level = level;
			level.addFreshEntity(this);
		}
		snapTo(nx, ny, nz, ny2, Math.max(-90f, Math.min(90f, nx2)));
		return true;
	}

	public float getBbWidth() {
		return type.getWidth();
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public AABB getBoundingBox() {
		double w = getBbWidth() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
	}

	public float getEyeHeight() {
		// Always 85% of the type's height here, so 1.8 tall gives 1.53; Minecraft takes it from
		// the entity's dimensions, which can name a different eye height.
		return getBbHeight() * 0.85f;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	/** Turns the entity so that ANCHOR points at TARGET. */
	public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
		double dx = target.x() - from.x(), dy = target.y() - from.y(), dz = target.z() - from.z();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		xRot = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
		// Angles are left unwrapped here, unlike Minecraft, which wraps both into -180..180: a
		// target at dx 0, dz -1 gives atan2 of -90 degrees, so yRot is -180.
		yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
	}

	public double distanceToSqr(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distanceToSqr(Entity other) {
		return distanceToSqr(other.x, other.y, other.z);
	}

	public double distanceToSqr(Vec3 pos) {
		return distanceToSqr(pos.x(), pos.y(), pos.z());
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	protected boolean getSharedFlag(int bit) {
		return (entityData.get(DATA_SHARED_FLAGS_ID) & (1 << bit)) != 0;
	}

	public boolean isCurrentlyGlowing() {
		return getSharedFlag(6);
	}

	public void tick() {
		// Only counts the tick here; Minecraft's base tick also updates fire and fluid state.
		tickCount++;
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean isAlive() {
		return !removed;
	}

	public void discard() {
		removed = true;
	}

	/** Damage from SOURCE; plain entities take none. */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	public Component getName() {
		return type.getDescription();
	}

	public Component getDisplayName() {
		return getName();
	}

	public String getScoreboardName() {
		return uuid.toString();
	}

	public void sendSystemMessage(Component message) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getName().getString() + " #" + id + " at " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
	}
}
