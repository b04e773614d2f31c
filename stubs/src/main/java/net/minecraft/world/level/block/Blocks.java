// Stand-in for Minecraft (net.minecraft): the vanilla blocks used here, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
	private Blocks() {}

	public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air());
	public static final Block STONE = plain("stone", 1.5f, 6f, true);
	public static final Block BEDROCK = register("bedrock", Block::new, BlockBehaviour.Properties.of().strength(-1f, 3600000f));
	public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5f).mapColor(MapColor.DIRT).sound(SoundType.GRAVEL));
	public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of().strength(0.6f).sound(SoundType.GRASS));
	public static final Block GRAVEL = register("gravel", p -> new FallingBlock(p) {
		@Override
		public com.mojang.serialization.MapCodec<? extends FallingBlock> codec() {
			// Returns null, whereas Minecraft's gravel is a coloured falling block with a working
			// codec and its own dust colour.
			return null;
		}
	}, BlockBehaviour.Properties.of().strength(0.6f).sound(SoundType.GRAVEL));
	public static final Block COBBLESTONE = plain("cobblestone", 2f, 6f, true);
	public static final Block MOSSY_COBBLESTONE = plain("mossy_cobblestone", 2f, 6f, true);
	public static final Block COBBLED_DEEPSLATE = plain("cobbled_deepslate", 3.5f, 6f, true);
	public static final Block POLISHED_DEEPSLATE = plain("polished_deepslate", 3.5f, 6f, true);
	public static final Block DEEPSLATE_TILES = plain("deepslate_tiles", 3.5f, 6f, true);
	public static final Block STONE_BRICKS = plain("stone_bricks", 1.5f, 6f, true);
	public static final Block POLISHED_BLACKSTONE = plain("polished_blackstone", 2f, 6f, true);
	public static final Block QUARTZ_BLOCK = plain("quartz_block", 0.8f, 0.8f, true);
	public static final Block OBSIDIAN = plain("obsidian", 50f, 1200f, true);
	public static final Block NETHERITE_BLOCK = plain("netherite_block", 50f, 1200f, true);
	public static final Block IRON_ORE = plain("iron_ore", 3f, 3f, true);
	public static final Block DIAMOND_ORE = plain("diamond_ore", 3f, 3f, true);
	public static final Block OAK_PLANKS = register("oak_planks", Block::new, BlockBehaviour.Properties.of().strength(2f, 3f).sound(SoundType.WOOD).ignitedByLava());
	public static final Block BOOKSHELF = register("bookshelf", Block::new, BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.WOOD).ignitedByLava());
	public static final Block CRAFTING_TABLE = register("crafting_table", Block::new, BlockBehaviour.Properties.of().strength(2.5f).sound(SoundType.WOOD).ignitedByLava());
	public static final Block SEA_LANTERN = register("sea_lantern", Block::new, BlockBehaviour.Properties.of().strength(0.3f).sound(SoundType.GLASS));
	public static final Block LANTERN = register("lantern", Block::new, BlockBehaviour.Properties.of().strength(3.5f).sound(SoundType.LANTERN));
	/**
	 * A plain Block here, while Minecraft's torch, lantern, crafting table, enchanting table and
	 * anvil are their own block classes with placement rules or menus.
	 */
	public static final Block TORCH = register("torch", Block::new, BlockBehaviour.Properties.of().instabreak().sound(SoundType.WOOD));
	public static final Block ENCHANTING_TABLE = plain("enchanting_table", 5f, 1200f, true);
	public static final Block ANVIL = register("anvil", Block::new, BlockBehaviour.Properties.of().strength(5f, 1200f).requiresCorrectToolForDrops().sound(SoundType.ANVIL));
	public static final Block CHEST = register("chest", ChestBlock::new, BlockBehaviour.Properties.of().strength(2.5f).sound(SoundType.WOOD).ignitedByLava());
	public static final Block SPAWNER = register("spawner", SpawnerBlock::new, BlockBehaviour.Properties.of().strength(5f).requiresCorrectToolForDrops().sound(SoundType.METAL));
	public static final Block FURNACE = register("furnace", FurnaceBlock::new, BlockBehaviour.Properties.of().strength(3.5f).requiresCorrectToolForDrops());

	/** Makes the block with its id set on the properties, and registers it. */
	public static Block register(ResourceKey<Block> key, Function<BlockBehaviour.Properties, ? extends Block> factory, BlockBehaviour.Properties properties) {
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}

	private static Block register(String name, Function<BlockBehaviour.Properties, ? extends Block> factory, BlockBehaviour.Properties properties) {
		return register(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)), factory, properties);
	}

	/**
	 * Gives every such block the stone map colour, where Minecraft colours quartz, obsidian,
	 * deepslate, blackstone and netherite blocks differently.
	 */
	private static Block plain(String name, float hardness, float resistance, boolean needsTool) {
		BlockBehaviour.Properties p = BlockBehaviour.Properties.of().strength(hardness, resistance).mapColor(MapColor.STONE);
		return register(name, Block::new, needsTool ? p.requiresCorrectToolForDrops() : p);
	}
}
