// Stand-in for Minecraft's Player: plain state that the game's part sets; tick() is for mixins.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

public class Player {
    public float xRot;
    public float zza;
    public double fallDistance;
    public boolean climbable;
    public boolean spectator;
    public boolean passenger;
    public boolean fallFlying;
    public double x;
    public double y;
    public double z;
    private final Abilities abilities = new Abilities();
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);

    /**
     * This body is empty, unlike Minecraft, where tick runs the player's whole update, so a call
     * moves the player only through code woven into it.
     */
    public void tick() {
    }

    public float getXRot() {
        return xRot;
    }

    public boolean onClimbable() {
        return climbable;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public boolean isPassenger() {
        return passenger;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    /** Moves by the vector, with no collision. */
    public void move(MoverType type, Vec3 movement) {
        x += movement.x;
        y += movement.y;
        z += movement.z;
    }

    public static class Abilities {
        public boolean flying;
    }
}
