/*
 * Moshi qualifier annotation retained at runtime, so Moshi can select an adapter registered for it
 * on annotated values.
 */
package ir.tapsell.mediation.core.utils.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface Millis {
}
