package adapters;

/** The listener an adapter reports a shown native ad's events to. */
public interface NativeShowListener {
}
