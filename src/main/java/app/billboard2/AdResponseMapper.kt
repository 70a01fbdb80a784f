/*
 * Converts a parsed network ad response into the AdResponse model. mapResponse walks each page,
 * sends its elements and optional pause panel through createElement, and builds Page and
 * AdResponse objects. createElement picks a concrete element class for each ElementModel subtype
 * and fills missing colours and flags with fixed defaults. The object keeps no fields, so calls
 * can come in any order.
 */
package app.billboard2

import android.graphics.Color
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ads.AdType
import admodel.AdResponse
import admodel.Page
import admodel.PausePanel
import ui.billboard.BillboardButton
import billboard.AdElement
import image.ImageElement

object AdResponseMapper {

/**
 * Pages keep the order of model.b, and an empty list gives an AdResponse with no pages. adType is
 * passed through and is not read from the response.
 */
fun mapResponse(model: AdResponseModel, adType: AdType): AdResponse {
    val id = model.a
    val pages = model.b.map { page ->
        val pageId = page.a
        // Inside this lambda, model is still the outer response, so every page's uid equals id
        // rather than a page value.
        val uid = model.a
        val index = page.c.a
        val start = page.d
        val end = page.e
        // Every element is tagged with the response id
        val elements = page.b.map {
            createElement(id, it)
        }
        // Here the lambda parameter model shadows the response, so a to d are the panel's own
        // fields, while its elements still get the outer id. A null page.f gives a null
        // pausePanel.
        val pausePanel = page.f?.let { model ->
                PausePanel(
                    model.a,
                    model.b,
                    model.c,
                    model.d.map {
                        createElement(id, it)
                    }
                )
            }
        // Arguments are positional: index follows elements, and end comes after pausePanel.
        Page(pageId, uid, elements, index, start, pausePanel, end)
    }
    // A missing model.d becomes an empty list, so AdResponse never gets null there.
    return AdResponse(id, adType, pages, model.c, model.d ?: emptyList())
}

/**
 * The when is the return value and has no else branch, so every ElementModel subtype needs its own
 * branch for this to compile.
 */
fun createElement(adId: String, model: ElementModel): AdElement {
    return when(model) {
        is ElementModel.Button -> {
            // Button and DeviceBackButton pass adId first and model.a fifth, unlike the other
            // branches. Missing l and k colours fall back to white and black, a missing p to
            // Int.MAX_VALUE, and a missing r to false.
            BillboardButton(
                adId,
                model.b,
                model.c,
                model.d,
                model.a,
                model.e,
                model.f,
                model.g,
                model.h,
                model.i,
                model.j,
                model.l?.a ?: Color.WHITE,
                model.m,
                model.o,
                model.n,
                model.p?.toInt() ?: Int.MAX_VALUE,
                model.k?.a ?: Color.BLACK,
                model.r ?: false,
                model.q,
                model.s
            )
        }
        is ElementModel.Image -> {
            // A missing scale type m defaults to FIT_XY.
            ImageElement(
                model.a,
                adId,
                model.b,
                model.c,
                model.d,
                model.e,
                model.f,
                model.g,
                model.h,
                model.i,
                model.j,
                model.m ?: ImageScaleType.FIT_XY,
                model.l,
                model.k
            )
        }
        is ElementModel.Webview -> {
            // All webview kinds share these params. The content type l then picks the class.
            val params = ElementParams(
                adId,
                model.a,
                model.e,
                model.f,
                model.g,
                model.h,
                model.b,
                model.c,
                model.d,
                model.i
            )
            val url = model.j
            when (model.l) {
                // BILLBOARD passes 0 as the last argument and both legacy types pass 1. PLAYABLE
                // takes only params and url, so model.k is unused for it.
                ElementModel.Webview.ContentType.BILLBOARD -> BillboardElement(params, url, model.k, 0)
                ElementModel.Webview.ContentType.PLAYABLE -> PlayableAdView(params, url)
                ElementModel.Webview.ContentType.LEGACY_PLAY_BANNER -> BillboardElement(params, url, model.k, 1)
                ElementModel.Webview.ContentType.LEGACY_PLAY_DEFAULT_BANNER -> BillboardElement(params, url, model.k, 1)
            }
        }
        is ElementModel.Progress -> {
            // Missing j and k colours default to black and white, and a missing n to false.
            ProgressElement(
                model.a,
                adId,
                model.b,
                model.c,
                model.d,
                model.e,
                model.f,
                model.g,
                model.h,
                model.j?.a ?: Color.BLACK,
                model.k?.a ?: Color.WHITE,
                model.l,
                model.m,
                model.n ?: false
            )
        }
        is ElementModel.Icon -> {
            // A missing l becomes black, and a missing m becomes 0.
            IconElement(
                model.a,
                adId,
                model.b,
                model.c,
                model.d,
                model.e,
                model.f,
                model.g,
                model.h,
                model.i,
                model.j,
                model.k,
                model.l?.a ?: Color.BLACK,
                model.m?.a ?: 0,
                model.n
            )
        }
        is ElementModel.Video -> {
            // A missing k becomes 0, the same int as Color.TRANSPARENT.
            VideoBillboardAd(
                model.a,
                adId,
                model.c,
                model.e,
                model.d,
                model.f,
                model.g,
                model.h,
                model.i,
                model.j,
                model.n,
                model.o,
                model.k?.a ?: 0x00000000,
                model.l,
                model.m
            )
        }
        is ElementModel.DeviceBackButton -> {
            DeviceBackButtonAd(
                adId,
                model.b,
                model.c,
                model.d,
                model.a,
                model.e,
                model.f,
                model.g,
                model.h,
            )
        }
        is ElementModel.Rectangle -> {
            // A missing j colour defaults to transparent.
            RectangleAdView(
                model.a,
                adId,
                model.b,
                model.c,
                model.d,
                model.e,
                model.f,
                model.g,
                model.h,
                model.i,
                model.j?.a ?: Color.TRANSPARENT,
                model.k
            )
        }
    }
}
}
