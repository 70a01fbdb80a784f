package app.billboard2

/** The ad drawer's reaction to an ad lifecycle signal (opcodes as LifecycleCommand's). */
typealias AdDrawerCallback = LifecycleCommand

/** The reward handler on the error signal of a shown ad (AdCallbackAction kind 0). */
typealias RewardCallback = AdCallbackAction
