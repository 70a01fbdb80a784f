/*
 * Runtime-retained Moshi qualifier annotation, letting Moshi pick an adapter registered for this
 * qualifier on annotated values.
 */
package ir.tapsell.mediation.core.utils.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface Hours {
}
