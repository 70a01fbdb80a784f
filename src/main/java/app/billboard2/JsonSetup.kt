/*
 * Registers Moshi polymorphic adapters that choose a billboard model's concrete class from a JSON
 * label, or wraps a string in backticks, depending on kind. For kind 0 the caller passes a
 * Moshi.Builder. Each model family is built in turn by tying label values to subclasses or to
 * fixed objects, and the finished factory is added to that builder, which is changed in place. The
 * companion holds one shared instance of each kind.
 */
package app.billboard2

import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ads.AdType
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import core.CoreAdapterFactory
import billboard.BaseOrigin
import extensions.polymorphicFactory
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.`Placeholder$Circular`
import ir.tapsell.mediation.billboard.ad.draw.`Placeholder$Dots`
import ir.tapsell.mediation.billboard.ad.draw.`Placeholder$Icon`
import ir.tapsell.mediation.billboard.ad.draw.animation.`Animation$Fade`
import ir.tapsell.mediation.billboard.ad.draw.animation.`Animation$Rotation`
import ir.tapsell.mediation.billboard.ad.draw.animation.`Animation$Scale`
import ir.tapsell.mediation.billboard.ad.draw.animation.`Animation$Translation`
import ir.tapsell.mediation.billboard.ad.draw.shape.`Shape$AllRounded`
import ir.tapsell.mediation.billboard.ad.draw.shape.`Shape$Rounded`
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Exact`
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Percentage`
import ir.tapsell.mediation.billboard.ad.draw.timing.`TriggerTime$ElementRelative`
import ir.tapsell.mediation.billboard.ad.draw.timing.`TriggerTime$Exact`
import ir.tapsell.mediation.billboard.ad.draw.timing.`TriggerTime$VideoRelative`
import ir.tapsell.mediation.billboard.ad.draw.timing.`TriggerTime$VideoRelative$PlaybackPosition$Complete`
import ir.tapsell.mediation.billboard.ad.draw.timing.`TriggerTime$VideoRelative$PlaybackPosition$Start`
import ir.tapsell.mediation.billboard.ad.element.`OnClick$External`
import ir.tapsell.mediation.billboard.ad.element.`OnClick$Internal`
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Banner`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Interstitial`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Native`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$PreRoll`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Rewarded`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Button`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$DeviceBackButton`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Icon`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Image`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Progress`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Rectangle`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Video`
import ir.tapsell.mediation.billboard.network.model.`ElementModel$Webview`
import kotlin.jvm.internal.Lambda
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import timing.PlaybackFraction
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * Kind 0 registers the polymorphic JSON adapters; kind 1 wraps a name in backticks.
 */
