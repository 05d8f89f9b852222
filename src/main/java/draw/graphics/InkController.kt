/*
 * Keeps freehand ink strokes for a score as PathElements in rootGroup, builds them from pen
 * touches, removes them with the eraser, and logs both actions in a history list. Saved strokes
 * live in drawingData as one entry per scoreMode. toJson writes rootGroup into the current mode's
 * entry, while loadJson or a scoreMode change rebuilds rootGroup from the matching entry. Strokes
 * not yet written by toJson are dropped when scoreMode changes. Every change ends in updateState,
 * which refreshes the can* flags and calls onChanged.
 */
package draw.graphics

import com.galnero.melnefen.view.ScoreViewBase
import common.log.Log2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

class InkController {
    var onChanged: (() -> Unit)? = null

    private var currentPath: MutableList<Path2>? = null

    var canUndo = false
    var canRedo = false
    var canClear = false

    var drawingData : DrawDataList?= null

    var penColor: Int = 0xFFFF0000.toInt()
    var penWidth: Double = 1.0
    // penWidth and penColor, also read as strokeWidth and strokeColor
    var strokeWidth: Double
        get() = penWidth
        set(value) {
            penWidth = value
        }
    var strokeColor: Int
        get() = penColor
        set(value) {
            penColor = value
        }
    /** The view that shows the strokes (none while detached). */
    @set:JvmName("assignRenderer")
    var renderer: Any? = null

    fun setRenderer(view: Any?) {
        renderer = view
    }
    var eraserSize: Double = 10.0
    /**
     * Assigning a mode replaces the strokes in rootGroup with those saved for that mode.
     */
    var scoreMode: Int =ScoreViewBase.DisplayMode2.Stave.ordinal
        set(value) {
            field = value
            reload()
        }
    /**
     * lineH takes eraserSize only once, at construction.
     */
    val drawProps = DrawParam(baseY = 0.0, zoom = 1.0, scaleChild = 1.0, lineH = eraserSize)
    var tool: ScoreViewBase.Tool = ScoreViewBase.Tool.Pen
    val rootGroup = ShapeGroup(0.0,0.0,"base")

    private val history = arrayListOf<DrawOpr>()
    /**
     * -1 means no recorded action; otherwise it points at the last applied entry in history.
     */
    private var historyIndex = -1


    /**
     * Clears and refills the saved paths of the current mode only, creating the list or the entry
     * if missing, then encodes the whole list so entries for other modes are kept.
     */
    fun toJson():String{
        val json = Json { ignoreUnknownKeys = true }

        if (drawingData==null){
            drawingData = DrawDataList(1,ArrayList())
        }
        var drawData = drawingData?.list?.find { it.scoreMode==scoreMode }
        if (drawData==null) {
            drawData = DrawData(1,ArrayList(),"",scoreMode, eraserSize)
            drawingData?.list?.add(drawData)
        }
        else{
            drawData.paths.clear()
        }

        rootGroup.children.forEach {
            if (it is PathElement) {
                var strPaths = ""
                // Each path item becomes its command, a space, its values rounded and
                // space-separated, then ";"; a move to (10.4, 20.6) yields "10 21" after the
                // command.
                it.pathItems.forEach { path ->
                    strPaths += "${path.command} "
                    path.values.forEachIndexed { i, v ->
                        strPaths += v.roundToInt()
                        if (i < path.values.size-1) {
                            strPaths += " "
                        }
                    }
                    strPaths += ";"
                }
                // scaleY and scaleX go in the slots that reload reads back as zoom and
                // strokeWidth.
                drawData.paths.add(DrawDataPath(it.scaleY,it.scaleX,it.color,
                    strPaths))
            }
        }
        val jsonStr = json.encodeToString(drawingData!!)
        Log2.logger().i("melnefen","get drawing data(${jsonStr.length}Byte) items:(${rootGroup.children.size}) " +
                "scoreMode:(${scoreMode}) drawDataList:(${drawingData!!.list.size})")
        return jsonStr
    }

    /**
     * The stroke is recorded as one Draw entry at touch-down, however many points appendPoint adds
     * later.
     */
    fun startPath(x: Double, y: Double) {
        currentPath = mutableListOf(Path2(Path2.PathCommand.M, listOf(x, y)))
        val shape = PathElement(0.0,0.0, currentPath!!)
        shape.color = penColor
        shape.scaleX = penWidth
        rootGroup.addItem(shape)
        recordAction(DrawOprType.Draw,listOf(shape))
        updateState()
    }

    fun appendPoint(x: Double, y: Double) {
        // Does nothing until startPath has set currentPath.
        currentPath?.add(Path2(Path2.PathCommand.L, listOf(x, y)))
    }

