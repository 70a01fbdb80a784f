/*
 * Holds a single reader object, fixed when the instance is built.
 */
package extractor;

public final class TableSectionReader {
    public final Object reader;

    public TableSectionReader(Object reader) {
        this.reader = reader;
    }
}
