/*
 * Ad element that builds a styled Android Button and, when its text contains a %s placeholder,
 * fills that placeholder with progress percentages from a per-element HeartbeatScheduler kept in
 * the shared progress notifier. createView applies the font, colors, gravity, padding and outline,
 * then subscribes updateViewWithPercentage to that scheduler. showView runs the callback and then
 * animates the view from viewRules.
 */
package ui.billboard

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import billboard.AdElement
import billboard.BaseOrigin
import billboard.ElementType2
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Exact`
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import app.logging.Logger
import time.Duration
import app.billboard2.EllipsizeMode
import app.billboard2.AdStateObserver2
import app.billboard2.Notifiers
import app.billboard2.ShapeOutlineProvider
import app.billboard2.Gravity
import scheduler.HeartbeatScheduler
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import extensions.applyAnimations

/**
 * The ten parameters before text go to AdElement, with globalExecutionToken passed ahead of
 * adSpaceId; the remaining parameters only style the Button.
 */
class BillboardButton(
    adSpaceId: String,
    resourceSize: Size,
    resourcePosition: Position,
    resourceVisibility: Visibility,
    globalExecutionToken: String,
    assignmentInterval: Duration,
    removalTimeInterval: Duration?,
    retweetEnabled: Boolean,
    resizeParent: BaseOrigin,
    removeParent: List<Any>,
    private val text: String?,
    private val textColor: Int,
    private val fontName: String?,
    private val textSize: DimensionSize?,
    private val alignment: Gravity,
    private val maxLines: Int,
    private val backgroundColor: Int,
    private val compactPadding: Boolean,
    private val truncation: EllipsizeMode?,
    private val outlineShape: Shape?
) : AdElement(
    ElementType2.Button,
    globalExecutionToken,
    adSpaceId,
    resourceSize,
    resourcePosition,
    resourceVisibility,
    assignmentInterval,
    removalTimeInterval,
    retweetEnabled,
    resizeParent,
    removeParent
) {
    private lateinit var progressNotifier: AdStateObserver2

    init {
        // Throws NullPointerException if no progress notifier is available when the element is
        // constructed.
        progressNotifier = Notifiers.progressNotifier.get()!!
    }

    override fun onResumed() {}

    override fun onDisappear() {

    }

    override fun onPaused() {

    }

    override fun createView(context: Context): View {
        val button = Button(context)
        button.setTextColor(textColor)
        button.setBackgroundColor(backgroundColor)
        button.typeface = try {
            // A null fontName loads the default asset; for example, fontName bold loads
            // fonts/bold.ttf.
            Typeface.createFromAsset(context.assets, "fonts/${fontName ?: "vazir_regular"}.ttf")
        } catch (e: Exception) {
            Logger.instance.errorWithTags(
                "Billboard", "Utils",
                "Could not find a font asset with the provided name",
                "Name" to fontName
            )
            // After logging, this falls back to the default font; if that asset is also missing,
            // createView throws.
            Typeface.createFromAsset(context.assets, "fonts/vazir_regular.ttf")
        }
        button.gravity = alignment.toGravity
        button.maxLines = maxLines
        // Line height becomes 0.75 of the font spacing plus 1 pixel; for example, 20 px becomes 16
        // px.
        button.setLineSpacing(1f, 0.75f)

        truncation?.let { button.ellipsize = it.truncateAt }

        // Clears the TextView and View minimum sizes, the font padding and the padding so the
        // button can shrink to its text. Only Exact text sizes are applied below; other kinds keep
        // the default size.
        if (compactPadding) {
            button.includeFontPadding = false
            button.minWidth = 0
            button.minHeight = 0
            button.minimumWidth = 0
            button.minimumHeight = 0
            button.setPadding(0, 0, 0, 0)
        }
        (textSize as? `DimensionSize$Exact`)?.let { button.textSize = it.amount.toFloat() }

        // Clipping to the outline makes the drawn button follow the shape.
        outlineShape?.let {
            button.outlineProvider = ShapeOutlineProvider(it, button)
            button.clipToOutline = true
        }

        // Text holding a "%s" placeholder is not set here
        if (text == null || !text.contains("%s", false)) button.text = text

        // getOrPut creates the scheduler for elementId on first use, so this view listens on the
        // single scheduler stored under that id.
        progressNotifier.pendingStates.getOrPut(elementId) { HeartbeatScheduler<Int>() }.observe(this::updateViewWithPercentage)
        return button
    }

    override fun showView(context: Context, showCallback: () -> Unit) {
        showCallback.invoke()

        // No animation runs while view is null.
        view?.applyAnimations(viewRules)
    }

    private fun updateViewWithPercentage(progressPercentage: Int) {
        // Zero is ignored, and because createView never sets placeholder text, the button stays
        // blank until the first non-zero value arrives.
        if (progressPercentage == 0) return

        text?.let {
            // Nothing happens if the view is missing or is not a Button.
            if (text.contains("%s", false)) (view as? Button)?.applyPercentage(
                it.toFormattable(),
                progressPercentage
            )
        }
    }

    override fun applyLayout(context: Context, constraints: ConstraintSet) {}

    override fun release() {}
}
