// Stand-in for DataStore's internal message actor (SimpleActor, internal in datastore-core): its
// scope, message channel, message handler and count of messages still to handle.
package concurrency

class ChannelConsumer(val scope: Any?, val channel: Any?, val block: Any?, val counter: Any?)
