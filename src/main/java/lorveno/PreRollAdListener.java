package lorveno;

/**
 * The listener an ad network adapter reports one request's outcome to; the mediator's request
 * handler implements it.
 */
public interface PreRollAdListener {
}
