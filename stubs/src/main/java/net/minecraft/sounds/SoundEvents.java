// Stand-in for Minecraft (net.minecraft): the vanilla sounds the mod plays or names, registered by id.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers each sound under the minecraft namespace as the class loads; the armor sounds come
 * back as holders.
 */
public final class SoundEvents {
	private SoundEvents() {}

	public static final SoundEvent VILLAGER_YES = register("entity.villager.yes");
	public static final SoundEvent VILLAGER_NO = register("entity.villager.no");
	public static final Holder<SoundEvent> ARMOR_EQUIP_CHAIN = holder("item.armor.equip_chain");
	public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = holder("item.armor.equip_iron");
	public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = holder("item.armor.equip_diamond");
	public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = holder("item.armor.equip_netherite");

	private static SoundEvent register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, new SoundEvent(id));
	}

	private static Holder<SoundEvent> holder(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, new SoundEvent(id));
	}
}
