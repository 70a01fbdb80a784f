/*
 * Holds nine listener lists, one for each kind of video event: size change, first frame render,
 * the quarter, half and three-quarter points, completion, state change, progress change and
 * exceptions. The constructor stores the given lists directly, so later changes to those lists
 * show through this object. Equality, hash code and string form are all derived from the contents
 * of the nine lists.
 */
package app.billboard2;

import java.util.ArrayList;

public final class VideoEventListeners {
    public final ArrayList sizeChange;
    public final ArrayList firstFrameRender;
    public final ArrayList quarter;
    public final ArrayList half;
    public final ArrayList threeQuarter;
    public final ArrayList completion;
    public final ArrayList stateChange;
    public final ArrayList progressChange;
    public final ArrayList exception;

    /**
     * No argument is null-checked. Each list must be non-null, because equals, hashCode and
     * toString use every field.
     */
    public VideoEventListeners(ArrayList<Object> sizeChange, ArrayList<Object> firstFrameRender, ArrayList<Object> quarter, ArrayList<Object> half, ArrayList<Object> threeQuarter, ArrayList<Object> completion, ArrayList<Object> stateChange, ArrayList<Object> progressChange, ArrayList<Object> exception) {
        this.sizeChange = sizeChange;
        this.firstFrameRender = firstFrameRender;
        this.quarter = quarter;
        this.half = half;
        this.threeQuarter = threeQuarter;
        this.completion = completion;
        this.stateChange = stateChange;
        this.progressChange = progressChange;
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise the nine lists are compared in declaration
        // order, and the first mismatch returns false.
        if (this != obj) {
            if (!(obj instanceof VideoEventListeners)) {
                return false;
            }
            VideoEventListeners videoEventListeners = (VideoEventListeners) obj;
            if (!this.sizeChange.equals(videoEventListeners.sizeChange)) {
                return false;
            }
            if (!this.firstFrameRender.equals(videoEventListeners.firstFrameRender)) {
                return false;
            }
            if (!this.quarter.equals(videoEventListeners.quarter)) {
                return false;
            }
            if (!this.half.equals(videoEventListeners.half)) {
                return false;
            }
            if (!this.threeQuarter.equals(videoEventListeners.threeQuarter)) {
                return false;
            }
            if (!this.completion.equals(videoEventListeners.completion)) {
                return false;
            }
            if (!this.stateChange.equals(videoEventListeners.stateChange)) {
                return false;
            }
            if (!this.progressChange.equals(videoEventListeners.progressChange)) {
                return false;
            }
            if (!this.exception.equals(videoEventListeners.exception)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The hashes are combined with multiplier 31, starting from sizeChange. Because the hash
        // follows list contents, adding a listener after this object is put into a hash-based
        // collection changes its hash.
        return (((((((this.sizeChange.hashCode() * 0x1f + this.firstFrameRender.hashCode()) * 0x1f + this.quarter.hashCode()) * 0x1f + this.half.hashCode()) * 0x1f + this.threeQuarter.hashCode()) * 0x1f + this.completion.hashCode()) * 0x1f + this.stateChange.hashCode()) * 0x1f + this.progressChange.hashCode()) * 0x1f + this.exception.hashCode();
    }

    public final String toString() {
        // The printed label is VideoListeners, not the class name, followed by each list's own
        // toString in field order.
        StringBuilder sb2 = new StringBuilder("VideoListeners(sizeChange=");
        sb2.append(this.sizeChange);
        sb2.append(", firstFrameRender=");
        sb2.append(this.firstFrameRender);
        sb2.append(", quarter=");
        sb2.append(this.quarter);
        sb2.append(", half=");
        sb2.append(this.half);
        sb2.append(", threeQuarter=");
        sb2.append(this.threeQuarter);
        sb2.append(", completion=");
        sb2.append(this.completion);
        sb2.append(", stateChange=");
        sb2.append(this.stateChange);
        sb2.append(", progressChange=");
        sb2.append(this.progressChange);
        sb2.append(", exception=");
        sb2.append(this.exception);
        sb2.append(')');
        return sb2.toString();
    }


}
