/*
 * Holds one page of invitation items, with total item and page counts.
 */
package com.fennonex.game.model

data class InvitationListModel(var list: List<InvitationItemModel>?, var total_count: Int, var total_pages: Int)
