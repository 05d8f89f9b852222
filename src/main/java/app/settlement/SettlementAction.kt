/*
 * What the settlement overlay reports when it closes: the button pressed or why it ended.
 */
package app.settlement

enum class SettlementAction {
    CLASS_FOLLOW, END, HAND_DOUBLE, HAND_LEFT, HAND_RIGHT, NETBAD, PLAYAGAIN, REPORT
}
