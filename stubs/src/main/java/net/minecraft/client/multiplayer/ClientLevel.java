// Stand-in for Minecraft's ClientLevel: the entities in view; tracking starts for each one that comes in, with the mods' mixins applied.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import standin.Mixins;

public class ClientLevel {
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final EntityCallbacks callbacks = new EntityCallbacks();

    public void addEntity(Entity entity) {
        callbacks.onTrackingStart(entity);
    }

    public final class EntityCallbacks {
        public void onTrackingStart(Entity entity) {
            Mixins.inject(EntityCallbacks.class, "onTrackingStart", "HEAD", null, entity);
            entities.add(entity);
        }
    }
}
