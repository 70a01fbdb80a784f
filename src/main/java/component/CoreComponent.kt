package component

import ir.tapsell.mediation.core.moshi.MoshiFactory

typealias CoreComponent = app.core.CoreComponent

fun app.core.CoreComponent.moshiFactory(): MoshiFactory = provideMoshi()

/** A provider's instance, for members handed on as providers (e.g. moshiFactory). */
operator fun <T> dagger.internal.Provider<T>.invoke(): T = get()
