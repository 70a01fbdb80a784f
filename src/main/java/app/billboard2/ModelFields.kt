/*
 * Gives each server model one-letter accessors so the mapping code can read every element kind by
 * the same letters. For every element kind but Video, a to h are tag, size, position, visibility,
 * appear time, hide time, mandatory and click action, and later letters are kind-specific. Letters
 * belong to each type alone: dismissTime is d on a page but b on a pause layout.
 */
package app.billboard2

import color.Color2
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel.PageModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel.PageModel.PauseLayout
import ir.tapsell.mediation.billboard.network.model.ElementModel

/**
 * Model fields in the order the server models declare them, and the size constants, under the
 * names AdResponseMapper and BillboardUtils read.
 */
internal val Color2.a get() = value

/**
 * On a response, a is the suggestion id, b and c are the normal and reward page lists, and d is
 * the callbacks.
 */
internal val AdResponseModel.a get() = suggestionId
internal val AdResponseModel.b get() = pages
internal val AdResponseModel.c get() = rewardPages
internal val AdResponseModel.d get() = callbacks

/**
 * Pages use letters a to f; the pause layout under f has its own letters below.
 */
internal val PageModel.a get() = tag
internal val PageModel.b get() = elements
internal val PageModel.c get() = backgroundColor
internal val PageModel.d get() = dismissTime
internal val PageModel.e get() = completeTime
internal val PageModel.f get() = pauseLayout

/**
 * Pause layout letters put the timing first, then the dim level, then its elements under d.
 */
internal val PauseLayout.a get() = appearTime
internal val PauseLayout.b get() = dismissTime
internal val PauseLayout.c get() = windowDimLevel
internal val PauseLayout.d get() = elements

/**
 * Button follows the common a to h, then i for appear animations; j to s are text and styling
 * fields.
 */
internal val ElementModel.Button.a get() = tag
internal val ElementModel.Button.b get() = size
internal val ElementModel.Button.c get() = position
internal val ElementModel.Button.d get() = visibility
internal val ElementModel.Button.e get() = appearTime
internal val ElementModel.Button.f get() = hideTime
internal val ElementModel.Button.g get() = mandatory
internal val ElementModel.Button.h get() = onClick
internal val ElementModel.Button.i get() = appearAnimations
/**
 * j is the button text, and k and l are its background and text colours.
 */
internal val ElementModel.Button.j get() = text
internal val ElementModel.Button.k get() = backgroundColor
internal val ElementModel.Button.l get() = textColor
internal val ElementModel.Button.m get() = textFontName
internal val ElementModel.Button.n get() = textAlignment
internal val ElementModel.Button.o get() = textSize
internal val ElementModel.Button.p get() = textMaxLines
internal val ElementModel.Button.q get() = textEllipsize
internal val ElementModel.Button.r get() = removeFontPadding
internal val ElementModel.Button.s get() = shape

/**
 * Image shares a to i with Button; j to m are its URL, placeholder, shape and content scale.
 */
internal val ElementModel.Image.a get() = tag
internal val ElementModel.Image.b get() = size
internal val ElementModel.Image.c get() = position
internal val ElementModel.Image.d get() = visibility
internal val ElementModel.Image.e get() = appearTime
internal val ElementModel.Image.f get() = hideTime
internal val ElementModel.Image.g get() = mandatory
internal val ElementModel.Image.h get() = onClick
internal val ElementModel.Image.i get() = appearAnimations
internal val ElementModel.Image.j get() = url
internal val ElementModel.Image.k get() = placeholder
internal val ElementModel.Image.l get() = shape
internal val ElementModel.Image.m get() = contentScale

/**
 * For Webview, j and k are the URL to load and the inline content, and l gives that content's
 * type.
 */
internal val ElementModel.Webview.a get() = tag
internal val ElementModel.Webview.b get() = size
internal val ElementModel.Webview.c get() = position
internal val ElementModel.Webview.d get() = visibility
internal val ElementModel.Webview.e get() = appearTime
internal val ElementModel.Webview.f get() = hideTime
internal val ElementModel.Webview.g get() = mandatory
internal val ElementModel.Webview.h get() = onClick
internal val ElementModel.Webview.i get() = appearAnimations
internal val ElementModel.Webview.j get() = loadUrl
internal val ElementModel.Webview.k get() = loadContent
internal val ElementModel.Webview.l get() = contentType

/**
 * Progress has no appear animations, so i is unused and its own fields start at j.
 */
