package scheduling

import app.core2.Dispatcher2

/** Where the mediator's request path queues its own work: the SDK's request dispatcher. */
class Scheduler(@JvmField val dispatcher: Dispatcher2)
