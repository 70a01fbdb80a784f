/*
 * Gives Google Play services' ApiException the name StatusException within this package.
 */
package errors

typealias StatusException = com.google.android.gms.common.api.ApiException
