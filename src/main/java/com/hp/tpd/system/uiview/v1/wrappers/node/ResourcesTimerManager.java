package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.logger.Logger;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Manages timers for the query resources operation.
 */
public class ResourcesTimerManager
{
    private static final Logger logger = Logger.getLogger(ResourcesTimerManager.class);
    private static ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();

    /**
     * The only instance
     */
    public static final ResourcesTimerManager INSTANCE = new ResourcesTimerManager();

    /**
     * Static map filled by the constructor, which runs once through INSTANCE.
     */
    private static ConcurrentHashMap<String, ScheduledFuture<?>> timerHandles;

    private ResourcesTimerManager() {
        timerHandles = new ConcurrentHashMap<String, ScheduledFuture<?>>();
    }

    /**
     * Creates a new timer (if a timer is not currently running) for the given session.
     * The timer removes its own entry after 20 seconds.
     */
    public synchronized void createAndExecuteTimer(URI reqURI, final String sessionToken) {
        ScheduledFuture<?> handle = timerHandles.get(sessionToken);

        if (handle == null) { // no timer already scheduled
            handle = executorService.schedule(new Runnable() {
                @Override
                public void run() {
                    // Dropping the entry after 20 seconds lets a new timer be created for the
                    // session.
                    timerHandles.remove(sessionToken);
                }
            }, 20, TimeUnit.SECONDS);
            timerHandles.put(sessionToken, handle);
        } else {
            logger.debug("Ignoring the timer schedule request, timer already scheduled");
        }
    }
}
