/*
 * Declares four game rules under the ati_mod namespace, all in the player category: an integer
 * max_homes defaulting to 3 and three booleans. They are registered in the static field
 * initializers, so registration runs once, when the class is first initialized.
 */
package net.mcreator.atimod.init;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

public class AtiModModGameRules {
    public static final GameRule<Integer> MAX_HOMES = registerInt(3, GameRuleCategory.PLAYER, "max_homes");
    public static final GameRule<Boolean> CUSTOM_COMMANDS = registerBoolean(false, GameRuleCategory.PLAYER, "custom_commands");
    public static final GameRule<Boolean> ADMIN_ONLY_COMMANDS = registerBoolean(true, GameRuleCategory.PLAYER, "admin_only_commands");
    public static final GameRule<Boolean> HOME_ENABLE = registerBoolean(true, GameRuleCategory.PLAYER, "home_enable");

    /**
     * Has no body; calling it initializes the class, which registers the rules above.
     */
    public static void load() {}

    private static GameRule<Integer> registerInt(
        int defaultValue,
        GameRuleCategory category,
        String registryName
    ) {
        // Builds the id from the fixed namespace, so "max_homes" becomes ati_mod:max_homes.
        return GameRuleBuilder.forInteger(defaultValue).category(category).buildAndRegister(Identifier.fromNamespaceAndPath("ati_mod", registryName));
    }

    private static GameRule<Boolean> registerBoolean(
        boolean defaultValue,
        GameRuleCategory category,
        String registryName
    ) {
        return GameRuleBuilder.forBoolean(defaultValue).category(category).buildAndRegister(Identifier.fromNamespaceAndPath("ati_mod", registryName));
    }
}
