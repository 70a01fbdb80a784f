/*
 * Passes an ad type and a zone id unchanged to the y_2 constructor and adds no state.
 */
package lorveno;

import androidx.room.y_2;

import ads.AdType;

public final class FillStatusEntry extends y_2 {
    public FillStatusEntry(AdType adType, String zoneId) {
        super(adType, zoneId);
    }
}
