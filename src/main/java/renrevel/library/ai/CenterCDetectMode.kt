package renrevel.library.ai

// Result of the engine's middle-C check (the ordinal comes from the native engine, last value of
// the seven-value CenterCDetect report).
enum class CenterCDetectMode { None, Detecting, Passed, Failed }
