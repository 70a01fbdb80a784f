package ir.tapsell.mediation.report

typealias a_2 = ReportRepository
