/*
 * Contract for running a Kotlin action through a dispatcher and cancelling it.
 */
package app.core2;

import kotlin.jvm.functions.Function0;

public interface Dispatchable {

    void process(Function0 action);

    void cancel();
}
