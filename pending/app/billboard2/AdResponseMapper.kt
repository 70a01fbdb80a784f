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
 * Builds the AdResponse from the network model. Every element, including pause-panel elements,
 * carries the response id rather than a page id.
 */
fun mapResponse(model: AdResponseModel, adType: AdType): AdResponse {
    val id = model.suggestionId
    val pages = model.pages.map { page ->
        val pageId = page.tag
        // This is the response id, not a page field, because the outer model is still in scope
        // here. So uid equals id on every page.
        val uid = model.suggestionId
        val index = page.backgroundColor.value
        val start = page.dismissTime
        val end = page.completeTime
        // Every element is tagged with the response id
        val elements = page.elements.map {
            createElement(id, it)
        }
        // This lambda's model shadows the response and refers to the panel. A page without a
        // pauseLayout gets a null pause panel.
        val pausePanel = page.pauseLayout?.let { model ->
                PausePanel(
                    model.appearTime,
                    model.dismissTime,
                    model.windowDimLevel,
                    model.elements.map {
                        createElement(id, it)
                    }
                )
            }
        Page(pageId, uid, elements, index, start, pausePanel, end)
    }
    // Missing callbacks become an empty list, so AdResponse never receives null there.
    return AdResponse(id, adType, pages, model.rewardPages, model.callbacks ?: emptyList())
}

/**
 * The when has no else branch, so every ElementModel subtype needs a branch here or this stops
 * compiling.
 */
fun createElement(adId: String, model: ElementModel): AdElement {
    return when(model) {
        is ElementModel.Button -> {
            // Arguments are positional and do not follow field order: tag comes after visibility,
            // and textSize before textAlignment. Reorder only against the constructor. Missing
            // values default to white for textColor, Int.MAX_VALUE for textMaxLines, black for
            // backgroundColor and false for removeFontPadding.
            BillboardButton(
                adId,
                model.size,
                model.position,
                model.visibility,
                model.tag,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.appearAnimations,
                model.text,
                model.textColor?.value ?: Color.WHITE,
                model.textFontName,
                model.textSize,
                model.textAlignment,
                model.textMaxLines?.toInt() ?: Int.MAX_VALUE,
                model.backgroundColor?.value ?: Color.BLACK,
                model.removeFontPadding ?: false,
                model.textEllipsize,
                model.shape
            )
        }
        is ElementModel.Image -> {
            // shape and placeholder are passed in reverse order. A missing contentScale falls back
            // to FIT_XY.
            ImageElement(
                model.tag,
                adId,
                model.size,
                model.position,
                model.visibility,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.appearAnimations,
                model.url,
                model.contentScale ?: ImageScaleType.FIT_XY,
                model.shape,
                model.placeholder
            )
        }
        is ElementModel.Webview -> {
            val params = WebViewElementCommonParams(
                adId,
                model.tag,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.size,
                model.position,
                model.visibility,
                model.appearAnimations
            )
            val url = model.loadUrl
            // Both legacy types map to BillboardElement with 1, and BILLBOARD maps to it with 0.
            // PLAYABLE ignores loadContent.
            when (model.contentType) {
                ElementModel.Webview.ContentType.BILLBOARD -> BillboardElement(params, url, model.loadContent, 0)
                ElementModel.Webview.ContentType.PLAYABLE -> PlayableAdView(params, url)
                ElementModel.Webview.ContentType.LEGACY_PLAY_BANNER -> BillboardElement(params, url, model.loadContent, 1)
                ElementModel.Webview.ContentType.LEGACY_PLAY_DEFAULT_BANNER -> BillboardElement(params, url, model.loadContent, 1)
            }
        }
        is ElementModel.Progress -> {
            // appearAnimations is never passed. A missing progressColor defaults to black, a
            // missing trackColor to white, and a missing fill to false.
            ProgressElement(
                model.tag,
                adId,
                model.size,
                model.position,
                model.visibility,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.progressColor?.value ?: Color.BLACK,
                model.trackColor?.value ?: Color.WHITE,
                model.indeterminate,
                model.horizontal,
                model.fill ?: false
            )
        }
        is ElementModel.Icon -> {
            // A missing backgroundColor becomes 0 rather than a named Color constant.
            IconElement(
                model.tag,
                adId,
                model.size,
                model.position,
                model.visibility,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.appearAnimations,
                model.name,
                model.secondaryName,
                model.color?.value ?: Color.BLACK,
                model.backgroundColor?.value ?: 0,
                model.shape
            )
        }
        is ElementModel.Video -> {
            // position is passed before appearTime and visibility, and url and placeholder before
            // shutterBackgroundColor. A missing shutterBackgroundColor becomes 0x00000000, which is
            // fully transparent ARGB.
            VideoBillboardAd(
                model.tag,
                adId,
                model.position,
                model.appearTime,
                model.visibility,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.appearAnimations,
                model.size,
                model.url,
                model.placeholder,
                model.shutterBackgroundColor?.value ?: 0x00000000,
                model.keepShutterOnVideoRender,
                model.keepContentOnPlayerReset
            )
        }
        is ElementModel.DeviceBackButton -> {
            DeviceBackButtonAd(
                adId,
                model.size,
                model.position,
                model.visibility,
                model.tag,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
            )
        }
        is ElementModel.Rectangle -> {
            // A missing backgroundColor leaves the rectangle Color.TRANSPARENT.
            RectangleAdView(
                model.tag,
                adId,
                model.size,
                model.position,
                model.visibility,
                model.appearTime,
                model.hideTime,
                model.mandatory,
                model.onClick,
                model.appearAnimations,
                model.backgroundColor?.value ?: Color.TRANSPARENT,
                model.shape
            )
        }
    }
}
}
