// Stand-in for Forge's Dist (stubs/, not shipped with the mod).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
