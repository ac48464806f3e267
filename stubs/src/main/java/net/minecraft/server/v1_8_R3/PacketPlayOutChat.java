// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package net.minecraft.server.v1_8_R3;

/** A chat message; position 2 is the action bar. */
public class PacketPlayOutChat {

	final IChatBaseComponent component;
	final byte position;

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.component = component;
		this.position = position;
	}
}
