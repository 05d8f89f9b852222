package renrevel.library.ai

// State of the AI judge as the native engine reports it (ordinal).
enum class AiState { Started, Paused, Stopped }
