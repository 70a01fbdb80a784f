// Stand-in for the analytics measurement library's rule script parser (not served on Maven
// Central): a parsed statement yields the value it holds.
package rules;

import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.n_2;

public final class RuleParser {

    private RuleParser() {
    }

    public static n_2 parse(l4_2 rule) {
        return rule.value;
    }
}
