package renrevel.library.quamedex

// The waterfall's notes with the player's time and duration (QuameDex.getWaterfallData).
class WaterfallData(var events: Array<WaterfallEvent>, var time: Int, var duration: Int)