class JsonSetup(arity: Int, val kind: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    /**
     * Returns Any so one Function1 type serves both uses: kind 0 yields Unit after changing the
     * builder, and every other kind yields the quoted string.
     */
    override fun invoke(input: Any?): Any = when (kind) {
        0 -> {
            // The cast throws ClassCastException if kind 0 receives anything other than a
            // Moshi.Builder, null included.
            val registry = input as Moshi.Builder
            // Every family uses the JSON property "type" as its label key, and each withSubtype or
            // withObject call below ties one label value to one class or object.
            val requestTypes = polymorphicFactory(AdRequest::class.java, "type")
            // Ad request labels are AdType constant names, so "type": "REWARDED" selects
            // AdRequest$Rewarded, and renaming an AdType constant changes which JSON is accepted.
            requestTypes.withSubtype(`AdRequest$Rewarded`::class.java, AdType.REWARDED.name)
            requestTypes.withSubtype(`AdRequest$Interstitial`::class.java, AdType.INTERSTITIAL.name)
            requestTypes.withSubtype(`AdRequest$Banner`::class.java, AdType.BANNER.name)
            requestTypes.withSubtype(`AdRequest$Native`::class.java, AdType.NATIVE.name)
            requestTypes.withSubtype(`AdRequest$PreRoll`::class.java, AdType.PRE_ROLL.name)
            registry.add(requestTypes)
            // Dimension sizes mix two subclasses with two fixed instances: "WRAP_CONTENT" maps to
            // StatelessMarker.first and "MATCH_CONSTRAINT" to StatelessMarker.second.
            val dimensionTypes = polymorphicFactory(DimensionSize::class.java, "type")
            dimensionTypes.withSubtype(`DimensionSize$Percentage`::class.java, "PERCENTAGE")
            dimensionTypes.withSubtype(`DimensionSize$Exact`::class.java, "EXACT")
            dimensionTypes.withObject(StatelessMarker.first, "WRAP_CONTENT")
            dimensionTypes.withObject(StatelessMarker.second, "MATCH_CONSTRAINT")
            registry.add(dimensionTypes)
            // Playback positions use classes for START and COMPLETE but fixed PlaybackFraction
            // values for QUARTER, HALF and THREE_QUARTER.
            val playbackPositionTypes = polymorphicFactory(PlaybackPosition::class.java, "type")
            playbackPositionTypes.withSubtype(`TriggerTime$VideoRelative$PlaybackPosition$Start`::class.java, "START")
            playbackPositionTypes.withObject(PlaybackFraction.QUARTER, "QUARTER")
            playbackPositionTypes.withObject(PlaybackFraction.HALF, "HALF")
            playbackPositionTypes.withObject(PlaybackFraction.THREE_QUARTER, "THREE_QUARTER")
            playbackPositionTypes.withSubtype(`TriggerTime$VideoRelative$PlaybackPosition$Complete`::class.java, "COMPLETE")
            registry.add(playbackPositionTypes)
            // Labels repeat across families, as "EXACT" does here and in dimension sizes; there is
            // no clash because each factory is bound to its own base type.
            val triggerTimeTypes = polymorphicFactory(TriggerTime::class.java, "type")
            triggerTimeTypes.withSubtype(`TriggerTime$Exact`::class.java, "EXACT")
            triggerTimeTypes.withSubtype(`TriggerTime$VideoRelative`::class.java, "VIDEO_PLAYBACK_RELATIVE")
            triggerTimeTypes.withSubtype(`TriggerTime$ElementRelative`::class.java, "ELEMENT_RELATIVE")
            registry.add(triggerTimeTypes)
            // Shape labels, like element labels below, are in mixed case rather than upper case,
            // and Circle maps to a single object.
            val shapeTypes = polymorphicFactory(Shape::class.java, "type")
            shapeTypes.withSubtype(`Shape$Rounded`::class.java, "Rounded")
            shapeTypes.withObject(Shape.Circle, "Circle")
            shapeTypes.withSubtype(`Shape$AllRounded`::class.java, "AllRounded")
            registry.add(shapeTypes)
            val placeholderTypes = polymorphicFactory(Placeholder::class.java, "type")
            placeholderTypes.withSubtype(`Placeholder$Circular`::class.java, "CIRCULAR")
            placeholderTypes.withSubtype(`Placeholder$Dots`::class.java, "DOTS")
            placeholderTypes.withSubtype(`Placeholder$Icon`::class.java, "ICON")
            registry.add(placeholderTypes)
            val animationTypes = polymorphicFactory(Animation::class.java, "type")
            animationTypes.withSubtype(`Animation$Rotation`::class.java, "ROTATION")
            animationTypes.withSubtype(`Animation$Scale`::class.java, "SCALE")
            animationTypes.withSubtype(`Animation$Translation`::class.java, "TRANSLATION")
            animationTypes.withSubtype(`Animation$Fade`::class.java, "FADE")
            registry.add(animationTypes)
            // Click targets are decoded against BaseOrigin, with "INTERNAL" and "EXTERNAL"
            // selecting the OnClick subclasses.
            val clickTypes = polymorphicFactory(BaseOrigin::class.java, "type")
            clickTypes.withSubtype(`OnClick$Internal`::class.java, "INTERNAL")
            clickTypes.withSubtype(`OnClick$External`::class.java, "EXTERNAL")
            registry.add(clickTypes)
            // Eight element kinds are registered; a "type" value outside this list has no subclass
            // registered here.
            val elementTypes = polymorphicFactory(ElementModel::class.java, "type")
            elementTypes.withSubtype(`ElementModel$Webview`::class.java, "Webview")
            elementTypes.withSubtype(`ElementModel$Image`::class.java, "Image")
            elementTypes.withSubtype(`ElementModel$Button`::class.java, "Button")
            elementTypes.withSubtype(`ElementModel$DeviceBackButton`::class.java, "DeviceBackButton")
            elementTypes.withSubtype(`ElementModel$Video`::class.java, "Video")
            elementTypes.withSubtype(`ElementModel$Icon`::class.java, "Icon")
            elementTypes.withSubtype(`ElementModel$Rectangle`::class.java, "Rectangle")
            elementTypes.withSubtype(`ElementModel$Progress`::class.java, "Progress")
            registry.add(elementTypes)
            // Events and callbacks share the IMPRESSION, FAILURE, CLOSURE and CLICK labels under
            // separate base types; only callbacks add CUSTOM.
            val eventTypes = polymorphicFactory(Event::class.java, "type")
            eventTypes.withSubtype(Event.Impression::class.java, "IMPRESSION")
            eventTypes.withSubtype(Event.Failure::class.java, "FAILURE")
            eventTypes.withSubtype(Event.Closure::class.java, "CLOSURE")
            eventTypes.withSubtype(Event.Click::class.java, "CLICK")
            registry.add(eventTypes)
            val callbackTypes = polymorphicFactory(Callback::class.java, "type")
            callbackTypes.withSubtype(Callback.Impression::class.java, "IMPRESSION")
            callbackTypes.withSubtype(Callback.Failure::class.java, "FAILURE")
            callbackTypes.withSubtype(Callback.Closure::class.java, "CLOSURE")
            callbackTypes.withSubtype(Callback.Click::class.java, "CLICK")
            callbackTypes.withSubtype(Callback.Custom::class.java, "CUSTOM")
            registry.add(callbackTypes)
            // Added after every polymorphic factory; Moshi asks factories in the order they were
            // added, so for a type both could handle, the ones above are tried first.
            registry.add(CoreAdapterFactory(1))
            Unit
        }
        else -> {
            // Any other kind casts input to String and returns it in backticks, so Video becomes
            // `Video`; an input that is not a String makes the cast throw.
            val name = input as String
            "`$name`"
        }
    }

    /**
     * Two shared instances cover both kinds, so callers reuse SERIALIZER_SETUP and BACKTICK_QUOTER
     * rather than building new JsonSetup objects.
     */
    companion object {
        val SERIALIZER_SETUP: Function1<Any?, Any?> = JsonSetup(1, 0)
        val BACKTICK_QUOTER: Function1<Any?, Any?> = JsonSetup(1, 1)
    }
}
