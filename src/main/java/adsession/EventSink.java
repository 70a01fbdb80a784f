package adsession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Consumes a message actor's messages one at a time (a suspending function of the message). */
public interface EventSink extends Function2<Object, Continuation<? super Unit>, Object> {
}
