// Stand-in for the outside legacy ad SDK's request extra-params validator (not served): extra
// params are valid when absent or when every key is non-empty and every value present.
package ir.tapsell.sdk;

import java.util.Map;

public final class i1_2 {

    private static i1_2 instance;

    private i1_2() {
    }

    public static synchronized i1_2 a() {
        if (instance == null) {
            instance = new i1_2();
        }
        return instance;
    }

    public static boolean b(Map<String, String> extraParams) {
        if (extraParams == null) {
            return true;
        }
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            if (entry.getKey() == null || entry.getKey().isEmpty() || entry.getValue() == null) {
                return false;
            }
        }
        return true;
    }
}
