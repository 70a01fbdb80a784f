package app.requests;

import ads.AdType;

/**
 * A request an ad network adapter receives.
 */
public interface AdRequestBase {
    AdType getType();
}
