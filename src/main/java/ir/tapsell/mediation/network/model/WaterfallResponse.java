/*
 * Models the reply to a waterfall request: a shared waterfallId and, in one subclass per ad
 * format, a list of raw network configurations for that format. Each subclass sets its AdType in
 * its constructor instead of reading it from JSON. The generated adapters read and write only
 * waterfallId and waterfall, so the format depends on which subclass and adapter the caller uses.
 */
package ir.tapsell.mediation.network.model;

import ads.AdType;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

public abstract class WaterfallResponse {
    public final String waterfallId;

    /**
     * Subclasses reach this constructor through the public two-argument one below.
     */
    private WaterfallResponse(@Json(name = "waterfallId") String waterfallId) {
        this.waterfallId = waterfallId;
    }

    /**
     * The int argument is ignored; every subclass here passes 0.
     */
    public WaterfallResponse(String str, int i) {
        this(str);
    }

    public abstract AdType getType();

    /**
     * Returns a raw List; in each subclass its elements are the RawAdNetworkAdConfig variant that
     * shares that subclass's name.
     */
    public abstract List getWaterfall();

    @JsonClass(generateAdapter = true)
    public static final class Banner extends WaterfallResponse {

        /**
         * Set to AdType.BANNER by the constructor; it never appears in the JSON this class's
         * adapter handles.
         */
        public final AdType type;

        public final List waterfall;

        public Banner(String str, @Json(name = "waterfall") List<RawAdNetworkAdConfig.Banner> list) {
            super(str, 0);
            // Keeps the caller's list reference without copying it, so later changes to that list
            // show through getWaterfall.
            this.waterfall = list;
            this.type = AdType.BANNER;
        }

        @Override
        public final AdType getType() {
            return type;
        }

        @Override
        public final List getWaterfall() {
            return waterfall;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Interstitial extends WaterfallResponse {

        public final AdType type;

        public final List waterfall;

        public Interstitial(String str, @Json(name = "waterfall") List<RawAdNetworkAdConfig.Interstitial> list) {
            super(str, 0);
            this.waterfall = list;
            // Apart from the element type of the list, this AdType constant is the only difference
            // between the subclasses.
            this.type = AdType.INTERSTITIAL;
        }

        @Override
        public final AdType getType() {
            return type;
        }

        @Override
        public final List getWaterfall() {
            return waterfall;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Native extends WaterfallResponse {

        public final AdType type;

        public final List waterfall;

        public Native(String str, @Json(name = "waterfall") List<RawAdNetworkAdConfig.Native> list) {
            super(str, 0);
            this.waterfall = list;
            // The format comes only from which class is built, never from the list's contents.
            this.type = AdType.NATIVE;
        }

        @Override
        public final AdType getType() {
            return type;
        }

        @Override
        public final List getWaterfall() {
            return waterfall;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class PreRoll extends WaterfallResponse {
        public final AdType type;
        public final List waterfall;

        public PreRoll(String str, @Json(name = "waterfall") List<RawAdNetworkAdConfig.PreRoll> list) {
            super(str, 0);
            this.waterfall = list;
            // The list is kept as passed; no null or empty check happens here.
            this.type = AdType.PRE_ROLL;
        }

        @Override
        public final AdType getType() {
            return type;
        }

        @Override
        public final List getWaterfall() {
            return waterfall;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Rewarded extends WaterfallResponse {
        public final AdType type;
        public final List waterfall;

        public Rewarded(String str, @Json(name = "waterfall") List<RawAdNetworkAdConfig.Rewarded> list) {
            super(str, 0);
            this.waterfall = list;
            // The type is fixed before any caller can read it, so getType never returns null.
            this.type = AdType.REWARDED;
        }

        @Override
        public final AdType getType() {
            return type;
        }

        @Override
        public final List getWaterfall() {
            return waterfall;
        }
    }
}
