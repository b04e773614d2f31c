package net.mcreator.atimod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class NetheriteAndDiamondOreBlock extends Block {
	public NetheriteAndDiamondOreBlock(BlockBehaviour.Properties properties) {
		// A plain ore: mined with the right pickaxe, as hard as diamond ore.
		super(properties.sound(SoundType.STONE).strength(3f, 3f).requiresCorrectToolForDrops());
	}
}
