/*
 * Nine easing curve names, from LINEAR to OVERSHOOT.
 */
package app.billboard2;

public enum EasingType {
    LINEAR,
    ACCELERATE,
    DECELERATE,
    ACCELERATE_DECELERATE,
    ANTICIPATE,
    ANTICIPATE_OVERSHOOT,
    BOUNCE,
    CYCLE,
    OVERSHOOT
}
