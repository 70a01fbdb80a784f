package model;

/**
 * How exact a reported ad revenue is.
 */
public enum AdPrecisionType {
    PRECISE
}
