package de.dravolin.advancedeco.client;

import net.minecraft.client.KeyMapping;

/**
 * The strings are translation keys for the binding's name and its controls category.
 */
public class ClientKeys {
    public static final KeyMapping OPEN_ECO_SCREEN = new KeyMapping(
            "key.advancedeco.open_economy",
            66, // GLFW key code for B
            "key.categories.advancedeco"
    );
}
