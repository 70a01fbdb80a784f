package ir.tapsell.sdk

typealias SdkBinder = SdkBinding
