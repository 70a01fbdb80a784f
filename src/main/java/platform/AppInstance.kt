/*
 * Lets FirebaseApp be written as AppInstance.
 */
package platform

typealias AppInstance = com.google.firebase.FirebaseApp
