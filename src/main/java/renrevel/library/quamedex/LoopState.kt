package renrevel.library.quamedex

// Loop A-B selection on the score: off, picking started (startSelection), A set, B set.
enum class LoopState { Off, Init, ClickA, ClickB }
