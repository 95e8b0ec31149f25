// Stand-in for Minecraft's Util: the platform that opens links; the stand-in game reports each link it is asked to open.
package net.minecraft.util;

import net.minecraft.client.Minecraft;

public class Util {
    private static final OS PLATFORM = new OS();

    public static OS getPlatform() {
        return PLATFORM;
    }

    public static class OS {
        public void openUri(String uri) {
            Minecraft.getInstance().report("[browser] " + uri);
        }
    }
}
