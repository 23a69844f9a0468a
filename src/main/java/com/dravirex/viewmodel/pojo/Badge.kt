/*
 * Mutable badge model whose equality and hash use only title and desc, so badges that differ only
 * in drawable compare equal.
 */
package com.dravirex.viewmodel.pojo

class Badge() {

    var title: String? = null
    var desc: String? = null
    var drawable: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a Badge.
        if (javaClass != other?.javaClass) return false

        other as Badge

        if (title != other.title) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }


}
