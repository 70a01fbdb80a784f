package signals;

import scheduler.HeartbeatScheduler;

/**
 * A state signal under the name its Java holders give it.
 */
public class SignalChannel extends HeartbeatScheduler<Object> {
}
