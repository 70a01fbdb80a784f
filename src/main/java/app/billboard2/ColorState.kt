package app.billboard2

/**
 * The look of a progress indicator: circular or horizontal, each with its own drawable.
 */
interface ColorState
