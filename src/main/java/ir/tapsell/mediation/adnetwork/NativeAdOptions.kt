/*
 * Declares the AdOptions interface and its nested Native options, whose single autoPlay flag
 * defaults to false.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonClass

interface AdOptions {

@JsonClass(generateAdapter = true)
class Native(@JvmField val autoPlay: Boolean = false) : AdOptions {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Native) return false
        if (autoPlay != other.autoPlay) return false

        return true
    }

    /**
     * Maps true to 1 and false to 0, matching equals, which compares only autoPlay.
     */
    override fun hashCode(): Int {
        return if (autoPlay) 1 else 0
    }

    override fun toString(): String {
        return "Native(autoPlay=$autoPlay)"
    }

}
}
