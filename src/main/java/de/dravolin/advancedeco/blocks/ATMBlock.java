/*
 * A decorative block that faces one of four horizontal directions, has one fixed box shape and
 * answers a player's use with a chat line. The constructor seeds the default state with NORTH.
 * m_7926_ adds the direction property f_54117_, which both the constructor and m_5573_ set;
 * without it, setting f_54117_ would fail. m_5573_ picks the facing when the block is placed.
 */
package de.dravolin.advancedeco.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ATMBlock extends HorizontalDirectionalBlock {
    /**
     * Inset 0.0625 on both x sides and on the low z side, flush with z = 1, and 1.6875 high, so it
     * reaches into the block above. The box does not turn with the facing.
     */
    private static final VoxelShape HITBOX = Shapes.m_83048_(0.0625, 0.0, 0.0625, 0.9375, 1.6875, 1.0);

    public ATMBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return HITBOX;
    }

    /**
     * The facing is the result of m_122424_ on the context's direction, not that direction itself.
     */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The chat line is sent only when f_46443_ is false, while SUCCESS is returned in both
        // cases.
        if (!level.f_46443_) {
            player.m_5661_(Component.m_237113_("ATM Machine"), false);
        }
        return InteractionResult.SUCCESS;
    }
}
