package interstitial

typealias InterstitialListener = ads.AdListener
