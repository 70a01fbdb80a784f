/*
 * Comparable key ordered by primaryKey and then by secondaryKey, with label and detail carried
 * along but not compared.
 */
package app.util;

public final class SortKey implements Comparable {
    public final int primaryKey;
    public final int secondaryKey;
    public final String label;

    public final String detail;

    public SortKey(int primaryKey, int secondaryKey, String label, String detail) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.label = label;
        this.detail = detail;
    }

    public final int compareTo(Object other) {
        SortKey otherKey = (SortKey) other;
        // getClass() throws NullPointerException for a null argument.
        otherKey.getClass();

        // Keys (1,5) and (1,3) tie on primaryKey, so the result is 5 - 3 = 2 and the first sorts
        // after the second.
        int primaryDiff = primaryKey - otherKey.primaryKey;
        if (primaryDiff == 0) {
            return secondaryKey - otherKey.secondaryKey;
        }
        return primaryDiff;
    }
}
