// Stand-in for Minecraft (net.minecraft): a game rule: its category, default value and how /gamerule reads a new value.
package net.minecraft.world.level.gamerules;

import com.mojang.brigadier.arguments.ArgumentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class GameRule<T> {
	private final GameRuleCategory category;
	private final T defaultValue;
	private final Class<T> valueClass;
	private final ArgumentType<T> argument;

	public GameRule(GameRuleCategory category, T defaultValue, Class<T> valueClass, ArgumentType<T> argument) {
		this.category = category;
		this.defaultValue = defaultValue;
		this.valueClass = valueClass;
		this.argument = argument;
	}

	public GameRuleCategory category() { return category; }
	public T defaultValue() { return defaultValue; }
	public Class<T> valueClass() { return valueClass; }
	public ArgumentType<T> argument() { return argument; }

	// The id this rule is registered under in the game-rule registry.
	public Identifier id() {
		return BuiltInRegistries.GAME_RULE.getKey(this);
	}

	@Override
	public String toString() {
		return String.valueOf(id());
	}
}
