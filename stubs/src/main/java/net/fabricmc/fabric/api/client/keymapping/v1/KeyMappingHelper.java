// Stand-in for Fabric API's KeyMappingHelper: registers a key mapping, refusing a second one with the same name.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        if (KeyMapping.ALL.putIfAbsent(keyMapping.getName(), keyMapping) != null) {
            throw new IllegalArgumentException("Attempted to register two key mappings with equal ID: " + keyMapping.getName() + "!");
        }
        return keyMapping;
    }
}
