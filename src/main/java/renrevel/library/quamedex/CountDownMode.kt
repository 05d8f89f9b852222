package renrevel.library.quamedex

// Count-down settings passed to the native player by ordinal (QuameDex.setCountDownMode).
enum class CountDownMode { None, BeatsWithSound3, Fixed }

enum class CountDownSound { Metronome, GirlVoice }
