/*
 * Which app the shared modules run in (AppManager.init's appType; written from its callers).
 */
package app.drawable

enum class Environment {
    CcGangQin,
    CcPeiLian,
    RyPeiLian
}
