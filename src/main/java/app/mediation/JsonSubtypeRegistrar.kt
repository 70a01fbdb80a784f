/*
 * Registers polymorphic Moshi adapter factories on the given builder, so that a discriminator
 * field in the JSON picks the concrete subtype. It adds six factories in order. AdOptions,
 * AdNetworkAdConfig and RawAdNetworkAdConfig use "jsonType", WaterfallResponse uses "adType",
 * Report.Impression uses "state" and Report uses "type". It returns Unit once all six are added,
 * and null if the AdOptions check fails.
 */
package app.mediation

import adapters.PolymorphicBuilders
import ir.tapsell.mediation.adnetwork.AdOptions
import adoptions.AdOptionsKind
import errors.ErrorReporter
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.Report.Impression.Clicked
import ir.tapsell.mediation.report.Report.Impression.Closed
import ir.tapsell.mediation.report.Report.Impression.Failed
import ir.tapsell.mediation.report.Report.Impression.Initial
import ir.tapsell.mediation.report.Report.Impression.Rewarded
import ir.tapsell.mediation.report.Report.Impression.Verified
import com.squareup.moshi.Moshi

internal object JsonSubtypeRegistrar : Function1<Moshi.Builder, Unit?> {
    override fun invoke(builder: Moshi.Builder): Unit? {
        // For AdOptions, value() ties five labels to fixed AdOptionsKind objects, while NATIVE
        // alone is registered by class through subtype().
        val adOptionsFactory = PolymorphicBuilders.of(AdOptions::class.java, "jsonType")
        adOptionsFactory.value(AdOptionsKind.REWARDED, "REWARDED")
        adOptionsFactory.value(AdOptionsKind.INTERSTITIAL, "INTERSTITIAL")
        adOptionsFactory.value(AdOptionsKind.APP_OPEN, "APP_OPEN")
        adOptionsFactory.value(AdOptionsKind.BANNER, "BANNER")
        adOptionsFactory.subtype(ir.tapsell.mediation.adnetwork.AdOptions.Native::class.java, "NATIVE")
        adOptionsFactory.value(AdOptionsKind.PRE_ROLL, "PRE_ROLL")
        val labels = adOptionsFactory.labels
        // The fallback value must not collide with a registered label value
        if (labels.containsValue(NoOpCallback.INSTANCE)) {
            ErrorReporter.fail("Subtypes and labels must be unique.")
            // Returning here stops before the first builder.add, so none of the six factories is
            // registered on the builder.
            return null
        }
        adOptionsFactory.fallback = NoOpCallback.INSTANCE
        builder.add(adOptionsFactory)
        // These three ad-config factories share the same six labels. They do not clash because
        // each factory is tied to its own base class.
        val adNetworkConfigFactory = PolymorphicBuilders.of(AdNetworkAdConfig::class.java, "jsonType")
        adNetworkConfigFactory.subtype(AdNetworkAdConfig.Rewarded::class.java, "REWARDED")
        adNetworkConfigFactory.subtype(AdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
        adNetworkConfigFactory.subtype(AdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
        adNetworkConfigFactory.subtype(AdNetworkAdConfig.Banner::class.java, "BANNER")
        adNetworkConfigFactory.subtype(AdNetworkAdConfig.Native::class.java, "NATIVE")
        adNetworkConfigFactory.subtype(AdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        builder.add(adNetworkConfigFactory)
        val rawAdNetworkConfigFactory = PolymorphicBuilders.of(RawAdNetworkAdConfig::class.java, "jsonType")
        rawAdNetworkConfigFactory.subtype(RawAdNetworkAdConfig.Rewarded::class.java, "REWARDED")
        rawAdNetworkConfigFactory.subtype(RawAdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
        rawAdNetworkConfigFactory.subtype(RawAdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
        rawAdNetworkConfigFactory.subtype(RawAdNetworkAdConfig.Banner::class.java, "BANNER")
        rawAdNetworkConfigFactory.subtype(RawAdNetworkAdConfig.Native::class.java, "NATIVE")
        rawAdNetworkConfigFactory.subtype(RawAdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        builder.add(rawAdNetworkConfigFactory)
        // This factory registers five labels with no APP_OPEN entry, and it reads its label from
        // "adType" rather than "jsonType".
        val waterfallFactory = PolymorphicBuilders.of(WaterfallResponse::class.java, "adType")
        waterfallFactory.subtype(WaterfallResponse.Rewarded::class.java, "REWARDED")
        waterfallFactory.subtype(WaterfallResponse.Interstitial::class.java, "INTERSTITIAL")
        waterfallFactory.subtype(WaterfallResponse.Banner::class.java, "BANNER")
        waterfallFactory.subtype(WaterfallResponse.Native::class.java, "NATIVE")
        waterfallFactory.subtype(WaterfallResponse.PreRoll::class.java, "PRE_ROLL")
        builder.add(waterfallFactory)
        // Labels such as REWARDED repeat across factories without conflict, because each factory
        // has its own base type and discriminator field.
        val impressionFactory = PolymorphicBuilders.of(Report.Impression::class.java, "state")
        impressionFactory.subtype(Initial::class.java, "INITIAL")
        impressionFactory.subtype(Verified::class.java, "VERIFIED")
        impressionFactory.subtype(Failed::class.java, "FAILED")
        impressionFactory.subtype(Closed::class.java, "CLOSED")
        impressionFactory.subtype(Clicked::class.java, "CLICKED")
        impressionFactory.subtype(Rewarded::class.java, "REWARDED")
        builder.add(impressionFactory)
        // Worked example: {"type":"IMPRESSION","state":"CLICKED"} selects Report.Impression here,
        // and the "state" factory then yields Clicked.
        val reportFactory = PolymorphicBuilders.of(Report::class.java, "type")
        reportFactory.subtype(Report.Fill::class.java, "FILL")
        reportFactory.subtype(Report.Refill::class.java, "REFILL")
        // IMPRESSION maps to Report.Impression, and the "state" factory registered above then
        // selects the concrete impression subtype.
        reportFactory.subtype(Report.Impression::class.java, "IMPRESSION")
        reportFactory.subtype(Report.Revenue::class.java, "REVENUE")
        builder.add(reportFactory)
        // Unit marks success, which the earlier null return lets a caller tell apart from the
        // failed check.
        return Unit
    }
}
