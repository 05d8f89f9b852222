/*
 * Lets a page indicator ask how many pages there are.
 */
package com.fennonex.game.ui.widget.pageindicator;

public interface PageCountProvider {

    int getPageCount();
}
