/*
 * Builds the Retrofit services for ad-network config and waterfall calls, and turns raw waterfall
 * entries into typed ad configs. Both services get their base URL from CoreConfig. fetchConfig
 * switches to the IO dispatcher and hands the repository to FetchAdNetworkConfig, which reads the
 * api field, so api is created when the repository is constructed and is ready before any fetch.
 * The two injected config sources are also exposed as the NetworkChecker fields. The lazy ad
 * configs object is shared with extraParams, so both names read the same lazily computed value.
 */
package app.mediation

import cache.ConfigCache
import common.LazyValueLambda
import core.CoreConfig
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.moshi.MoshiProvider
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger
import network.RetrofitProvider
import common.createService
import mediation.WaterfallApi

/**
 * A simple repository for on-demand data fetching.
 */
class AdNetworkConfigRepository(
    val primaryClient: ConfigSource,
    val secondaryClient: ConfigSource,
    val cache: ConfigCache,
    db: CoreConfig,
    moshiProvider: MoshiProvider,
    retrofitProvider: RetrofitProvider,
) {
    /**
     * Created when the repository is constructed. It uses the same db.getString key and default as
     * waterfallApi, so both services target one host.
     */
    internal val api: AdNetworkApi =
        retrofitProvider.createService(
            db.getString(
                "apiBaseUrl",
                "https://sdk.example/"
            ), AdNetworkApi::class.java, moshiProvider
        )
    /**
     * Kotlin lazy in its default synchronized mode: LazyValueLambda runs on the first access of
     * value and, once it returns, the result is cached for lazyAdConfigs and extraParams alike.
     */
    val lazyAdConfigs =
        lazy(LazyValueLambda(this, 18, db))

    /** The extra parameters every waterfall request carries (the installed store apps). */
    @JvmField
    val extraParams = lazyAdConfigs

    /** The waterfall service, on the same base URL as [api]. */
    @JvmField
    val waterfallApi: WaterfallApi =
        retrofitProvider.createService(db.getString("apiBaseUrl", "https://sdk.example/"), WaterfallApi::class.java, moshiProvider)

    /** Reads the carrier for the waterfall requests. */
    @JvmField
    val networkChecker: NetworkChecker = primaryClient

    /** Reads the connection type for the waterfall requests. */
    @JvmField
    val networkStateProvider: NetworkChecker = secondaryClient
    /**
     * Fetch data from the network.
     */
    suspend fun fetchConfig(
    ): Result<List<AdNetworkConfig>> {
        // Moves the network work onto Dispatchers.IO. Errors from the request come back inside the
        // Result rather than being thrown, because fetch wraps everything in runCatching.
        return withContext(Dispatchers.IO) {
            // A fresh FetchAdNetworkConfig is built per call and holds nothing but the repository
            // reference.
            FetchAdNetworkConfig(this@AdNetworkConfigRepository).fetch()
        }
    }

    companion object {
        @JvmStatic
        fun convertAdConfigs(
            repository: AdNetworkConfigRepository,
            config: List<RawAdNetworkAdConfig>
        ): ArrayList<AdNetworkAdConfig> {

            // Maps each raw entry to the typed config of the same ad format and keeps input order.
            // The list is presized to the input count, and an empty input yields an empty list.
            fun convert(config: List<RawAdNetworkAdConfig>): ArrayList<AdNetworkAdConfig> {
                val result = ArrayList<AdNetworkAdConfig>(config.size)
                for (rawAdNetworkAdConfig in config){
                    // The raw name must equal an AdNetwork constant name exactly, including case;
                    // a name that differs only in case falls through to the warning below.
                    val adNetwork = AdNetwork.values().firstOrNull {
                            it.name == rawAdNetworkAdConfig.name
                        }
                            ?: run {
                                Logger.instance.warn(
                                    "Mediator",
                                    "Unknown adNetwork name was received in waterfall",
                                    "Name" to rawAdNetworkAdConfig.name
                                )
                                // Unknown names are logged and kept as AdNetwork.Unknown rather
                                // than dropped, so the output has one entry per input entry.
                                AdNetwork.Unknown
                            }
                    // Used as an expression with no else branch, so this when must stay exhaustive
                    // over the RawAdNetworkAdConfig subtypes; a new raw subtype needs its own
                    // branch here. Only Native also passes nativeAdsType. Every format copies ad
                    // unit name, eCPM, timeout and extra data unchanged.
                    val adNetworkAdConfig = when(rawAdNetworkAdConfig) {
                        is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(
                            adNetwork,
                            rawAdNetworkAdConfig.adUnitName,
                            rawAdNetworkAdConfig.eCpm,
                            rawAdNetworkAdConfig.timeout,
                            rawAdNetworkAdConfig.extraData
                        )
                        is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(
                            adNetwork,
                            rawAdNetworkAdConfig.adUnitName,
                            rawAdNetworkAdConfig.eCpm,
                            rawAdNetworkAdConfig.timeout,
                            rawAdNetworkAdConfig.extraData
                        )
                        is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(
                            adNetwork,
                            rawAdNetworkAdConfig.adUnitName,
                            rawAdNetworkAdConfig.eCpm,
                            rawAdNetworkAdConfig.timeout,
                            rawAdNetworkAdConfig.extraData
                        )
                        is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(
                            adNetwork,
                            rawAdNetworkAdConfig.adUnitName,
                            rawAdNetworkAdConfig.eCpm,
                            rawAdNetworkAdConfig.timeout,
                            rawAdNetworkAdConfig.nativeAdsType,
                            rawAdNetworkAdConfig.extraData
                        )
                        is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(
                            adNetwork,
                            rawAdNetworkAdConfig.adUnitName,
                            rawAdNetworkAdConfig.eCpm,
                            rawAdNetworkAdConfig.timeout,
                            rawAdNetworkAdConfig.extraData
                        )
                        is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(
                            adNetwork,
                            rawAdNetworkAdConfig.adUnitName,
                            rawAdNetworkAdConfig.eCpm,
                            rawAdNetworkAdConfig.timeout,
                            rawAdNetworkAdConfig.extraData
                        )
                    }
                    result.add(adNetworkAdConfig)
                }
                return result
            }
            return convert(config)
        }
                    }
                }
