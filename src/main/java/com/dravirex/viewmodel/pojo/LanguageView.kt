/*
 * Non-null view form of a network Language, with every field defaulting to zero or an empty
 * string.
 */
package com.dravirex.viewmodel.pojo

import com.dravirex.data.network.pojo.Language

data class LanguageView(
        var idLanguage: Int = 0,
        var nameEnglish: String = "",
        var name: String = "",
        var shortName: String = "",
        var isDefault: Int = 0,
        var isSelected: Int = 0) {
    companion object {
        /**
         * Each null field falls back to its default, so a language missing is_default reads as 0
         * and is never stored as default.
         */
        fun copy(from: Language) = LanguageView(
                idLanguage = from.idLanguage ?: 0,
                nameEnglish = from.nameEnglish ?: "",
                name = from.name ?: "",
                shortName = from.shortName ?: "",
                isDefault = from.isDefault ?: 0,
                isSelected = from.isSelected ?: 0)
    }
}
