/*
 * Moshi qualifier annotation kept at runtime, so Moshi can route annotated values to an adapter
 * registered for this qualifier.
 */
package ir.tapsell.mediation.core.utils.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface Seconds {
}
