package encoders;

/* Stands in for the Firebase encoders' (firebase-encoders) ObjectEncoder: the encoder registered for one class. */
public interface ValueEncoder extends BaseEncoder {
}
