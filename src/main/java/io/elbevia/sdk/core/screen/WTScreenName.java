package io.elbevia.sdk.core.screen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate an Activity or Fragment class to override the automatic screen name and
 * optionally give it a human-readable display name.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface WTScreenName {
    // Screen name used instead of the automatic one.
    String value();

    // Empty by default, meaning no display name was given.
    String displayName() default "";
}
