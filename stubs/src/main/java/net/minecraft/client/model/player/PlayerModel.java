// Stand-in for Minecraft's PlayerModel: which layer it was baked from (there is no renderer).
package net.minecraft.client.model.player;

public class PlayerModel {
    private final String layer;

    /**
     * slim is ignored here; Minecraft uses it for the arms.
     */
    public PlayerModel(String layer, boolean slim) {
        this.layer = layer;
    }

    @Override
    public String toString() {
        return layer;
    }
}
