/*
 * Lets assembly.TripleFactory be written as ServiceFactory.
 */
package services

typealias ServiceFactory = assembly.TripleFactory
