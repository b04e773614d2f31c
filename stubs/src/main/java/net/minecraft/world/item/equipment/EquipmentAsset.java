// Stand-in for Minecraft (net.minecraft): names the look of worn equipment.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
