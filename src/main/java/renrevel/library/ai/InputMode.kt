package renrevel.library.ai

// Where the judge hears the piano: nowhere, the microphone (inside the engine) or MIDI.
enum class InputMode { None, AI, Midi }
