/*
 * Holds a transport stream extractor and the pid it reads, both fixed at construction.
 */
package extractor;

public final class ProgramMapReader {
    public final TransportStreamExtractor extractor;
    public final int pid;

    public ProgramMapReader(TransportStreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}
