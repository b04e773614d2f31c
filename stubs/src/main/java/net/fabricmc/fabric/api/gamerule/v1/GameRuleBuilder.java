// Stand-in for Fabric API (game rule API): builds a game rule and registers it in the game-rule registry.
package net.fabricmc.fabric.api.gamerule.v1;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

public final class GameRuleBuilder<T> {
	private final T defaultValue;
	private final Class<T> valueClass;
	private final ArgumentType<T> argument;
	private GameRuleCategory category = GameRuleCategory.MISC;

	private GameRuleBuilder(T defaultValue, Class<T> valueClass, ArgumentType<T> argument) {
		this.defaultValue = defaultValue;
		this.valueClass = valueClass;
		this.argument = argument;
	}

	public static GameRuleBuilder<Integer> forInteger(int defaultValue) {
		return new GameRuleBuilder<>(defaultValue, Integer.class, IntegerArgumentType.integer());
	}

	public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) {
		return new GameRuleBuilder<>(defaultValue, Boolean.class, BoolArgumentType.bool());
	}

	public GameRuleBuilder<T> category(GameRuleCategory category) {
		this.category = category;
		return this;
	}

	public GameRule<T> buildAndRegister(Identifier id) {
		return Registry.register(BuiltInRegistries.GAME_RULE, id, new GameRule<>(category, defaultValue, valueClass, argument));
	}
}
