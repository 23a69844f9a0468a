/*
 * Groups a list of badges under one header string.
 */
package com.dravirex.viewmodel.pojo

class BadgeItem(header: String, badges: List<Badge>) {
    var header: String? = header
    var badges: List<Badge>? = badges
}
