package renrevel.library.quamedex

// Player state changes and load errors, as QuameDex reports them.
interface StateListener {
    fun onStateChanged(state: PlayerState)

    fun onError(error: PlayerError, message: String) {}
}
