package renrevel.library.quamedex

// Second supertype of QuameDex; no member is called through it.
interface PlayerApi
