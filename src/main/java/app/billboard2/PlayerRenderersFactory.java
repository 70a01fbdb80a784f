/*
 * Supplies ExoPlayer with exactly two renderers: a MediaCodec video renderer first and a
 * MediaCodec audio renderer second. Both are built with the owning BillboardPlayer's context and
 * the default codec selector. No text or metadata renderer is created, so subtitles and timed
 * metadata in the media are not rendered. ExoPlayer calls this while the player is being built,
 * which is why the owner's context must already be set at that point.
 */
package app.billboard2;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class PlayerRenderersFactory implements RenderersFactory {
    public final BillboardPlayer owner;

    public PlayerRenderersFactory(BillboardPlayer owner) {
        this.owner = owner;
    }

    @Override // androidx.media3.exoplayer.RenderersFactory
    public final Renderer[] createRenderers(Handler eventHandler,
                                            VideoRendererEventListener videoRendererEventListener,
                                            AudioRendererEventListener audioRendererEventListener,
                                            TextOutput textRendererOutput,
                                            MetadataOutput metadataRendererOutput) {

        // Each of the five arguments is null-checked before any renderer is built, so a null
        // throws NullPointerException here.
        eventHandler.getClass();
        videoRendererEventListener.getClass();
        audioRendererEventListener.getClass();
        textRendererOutput.getClass();
        metadataRendererOutput.getClass();

        // For the video renderer, 0L is the allowed joining time in milliseconds, and the final 0
        // is the maximum dropped-frame count to report, per the MediaCodecVideoRenderer
        // constructor. Events from both renderers are posted through eventHandler.
        Renderer[] renderers = new Renderer[]{
                new MediaCodecVideoRenderer(
                        this.owner.context,
                        MediaCodecSelector.DEFAULT,
                        0L,
                        eventHandler,
                        videoRendererEventListener,
                        0),

                new MediaCodecAudioRenderer(
                        this.owner.context,
                        MediaCodecSelector.DEFAULT,
                        eventHandler,
                        audioRendererEventListener)
        };

        return renderers;
    }
}
