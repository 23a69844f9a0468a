/*
 * Gson-mapped language record from the network; every field is nullable, so keys absent from the
 * JSON stay null until LanguageView.copy replaces them.
 */
package com.dravirex.data.network.pojo

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("id_language") var idLanguage: Int?,
    @SerializedName("name_english") var nameEnglish: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("short_name") var shortName: String?,
    @SerializedName("is_default") var isDefault: Int?,
    @SerializedName("is_selected") var isSelected: Int?
)