internal val ElementModel.Progress.a get() = tag
internal val ElementModel.Progress.b get() = size
internal val ElementModel.Progress.c get() = position
internal val ElementModel.Progress.d get() = visibility
internal val ElementModel.Progress.e get() = appearTime
internal val ElementModel.Progress.f get() = hideTime
internal val ElementModel.Progress.g get() = mandatory
internal val ElementModel.Progress.h get() = onClick
/**
 * After the two colours, l, m and n are the indeterminate, horizontal and fill flags.
 */
internal val ElementModel.Progress.j get() = progressColor
internal val ElementModel.Progress.k get() = trackColor
internal val ElementModel.Progress.l get() = indeterminate
internal val ElementModel.Progress.m get() = horizontal
internal val ElementModel.Progress.n get() = fill

/**
 * For Icon, j and k are the primary and secondary names, l is the icon colour and m is its
 * background.
 */
internal val ElementModel.Icon.a get() = tag
internal val ElementModel.Icon.b get() = size
internal val ElementModel.Icon.c get() = position
internal val ElementModel.Icon.d get() = visibility
internal val ElementModel.Icon.e get() = appearTime
internal val ElementModel.Icon.f get() = hideTime
internal val ElementModel.Icon.g get() = mandatory
internal val ElementModel.Icon.h get() = onClick
internal val ElementModel.Icon.i get() = appearAnimations
internal val ElementModel.Icon.j get() = name
internal val ElementModel.Icon.k get() = secondaryName
internal val ElementModel.Icon.l get() = color
internal val ElementModel.Icon.m get() = backgroundColor
internal val ElementModel.Icon.n get() = shape

/**
 * Video breaks the common pattern: there is no b, and size is read as j instead.
 */
internal val ElementModel.Video.a get() = tag
internal val ElementModel.Video.c get() = position
internal val ElementModel.Video.d get() = visibility
internal val ElementModel.Video.e get() = appearTime
internal val ElementModel.Video.f get() = hideTime
internal val ElementModel.Video.g get() = mandatory
internal val ElementModel.Video.h get() = onClick
internal val ElementModel.Video.i get() = appearAnimations
internal val ElementModel.Video.j get() = size
internal val ElementModel.Video.k get() = shutterBackgroundColor
internal val ElementModel.Video.l get() = keepShutterOnVideoRender
internal val ElementModel.Video.m get() = keepContentOnPlayerReset
/**
 * n is the media URL and o is its placeholder.
 */
internal val ElementModel.Video.n get() = url
internal val ElementModel.Video.o get() = placeholder

/**
 * The device back button has only the common a to h and no appear animations.
 */
internal val ElementModel.DeviceBackButton.a get() = tag
internal val ElementModel.DeviceBackButton.b get() = size
internal val ElementModel.DeviceBackButton.c get() = position
internal val ElementModel.DeviceBackButton.d get() = visibility
internal val ElementModel.DeviceBackButton.e get() = appearTime
internal val ElementModel.DeviceBackButton.f get() = hideTime
internal val ElementModel.DeviceBackButton.g get() = mandatory
internal val ElementModel.DeviceBackButton.h get() = onClick

/**
 * Rectangle has the common a to i, then fill colour j and shape k.
 */
internal val ElementModel.Rectangle.a get() = tag
internal val ElementModel.Rectangle.b get() = size
internal val ElementModel.Rectangle.c get() = position
internal val ElementModel.Rectangle.d get() = visibility
internal val ElementModel.Rectangle.e get() = appearTime
internal val ElementModel.Rectangle.f get() = hideTime
internal val ElementModel.Rectangle.g get() = mandatory
internal val ElementModel.Rectangle.h get() = onClick
internal val ElementModel.Rectangle.i get() = appearAnimations
internal val ElementModel.Rectangle.j get() = backgroundColor
internal val ElementModel.Rectangle.k get() = shape

/**
 * Every placeholder kind shares a as colour, b as background colour and c as size; only the icon
 * placeholder adds d, its icon name.
 */
internal val Placeholder.Circular.a get() = color
internal val Placeholder.Circular.b get() = backgroundColor
internal val Placeholder.Circular.c get() = size
internal val Placeholder.Dots.a get() = color
internal val Placeholder.Dots.b get() = backgroundColor
internal val Placeholder.Dots.c get() = size
internal val Placeholder.Icon.a get() = color
internal val Placeholder.Icon.b get() = backgroundColor
internal val Placeholder.Icon.c get() = size
internal val Placeholder.Icon.d get() = name

/**
 * Defaults is the same type as DimensionConstants, under the name its readers use.
 */
internal typealias Defaults = DimensionConstants
