package renrevel.library.ai

// Whether a practice step has started or finished (ordinal from the native engine).
enum class MessyVariant { UndefinedStepState, StepStateStarted, StepStateFinished }
