/*
 * Supplies one anonymous HeartbeatSourceTag as a component, an element of the set
 * HeartbeatController requires.
 */
package heartbeat;

import components.Component;

public abstract class HeartbeatRegistry {
    public static Component getComponent() {
        return Component.of(new HeartbeatSourceTag() {
        }, HeartbeatSourceTag.class);
    }
}
