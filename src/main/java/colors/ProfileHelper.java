package colors;

import java.util.List;

/**
 * The color stops of a gradient: first holds the colors, second the offset of each, from 0 to 1.
 */
public final class ProfileHelper {
    public final int[] first;
    public final float[] second;

    public ProfileHelper(List<Integer> colors, List<Float> offsets) {
        int size = colors.size();
        first = new int[size];
        second = new float[size];
        for (int i = 0; i < size; i++) {
            first[i] = colors.get(i);
            second[i] = offsets.get(i);
        }
    }

    public ProfileHelper(int startColor, int endColor) {
        first = new int[]{startColor, endColor};
        second = new float[]{0.0f, 1.0f};
    }

    public ProfileHelper(int startColor, int centerColor, int endColor) {
        first = new int[]{startColor, centerColor, endColor};
        second = new float[]{0.0f, 0.5f, 1.0f};
    }
}
