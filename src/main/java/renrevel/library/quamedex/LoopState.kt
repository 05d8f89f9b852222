package renrevel.library.quamedex

// Loop A-B selection on the score: off, A set, B set.
enum class LoopState { Off, ClickA, ClickB }
