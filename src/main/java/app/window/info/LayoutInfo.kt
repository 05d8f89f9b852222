/*
 * The window layout the window backends report (its display features, e.g. folds) is
 * androidx.window's WindowLayoutInfo.
 */
package app.window.info

typealias LayoutInfo = androidx.window.layout.WindowLayoutInfo
