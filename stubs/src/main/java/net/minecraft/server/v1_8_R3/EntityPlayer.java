// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
