package play;

/* Stands in for a Google Play services client lease (play-services-base internals); release hands it back. */
public class ClientHandle {
    public boolean released;

    public void release() {
        released = true;
    }
}
