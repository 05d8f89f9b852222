package renrevel.library.quamedex

// Kind of a WaterfallEvent (its type field is the ordinal).
enum class WaterfallEventType { WaterfallNote }
