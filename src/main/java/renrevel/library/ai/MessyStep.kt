package renrevel.library.ai

// Step of the mixed-hands practice (ordinal from the native engine).
enum class MessyStep { UndefinedStep, LeftHandStep, RightHandStep, BothHandsStep, FollowModeStandardSpeedStep }
