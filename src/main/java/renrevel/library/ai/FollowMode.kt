package renrevel.library.ai

// Practice modes of the AI judge; the ordinal goes to and comes from the native engine.
enum class FollowMode { Follow, FollowStuck, Free, Growup, Stuck, StuckWithPhrases, WaterfallStuck }
