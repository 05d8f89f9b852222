/*
 * Where one page load stands.
 */
package data.paging

enum class LoadStatus { LOADING, LOADED, ERROR }
