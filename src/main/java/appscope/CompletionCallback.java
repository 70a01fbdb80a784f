package appscope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the cause (null when none) once a message actor's scope completes. */
public interface CompletionCallback extends Function1<Throwable, Unit> {
}
