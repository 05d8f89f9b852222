/*
 * The waterfall mode chooser's states and choices.
 */
package app.settlement

enum class ChoseMode {
    INIT_SELECTION, CHOSE_MODE_MORMAL, CHOSE_MODE_CHALLENGE, CHOSE_MODE_AUDITION, SHOW_VIP_PURCHASE_DIALOG, CLOSE
}
