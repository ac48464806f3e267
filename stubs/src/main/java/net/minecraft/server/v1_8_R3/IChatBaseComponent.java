// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {

	String getText();

	class ChatSerializer {

		/** Parses a JSON chat component. */
		public static IChatBaseComponent a(String json) {
			final BaseComponent[] components = ComponentSerializer.parse(json);
			return () -> BaseComponent.toPlainText(components);
		}
	}
}
