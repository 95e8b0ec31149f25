// Stand-in for Minecraft's EntityRenderer: the render state's name tag is the entity's display name, then the mods' mixins apply.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import standin.Mixins;

public class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    public void extractRenderState(T entity, S state, float partialTicks) {
        // Always set here; Minecraft leaves it null when the name is hidden.
        state.nameTag = entity.getDisplayName();
        Mixins.inject(EntityRenderer.class, "extractRenderState", "RETURN", null, entity, state, partialTicks);
    }
}
