package schedulers;

import transport.TransportContext;

/**
 * Stand-in for the data transport runtime's upload scheduler (not served on Maven Central): plans
 * one upload attempt for a transport context.
 */
public interface JobPlanner {
    void schedule(TransportContext context, int attempt);
}
