package app.subscription

import app.observe.StreamUtils
import app.stream.FilteredEvents

typealias Subscriptions = StreamUtils

/** Subscribes [callback] to the events [events] lets through. */
fun <T> StreamUtils.subscribe(events: FilteredEvents<T>, callback: (T) -> Any?) = events.observe(callback)
