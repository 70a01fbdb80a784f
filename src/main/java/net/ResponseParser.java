/*
 * Declares an empty interface, which ConfigSync holds as its parser.
 */
package net;

public interface ResponseParser {
}
