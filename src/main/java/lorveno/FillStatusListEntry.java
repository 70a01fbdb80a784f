/*
 * Hands a raw list of fill status entries, an ad type and a waterfall id straight to the y_2
 * constructor, with no state of its own.
 */
package lorveno;

import androidx.room.y_2;

import ads.AdType;

import java.util.List;

public final class FillStatusListEntry extends y_2 {
    public FillStatusListEntry(
            List fillStatusEntries,
            AdType adType, String waterfallId) {
        super(fillStatusEntries, adType, waterfallId);
    }
}
