package layout

import billboard.AdElement

/**
 * The elements drawn on screen for an ad.
 */
class AdLayout(@JvmField val elements: ArrayList<AdElement>)
