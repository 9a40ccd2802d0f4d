// Stand-in for Forge's FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/**
 * Client setup. Work handed to enqueueWork waits until the loader runs it.
 */
public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) { work.add(runnable); }

    /**
     * Runs the queued work in order, as the loader does on the main thread after dispatch.
     */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
