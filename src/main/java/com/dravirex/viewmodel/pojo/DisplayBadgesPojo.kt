/*
 * Holds completed badges beside header-grouped badge lists; both start empty.
 */
package com.dravirex.viewmodel.pojo

class DisplayBadgesPojo() {


    var completedBadges: List<Badge> = ArrayList()

    var badgeItems: List<BadgeItem> = ArrayList<BadgeItem>()

}
