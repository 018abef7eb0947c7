// Stand-in for Minecraft's KeyMapping (stubs/, not shipped with the mod): a key and the clicks not yet consumed.
package net.minecraft.client;

public class KeyMapping {
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public void click(int pressed) {
        if (pressed == keyCode) clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
