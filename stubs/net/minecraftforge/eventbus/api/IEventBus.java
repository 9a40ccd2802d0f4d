// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Delivers each posted event to the listeners of its type.
 */
public interface IEventBus {
    /**
     * The event type is the one the listener takes.
     */
    <T extends Event> void addListener(Consumer<T> listener);

    /**
     * Adds the static methods of a class that are marked with SubscribeEvent.
     */
    void register(Object target);

    void post(Event event);
}
