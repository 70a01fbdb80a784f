/*
 * Shows a BillboardPlayer's video on a SurfaceView inside an aspect-ratio content frame, with a
 * shutter view that can cover the frame. Setting player detaches the previous player's listeners
 * and surface, stores the new player and updates the shutter. It then attaches the new player's
 * surface, aspect ratio and two config listeners for size changes and first-frame rendering.
 * updateAspectRatio and updateShutterVisibility read the current player's state, so they depend on
 * player being assigned first.
 */
package app.billboard2

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import app.dispatch.CallbackWrapper
import ir.tapsell.mediation.billboard.R
import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout

class BillboardPlayerView(
  context: Context
) : FrameLayout(context) {
  var player: BillboardPlayer? = null
    set(f) {
      // The setter runs only on the main thread, and a new player must also use the main looper;
      // null passes the looper check.
      Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
      Assertions.checkArgument(
        f?.player?.applicationLooper?.equals(Looper.getMainLooper()) ?: true)

      // Setting the same player again does nothing; the old player loses its listeners and surface
      // before the new one is stored.
      if (field != f) {
        field?.run {
          val surface = surfaceView;
          val update = updateListener;
          val listener = eventListener;
          config.apply {
            firstFrameRender.remove(listener)
            sizeChange.remove(update)
          }
          if (isCommandAvailable(PlayerCommand.SET_VIDEO_SURFACE)) {
            player.clearVideoSurfaceView(surface)
          }
        }
        field = f;
        updateShutterVisibility()
        field?.run {
          val config = this.config
          // Without SET_VIDEO_SURFACE neither the surface nor the aspect ratio is set, though the
          // listeners are still added.
          if (isCommandAvailable(PlayerCommand.SET_VIDEO_SURFACE)) {
            (player).setVideoSurfaceView(surfaceView)
            updateAspectRatio()
          }
          config.firstFrameRender.add(eventListener)
          config.sizeChange.add(updateListener)
        }
      }
    }

  val updateListener = CallbackWrapper(this, 27)

  val eventListener = VisibilityAction(this, 0)

  val surfaceView = SurfaceView(context).apply {
    setOnClickListener(ClickHandler(0))
    setClickable(false)
    // Here -1, -1 and 17 are MATCH_PARENT and Gravity.CENTER, so the surface fills the frame.
    setLayoutParams(FrameLayout.LayoutParams(-1, -1, 17))
  }

  private var keepContentOnReset = false
  internal var keepShutterOnRender = false

  val contentFrame: AspectRatioFrameLayout;

  val shutter: View;

    init {
      LayoutInflater.from(context).inflate(R.layout.player_view, this)
      // FOCUS_BLOCK_DESCENDANTS
      setDescendantFocusability(262144)
      setClickable(true)
      setKeepScreenOn(true)
      contentFrame = findViewById<AspectRatioFrameLayout>(R.id.billboard_player_content_frame)!!.apply {
        `setResizeMode$billboard_release`(ScaleType.FIT)
        // Index 0 keeps the surface below any other children of the content frame.
        addView(surfaceView, 0)
      }
      shutter = findViewById<View>(R.id.billboard_player_shutter)!!
    }

  fun updateAspectRatio() {
    var vSize: VideoSize;
    val player = player
    if (player != null) {
      vSize = player.player.videoSize
    } else {
      vSize = VideoSize.UNKNOWN
    }
    val videoWidth: Int = vSize.width
    val videoHeight: Int = vSize.height
    // For 1920x1080 with a pixel ratio of 1.0 this gives about 1.78; a zero width or height, as in
    // VideoSize.UNKNOWN, gives 0.
    val ratio =
      if (videoHeight == 0 || videoWidth == 0)
        0.0f
      else
        videoWidth * vSize.pixelWidthHeightRatio / videoHeight

    contentFrame.setAspectRatio(ratio)
  }

  fun updateShutterVisibility() {
    player?.run {
      // A missing GET_TRACKS command is treated like an empty track list.
      if (!isCommandAvailable(PlayerCommand.GET_TRACKS)
        || player.getCurrentTracks().isEmpty()
      ) {
        // With no tracks the shutter covers the frame unless content is kept on reset.
        if (!keepContentOnReset) {
          shutter.setVisibility(View.VISIBLE)
        }
      } else if (!player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_VIDEO)) {
        // The shutter covers the frame when tracks exist but no video track is selected.
        shutter.setVisibility(View.VISIBLE)
      }
    }
  }

  fun setAspectRatioListener(listener: billboardcore.AspectRatioListener) {
    contentFrame.setAspectRatioListener(listener)
  }

  fun setKeepContentOnPlayerReset(keep: Boolean) {
    // Only a changed flag re-evaluates the shutter.
    if (keepContentOnReset != keep) {
      keepContentOnReset = keep
      updateShutterVisibility()
    }
  }

  fun setKeepShutterOnVideoRender(keepShutter: Boolean) {
    keepShutterOnRender = keepShutter
  }

  fun setResizeMode(resizeMode: ScaleType) {
    contentFrame.`setResizeMode$billboard_release`(resizeMode)
  }

  fun setShutterBackgroundColor(color: Int) {
    shutter.setBackgroundColor(color)
  }
  companion object {
    @JvmField
    val DEFAULT = 0
  }
}
