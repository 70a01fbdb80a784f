package app.mediation

import app.core.CoreComponent
import app.core2.Dispatcher2
import dagger.internal.Provider

/** The core's request executor, which runs the mediator's scheduled actions. */
internal val CoreComponent.moshi: Provider<Dispatcher2>
    get() = Provider { executor }
