/*
 * Lets ads code use lorveno.PreRollAdListener under another name.
 */
package ads

typealias AdRequestListener = lorveno.PreRollAdListener
