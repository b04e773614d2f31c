// Stand-in for Minecraft (net.minecraft): a point or vector in the world.
package net.minecraft.world.phys;

/**
 * As a record, its text form is the default record form, not the "(x, y, z)" that Minecraft's Vec3
 * prints.
 */
public record Vec3(double x, double y, double z) {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);

	public static Vec3 atCenterOf(net.minecraft.core.Vec3i p) {
		return new Vec3(p.getX() + 0.5D, p.getY() + 0.5D, p.getZ() + 0.5D);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 add(Vec3 v) {
		return add(v.x, v.y, v.z);
	}

	public Vec3 subtract(Vec3 v) {
		return new Vec3(x - v.x, y - v.y, z - v.z);
	}

	public Vec3 scale(double f) {
		return new Vec3(x * f, y * f, z * f);
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vec3 normalize() {
		double l = length();
		return l < 1.0E-4D ? ZERO : new Vec3(x / l, y / l, z / l);
	}

	public double distanceToSqr(Vec3 v) {
		double dx = v.x - x, dy = v.y - y, dz = v.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distanceTo(Vec3 v) {
		return Math.sqrt(distanceToSqr(v));
	}
}
