/*
 * Shows a practice result in a centered dialog. The data-binding layout gets the result bean and
 * its generated commentary, and a five-axis radar chart plots the scores. onCreateView creates the
 * binding. onStart, which the lifecycle runs after it, pushes data into the binding, sizes the
 * window, builds the chart through setupRadarChart and fillRadarData, and wires the close button.
 * Once the chart has been laid out, its measured size is saved to AppPreferences and copied onto
 * the background view. LabelFormatter maps axis positions to the labels array, whose order matches the
 * order in which fillRadarData adds the five scores.
 */
package app.practice.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import app.drawable.ColorRes
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.ladder.AppPreferences
import app.ladder.ui.DialogUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ViewUtil
import app.settlement.ScoreCommentary
import ladder.binding.AbstractPracticeResultBinding
import com.fennonex.ladder_module.bean.PracticeResultBean
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import androidx.databinding.DataBindingUtil

class ScoreDialog(
    private val listener: PlayerFlags?,
    private val mAutoShow: Boolean,
    private val asr_status: Int,
    private val bonus_status: Int,
    private val result: PracticeResultBean?
) : AppCompatDialogFragment() {
    /**
     * Axis captions by index. Index 0 captions the first score that fillRadarData adds, and so on
     * for all five. labels.size is also passed to the yAxis setup.
     */
    private val labels by lazy {
        arrayOf(
            "音准",
            "节奏",
            "完整性",
            "平稳度",
            "速度"
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.practice_dialog_score_good_type_two_layout,
            container,
            false
        )
        return binding.root
    }

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onStart, so onStart and
     * the helpers it calls can read it without an uninitialized access.
     */
    lateinit var binding: AbstractPracticeResultBinding
    override fun onStart() {
        super.onStart()
        // Rebound on every start, so the binding shows the bean passed to the constructor.
        // ScoreCommentary builds its text from that same, possibly null, bean.
        binding.setPracticeResult(result)
        binding.setScoreCommentary(ScoreCommentary.buildCommentary(result))
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(ColorRes.transparent)
            // Width is two thirds of the screen, truncated by toInt: a 1080 px wide screen gives
            // 1080 / 1.5 = 720 px. The height wraps the content.
            val dialogWidth = (ScreenUtils.getScreenWidth(dialog?.context) / 1.5).toInt()
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.let { DialogUtils.setupDialog(it) }
        val chart = binding.mRadarView
        setupRadarChart(chart, result)
        // Posted so applyChartSize runs after the chart has been measured. Read synchronously
        // here, its width and height can still be zero on the first start.
        chart.post {
            applyChartSize()
        }
        bindCloseButtons()
    }

    /**
     * Saves the chart's measured width and height through setTryBtnSize and gives mTextBackground
     * the same width and height, so the background view matches the chart's box.
     */
    private fun applyChartSize() {
        binding.mRadarView?.let { radarChart ->
            val size = radarChart.width
            AppPreferences.setTryBtnSize(size, radarChart.height)
            binding.mTextBackground.layoutParams.height = radarChart.height
            binding.mTextBackground.layoutParams.width = radarChart.width
        }
    }

    /**
     * Gives outer and inner web lines the same color and 1-pixel width, at web alpha 100 of 255.
     * It fills the data before configuring both axes and the legend. It is called from onStart,
     * after the binding exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupRadarChart(radarChart: RadarChart, bean: PracticeResultBean?) {
        radarChart.description.setEnabled(false)
        // web lines
        radarChart.setWebLineWidth(1f)
        radarChart.webColor = ResourceUtils.getColor(ColorRes.basicPracticePage_radar_web_line_color)
        radarChart.setWebLineWidthInner(1f)
        radarChart.webColorInner = ResourceUtils.getColor(ColorRes.basicPracticePage_radar_web_line_color)
        radarChart.setWebAlpha(100)
        // config data
        fillRadarData(radarChart, bean)
        with (radarChart.xAxis) {
            setTextSize(15f)
            setValueFormatter(LabelFormatter())
            setAxisMinimum(0f)
            setAxisMaximum(90f)
            setTextColor(ResourceUtils.getColor(ColorRes.basicPracticePage_radar_web_text_color))
        }
        with (radarChart.yAxis) {
            setAxisMinimum(0f)
            setAxisMaximum(90f)
            setLabelCount(labels.size, false)
            setTextSize(15f)
            setDrawLabels(false)
        }
        with(radarChart) {
            legend.setForm(Legend.LegendForm.NONE)
        }
    }

    /**
     * Inner so it can read the dialog's labels. It truncates an axis value to an index: 2.7
     * becomes 2 and picks the third label, and an index of 5 or more returns an empty string.
     */
    inner class LabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index < labels.size) labels[index] else ""
        }
    }

    /**
     * Adds one RadarEntry per score, in labels order. A null bean leaves the list empty. A single
     * null score plots as 0, so a bean with rhythmScore null still gives five entries, with the
     * second at 0f.
     */
    fun fillRadarData(chart: RadarChart, bean: PracticeResultBean?) {
        val entryList = mutableListOf<RadarEntry>()
        bean?.let {
            entryList.add(RadarEntry(it.accuracyScore?.toFloat() ?: 0f))
            entryList.add(RadarEntry(it.rhythmScore?.toFloat() ?: 0f))
            entryList.add(RadarEntry(it.completenessScore?.toFloat() ?: 0f))
            entryList.add(RadarEntry(it.smoothnessScore?.toFloat() ?: 0f))
            entryList.add(RadarEntry(it.speedScore?.toFloat() ?: 0f))
        }
        with(RadarDataSet(entryList, "")) {
            val color = ResourceUtils.getColor(ColorRes.basicPracticePage_radar_web_fill_color)
            setColor(color)
            setFillColor(color)
            setDrawFilled(true)
            setFillAlpha(180)
            setLineWidth(1f)
            setDrawHighlightCircleEnabled(true)

            setDrawHighlightIndicators(false)

            val radarData = RadarData(this)
            radarData.setValueTextSize(8f)
            radarData.setDrawValues(false)
            radarData.setValueTextColor(
                ResourceUtils.getColor(ColorRes.basicPracticePage_radar_web_text_color)
            )
            // setData followed by invalidate makes the chart redraw with the new entries instead
            // of keeping its previous drawing until some later redraw.
            chart.setData(radarData)
            chart.invalidate()
        }
    }


    /**
     * Runs from onStart, when the fragment's view exists. Both lookups use safe calls, so a layout
     * lacking either id just gets no handler for it.
     */
    private fun bindCloseButtons() {
        view?.findViewById<ConstraintLayout>(ViewIds.vClRoot)?.let {
            ViewUtil.throttleClick(it) {
            }
        }
        view?.findViewById<CcWidgetImageClickView>(ViewIds.vImg_play_again_close)
            ?.let {
                ViewUtil.throttleClick(it) {
                    dismiss()
                }
            }
    }


    /**
     * Has no members. It serves only as the type of the constructor's listener.
     */
    interface PlayerFlags
}
