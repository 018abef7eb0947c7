/*
 * An empty, deprecated class whose private constructor blocks any instance.
 */
package de.dravolin.advancedeco.client;

@Deprecated
public final class EconomyHud {
    private EconomyHud() {}
}
