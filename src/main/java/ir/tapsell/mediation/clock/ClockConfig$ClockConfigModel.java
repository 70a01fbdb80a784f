/*
 * Immutable JSON model holding the list of NTP hosts for clock config, with its adapter generated
 * by Moshi.
 */
package ir.tapsell.mediation.clock;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class ClockConfig$ClockConfigModel {
    public final List ntpHosts;

    public ClockConfig$ClockConfigModel(List ntpHosts) {
        this.ntpHosts = ntpHosts;
    }
}
