package renrevel.library.quamedex

// Player states as the native player reports them (ordinal).
enum class PlayerState { None, Init, Prepared, CountingDown, Playing, Paused, Stopped, End, DragEnd }
