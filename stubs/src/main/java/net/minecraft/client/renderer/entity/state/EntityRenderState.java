// Stand-in for Minecraft's EntityRenderState: what is drawn of an entity this frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;

public class EntityRenderState {
    public Component nameTag;
}
