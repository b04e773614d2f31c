// Stand-in for Minecraft (net.minecraft): one server's game rule values; unset rules read their default.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	private final Map<GameRule<?>, Object> values = new HashMap<>();

	public <T> T get(GameRule<T> rule) {
		Object value = values.get(rule);
		return value != null ? rule.valueClass().cast(value) : rule.defaultValue();
	}

	public <T> void set(GameRule<T> rule, T value) {
		values.put(rule, value);
	}
}
