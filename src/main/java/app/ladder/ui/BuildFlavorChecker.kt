/*
 * Compares two fixed, differing string literals, so isEasyGameProduct always returns false.
 */
package app.ladder.ui

object BuildFlavorChecker {
    fun isEasyGameProduct(): Boolean {
        return "easygame" == "product"
    }
}
