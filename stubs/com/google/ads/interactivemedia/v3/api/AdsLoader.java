// Stand-in for the IMA ads SDK's ads loader type (not served); nothing here calls into it.
package com.google.ads.interactivemedia.v3.api;

public interface AdsLoader {
}
