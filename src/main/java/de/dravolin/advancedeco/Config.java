/*
 * Defines a single common config value, the starting bank balance, builds the spec that
 * AdvancedEco registers, and copies the loaded value into a public static field on each config
 * event.
 */
package de.dravolin.advancedeco;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Common config, config/advancedeco-common.toml. Its values are copied into the static fields
 * whenever Forge loads the file.
 */
@Mod.EventBusSubscriber(modid = "advancedeco", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The range is the whole long range, so Forge never rejects a value; 1000 is used when the
     * file lacks the key.
     */
    private static final ForgeConfigSpec.LongValue STARTING_BALANCE = BUILDER
            .comment("Bank balance given at login to a player with neither cash nor bank money; 0 or less turns it off")
            .defineInRange("startingBalance", 1000L, Long.MIN_VALUE, Long.MAX_VALUE);

    /**
     * Static fields initialise in order, so build() must come after every define; a value defined
     * below it would not be part of SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Stays 0 until the first config event fires.
     */
    public static long startingBalance;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // ModConfigEvent is the parent of the load and reload events, so an edited file also
        // updates the field.
        startingBalance = STARTING_BALANCE.get();
    }
}
