/*
 * Holds one reporting callback read from JSON: a tag, a URL, a retry count, and two flags that say
 * whether success and failure are reported. The abstract base keeps these five values in final
 * fields. Click, Closure, Failure and Impression add nothing and only mark the kind of callback,
 * while Custom adds a trigger time. Each subclass is marked for Moshi code generation, so a
 * generated adapter per subclass reads the JSON and calls the public six-argument constructor.
 */
package ir.tapsell.mediation.billboard.ad.callback;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import time.Duration;

public abstract class Callback {
    public final String tag;
    public final String url;
    public final int tryCount;
    public final boolean successReport;
    public final boolean failureReport;

    /**
     * Takes the values under the JSON names given in the annotations. It can only be reached
     * through the public constructor below, which forwards every argument except the last.
     */
    private Callback(
            @Json(name = "tag")
            String tag,
            @Json(name = "url")
            String url,
            @Json(name = "tryCount")
            int tryCount,
            @Json(name = "successReport")
            boolean successReport,
            @Json(name = "failureReport")
            boolean failureReport
    ) {
        this.tag = tag;
        this.url = url;
        this.tryCount = tryCount;
        this.successReport = successReport;
        this.failureReport = failureReport;
    }

    // The trailing marker argument is ignored.
    public Callback(String tag, String url, int tryCount, boolean successReport, boolean failureReport, int marker) {
        this(tag, url, tryCount, successReport, failureReport);
    }

    @JsonClass(generateAdapter = true)
    public static final class Click extends Callback {
        public Click(String tag, String url, int tryCount, boolean successReport, boolean failureReport, int marker) {
            super(tag, url, tryCount, successReport, failureReport, marker);
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Closure extends Callback {
        public Closure(String tag, String url, int tryCount, boolean successReport, boolean failureReport, int marker) {
            super(tag, url, tryCount, successReport, failureReport, marker);
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Failure extends Callback {
        public Failure(String tag, String url, int tryCount, boolean successReport, boolean failureReport, int marker) {
            super(tag, url, tryCount, successReport, failureReport, marker);
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Impression extends Callback {
        public Impression(String tag, String url, int tryCount, boolean successReport, boolean failureReport, int marker) {
            super(tag, url, tryCount, successReport, failureReport, marker);
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Custom extends Callback {

        public final Duration triggerTime;

        /**
         * Custom passes 0 as the marker because the base class ignores it. triggerTime is the only
         * field a subclass adds, and it is read from the JSON name triggerTime.
         */
        public Custom(String tag, String url, int tryCount, boolean successReport, boolean failureReport,
                      @Json(name = "triggerTime") Duration triggerTime) {
            super(tag, url, tryCount, successReport, failureReport, 0);
            this.triggerTime = triggerTime;
        }
    }
}
