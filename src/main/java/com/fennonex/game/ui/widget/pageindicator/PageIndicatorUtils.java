/*
 * A final class with no fields or methods.
 */
package com.fennonex.game.ui.widget.pageindicator;

public final class PageIndicatorUtils {
}
