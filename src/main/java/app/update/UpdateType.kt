/*
 * Whether the update prompt may be put off (SelectsUpdate shows "下次再说") or not (ForceUpdate).
 */
package app.update

enum class UpdateType {
    SelectsUpdate, ForceUpdate
}
