/*
 * Gives internal names to members of the billboard element, web view host, waterfall response and
 * config repository types. Every function here except send only reads a member or forwards to a
 * call.
 */
package app.logging

import ads.AdType
import app.billboard2.BillboardElement
import app.billboard2.WebViewHost
import app.mediation.AdNetworkConfigRepository
import billboard.AdElement
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse

internal fun AdElement.getTag(): String = tag

internal fun AdElement.getActions(): List<*> = actions

internal fun BillboardElement.getTag2(): String? = tag2

/** Calls a function of the loaded page; null arguments are left out. */
internal fun WebViewHost.send(function: String, vararg args: String?) =
    callFunction(function, *args.filterNotNull().toTypedArray())

/**
 * As a property, a gives the waterfall id. The function a() gives the ad type, and b() gives the
 * waterfall entries.
 */
internal val WaterfallResponse.a: String
    get() = waterfallId

internal fun WaterfallResponse.a(): AdType = type

/**
 * The cast is unchecked, so a wrong element type shows up only when an entry is read.
 */
@Suppress("UNCHECKED_CAST")
internal fun WaterfallResponse.b(): List<RawAdNetworkAdConfig> = waterfall as List<RawAdNetworkAdConfig>

/**
 * Calls the repository's static convertAdConfigs, passing this repository as its first argument.
 */
internal fun AdNetworkConfigRepository.convertAdConfigs(config: List<RawAdNetworkAdConfig>) =
    AdNetworkConfigRepository.convertAdConfigs(this, config)
