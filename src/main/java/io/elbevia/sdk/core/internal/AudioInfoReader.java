package io.elbevia.sdk.core.internal;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads basic audio information from Android system services.
 */
public abstract class AudioInfoReader {

    /**
     * Creates a fresh snapshot from the AudioManager currently available.
     * Null for sample rate when the output sample rate cannot be resolved on this device.
     */
    public static AudioInfo readAudioInfo(Context context) {
        Object systemService = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = (AudioManager) systemService;

        // Convert current music-stream volume to a percentage.
        int volumeLevel = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        String rawValue = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
        Integer sampleRate = null;

        Double parsedValue = rawValue != null ? kotlin.text.StringsKt.toDoubleOrNull(rawValue) : null;

        if (parsedValue != null) {
            sampleRate = parsedValue.intValue();
        }

        return new AudioInfo(volumeLevel, sampleRate);
    }
}
