/*
 * Passes a raw list of fill status records, an ad type and a waterfall id unchanged to the y_2
 * constructor.
 */
package lorveno;

import androidx.room.y_2;

import ads.AdType;

import java.util.List;

public final class FillStatusListRecord extends y_2 {
    public FillStatusListRecord(
            List fillStatusRecords,
            AdType adType, String waterfallId) {
        super(fillStatusRecords, adType, waterfallId);
    }
}
