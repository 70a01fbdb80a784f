package app.base;

/** Base of the Play services connection clients; holds the client's start value. */
public abstract class ApiClientBase {
    public final int startValue;

    protected ApiClientBase(int startValue) {
        this.startValue = startValue;
    }
}
