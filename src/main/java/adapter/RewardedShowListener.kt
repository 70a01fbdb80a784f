package adapter

import ads.AdListener
import androidx.room.y_2
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.ReportRepository

/** Reports the shown rewarded ad's impression events and passes them on to the app's listener. */
internal class RewardedShowListener(fill: AdFillInfo, listener: AdListener, reporter: ReportRepository?) :
    y_2(fill, listener, reporter)
