// Stand-in for Minecraft's Entity: a named body in a level, with a position, a look, a box and effects.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	protected final ServerLevel level;
	private final String name;
	private final double width;
	private final double height;
	private final double eyeHeight;
	private final UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;

	public Entity(ServerLevel level, String name, double width, double height, double eyeHeight) {
		this.level = level;
		this.name = name;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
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

	public Vec3 getEyePosition() {
		return new Vec3(x, y + eyeHeight, z);
	}

	// Yaw 0 looks to +Z and 90 to -X; pitch 90 looks down.
	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public AABB getBoundingBox() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public UUID getUUID() {
		return uuid;
	}

	// Nothing dies in the stand-in: an entity is alive while its level holds it.
	public boolean isAlive() {
		return level.holds(this);
	}

	public void addEffect(MobEffectInstance effect) {
		System.out.println("effect " + effect.effect() + " for " + effect.duration() + " ticks, amplifier " + effect.amplifier() + ", on " + this);
	}

	@Override
	public String toString() {
		return name + " at " + new Vec3(x, y, z);
	}
}
