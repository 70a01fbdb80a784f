package adapter

import ads.AdListener
import androidx.room.y_2
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.ReportRepository

/** Reports the shown interstitial's impression events and passes them on to the app's listener. */
internal class InterstitialShowListener(fill: AdFillInfo, listener: AdListener, reporter: ReportRepository) :
    y_2(fill, listener, reporter)
