/*
 * Gathers a score player's display, input, loop, zoom and key-colour state into one data class
 * whose constructor defaults give the starting state.
 */
package renrevel.library.quamedex

/**
 * Every property is a var, so holders change an instance in place; the generated copy() is
 * shallow, so a copy shares its loopABData and zoomData objects with the original.
 * disabledIdColor's hex literal exceeds Int.MAX_VALUE and is typed Long, so toInt() keeps its low
 * 32 bits, which gives a negative Int.
 */
data class ScoreState(
    var inited: Int = 0,
    var loopABStep: Int = 0,
    var loopABData: CCLoopABData = CCLoopABData(),
    var jianpuMode: Int = 0,
    var locked: Boolean = false,
    var zoomData: ZoomData = ZoomData(),
    var isChangeZoom: Boolean = false,
    var covered: Boolean = false,
    var userSeekDisabled: Boolean = false,
    var userClickDisabled: Boolean = false,
    var autoScrollDisabled: Boolean = false,
    var userScrollDisabled: Boolean = false,
    var pageCount: Int = 0,
    var firstPageMeasureCount: Int = -1,
    var trialFirstPage: Boolean = false,
    var drawCountDown: Boolean = false,
    var hideTitle: Boolean = false,
    var hideInfo: Boolean = false,
    var singleLine: Boolean = false,
    var scrollMode: ScrollMode = ScrollMode.Auto,
    var fixedHeader: Boolean = false,
    var showAutoFinger: Boolean = false,
    var paged: Boolean = true,
    var autoScale: Boolean = false,
    var enableBlackKey: Boolean = false,
    var blackKeyColor: String = "#0000ffff",
    var disabledIdColor: Int = 0xAAAAAAFF.toInt(),
    var transposition: Short = 0,
    var loopABTipsEnabled: Boolean = true,
    var loopABDragEnabledWhilePlaying: Boolean = true,
    var loopABDragEnabledWhilePaused: Boolean = true,
    var loopABDragEnabledWhileStopped: Boolean = true,
    var phrasesEnabled: Boolean = false,
    var portamentoEnabled: Boolean = true,
    var trackCount: Int = -1,
    var waterfallMode: Boolean = false,
    var tonality: String = "",
    var restEnabled: Boolean = true,
    var composer: String? = null
)
