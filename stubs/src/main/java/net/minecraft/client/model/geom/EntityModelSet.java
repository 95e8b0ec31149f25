// Stand-in for Minecraft's EntityModelSet: baking a model layer gives its name (there is no renderer).
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public String bakeLayer(String layer) {
        return layer;
    }
}
