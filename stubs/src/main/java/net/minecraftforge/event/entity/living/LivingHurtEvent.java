// Stand-in for Forge's LivingHurtEvent (stubs/, not shipped with the mod).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class LivingHurtEvent extends Event {
    private final Entity entity;
    /**
     * Final here; Forge's event also offers setAmount.
     */
    private final float amount;

    public LivingHurtEvent(Entity entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public Entity getEntity() {
        return entity;
    }

    public float getAmount() {
        return amount;
    }
}