    private fun reload(){
        rootGroup.children.clear()

        val drawData = drawingData?.list?.find { it.scoreMode==scoreMode }
        if (drawData==null){
            updateState()
            return
        }

        drawData.paths.forEach {drawPath->
            val items = mutableListOf<Path2>()
            drawPath.items.split(";").forEach {
                if (it.isNotEmpty()) {
                    var cmd = Path2.PathCommand.M
                    val values = mutableListOf<Double>()
                    it.split(" ").forEachIndexed { index, values1 ->
                        if (index == 0) {
                            try {
                                cmd = Path2.PathCommand.valueOf(values1)
                            } catch (ex:Exception) {
                                Log2.logger().e("melnefen","Error, unknown path type: ${values1}")
                            }
                        }
                        else{
                            values.add(values1.toDouble())
                        }
                    }
                    items.add(Path2(cmd, values))
                }
            }

            val shape = PathElement(0.0,0.0, items)
            shape.scaleY = drawPath.zoom
            shape.color = drawPath.color
            shape.scaleX = drawPath.strokeWidth
            rootGroup.addItem(shape)
        }
        Log2.logger().i("melnefen","reloadDrawingData drawing data (${rootGroup.children.size}) " +
                "scoreMode:(${scoreMode}) drawDataList:(${drawingData!!.list.size})")
        updateState()
    }

    /**
     * Tries a full DrawDataList first, then a single DrawData, which is tagged as scoreMode 1 and
     * wrapped. If both fail, rootGroup and history are already cleared while drawingData keeps its
     * old value.
     */
    fun loadJson(jsonStr: String){
        rootGroup.children.clear()
        history.clear()
        historyIndex = -1
        val json = Json { ignoreUnknownKeys = true }
        try {
            drawingData = json.decodeFromString<DrawDataList>(jsonStr)
        }
        catch (ex:Exception) {
            try {
                val drawData = json.decodeFromString<DrawData>(jsonStr)
                drawData.scoreMode = 1
                drawingData = DrawDataList(0,mutableListOf(drawData))
            }
            catch (ex:Exception) {
                Log2.logger().i("melnefen","error, cannot read json")
                return
            }
        }

        reload()
        Log2.logger().i("melnefen","set drawing data(${jsonStr.length}Byte) items:(${rootGroup.children.size}) scoreMode:(${scoreMode}) drawDataList:(${drawingData!!.list.size})")
    }

    /**
     * Entries after historyIndex are dropped before appending; with 5 entries and index 2, two are
     * removed, the new one makes 4 entries, and the index becomes 3.
     */
    private fun recordAction(type: DrawOprType, items: List<Element>) {
        if (historyIndex < history.size - 1) {
            for(i in historyIndex + 1 until  history.size) {
                history.removeLast()
            }
        }
        history.add(DrawOpr(type, items))
        historyIndex = history.size - 1
    }

    private fun updateState() {
        // 是否可以撤销
        canUndo = historyIndex >= 0
        // 是否可以重做
        canRedo = historyIndex < history.size - 1
        canClear = rootGroup.children.isNotEmpty()
        onChanged?.invoke()
    }

    fun eraseAt(x: Double, y: Double) {
        // Picks the first stroke with any point within 10 units on both axes; a touch at (100,100)
        // hits (108,95) but not (111,100). Each path item needs at least two values, and only one
        // stroke goes per call.
        val shape = rootGroup.children.firstOrNull { it is PathElement && it.pathItems.any{
            val px = it.values[0]
            val py = it.values[1]
            x-10 <=px &&  px<= x+10 && y-10 <= py &&  py<= y+10
        } }
        if (shape==null) {
            return
        }
        rootGroup.children.remove(shape)
        recordAction(DrawOprType.Erase,listOf(shape))
        updateState()
    }

    /**
     * Touch-down only starts pen strokes; the eraser acts on move and up.
     */
    fun onTouchDown(x: Double, y: Double) {
        when(tool) {
            ScoreViewBase.Tool.Pen -> startPath(x, y)
            else -> {}
        }
    }

    fun onTouchMove(x: Double, y: Double) {
        when(tool) {
            ScoreViewBase.Tool.Pen -> appendPoint(x, y)
            ScoreViewBase.Tool.Eraser -> eraseAt(x, y)
            else -> {}
        }
    }

    fun onTouchUp(x: Double, y: Double) {
        when(tool) {
            ScoreViewBase.Tool.Pen -> appendPoint(x, y)
            ScoreViewBase.Tool.Eraser -> eraseAt(x, y)
            else -> {}
        }
    }
}
