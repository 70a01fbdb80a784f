/*
 * Outcome of an ad fill attempt: filled or failed.
 */
package app.mediation;

public enum FillResult { FILLED, FAILURE }
