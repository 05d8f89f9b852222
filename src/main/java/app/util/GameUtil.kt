/*
 * Holds app-wide UI helpers that depend on the Application context: sound effects through one
 * SoundPool, toasts, vibration, view visibility, debounced clicks, immersive mode, image matrices
 * and unit conversions. init has to run first. It stores the Application, builds the SoundPool,
 * starts loading every listed raw sound, and captures display metrics and screen sizes. Without
 * it, any use of mContext, soundPool or mDisplayMetrics throws an uninitialized-property error.
 * Sample ids are cached per raw resource so each file loads only once. The last played stream id
 * is kept so that pauseSound can stop it.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fennonex.game.R

object GameUtil {
    /**
     * Makes init run once; later calls ignore their context.
     */
    private var initialized = false

    @JvmStatic
    @get:JvmName("screenLongPx")
    var screenLong: Int = 0
    @JvmStatic
    @get:JvmName("screenShortPx")
    var screenShort: Int = 0
    @JvmStatic
    lateinit var mContext: Application

    /** The Application that init stored, under the names the callers use. */
    @get:JvmName("application2")
    val application2: Application get() = mContext
    fun getApplication2(): Application = mContext
    fun getApplication(): Application = mContext
    fun getApp(): Application = mContext
    fun getScreenLong(): Int = screenLong
    fun getScreenShort(): Int = screenShort
    
    // Cache for sound resources
    private val soundIds = SparseIntArray()
    /**
     * init starts loading all of these up front.
     */
    private val soundResIds = arrayListOf(
        R.raw.game_sound_enter_course,
        R.raw.game_sound_click,
        R.raw.game_sound_back,
        R.raw.game_sound_back_home,
        R.raw.game_sound_greet,
        R.raw.game_sound_retry,
        R.raw.game_flow_sheet_player_error,
        R.raw.game_audio_flow_star,
        R.raw.game_sound_stuck_count_down,
        R.raw.game_sound_star_0,
        R.raw.game_sound_star_1,
        R.raw.game_sound_star_2,
        R.raw.game_sound_star_3,
        R.raw.game_sound_home_item_finish,
        R.raw.game_sound_item_progress,
        R.raw.game_sound_item_progress_finish,
        R.raw.game_sound_enter_content,
        R.raw.game_sound_select_connect,
        R.raw.game_sound_click_close,
        R.raw.game_sound_click_play_btn,
        R.raw.game_sound_click_reset,
        R.raw.game_sound_click_setting,
        R.raw.game_sound_sublist_finish,
        R.raw.game_chapter_summary_effect_1,
        R.raw.game_chapter_summary_effect_2,
        R.raw.game_chapter_summary_effect_3,
        R.raw.game_chapter_summary_effect_4,
        R.raw.game_chapter_summary_effect_5,
        R.raw.game_chapter_summary_effect_6,
        R.raw.game_chapter_summary_effect_7,
        R.raw.game_chapter_summary_effect_8,
    )
    private lateinit var soundPool: SoundPool
    private var soundEnabled = true
    /**
     * -1 means there is no stream for pauseSound to stop.
     */
    private var streamId = -1

    /**
     * Returns the cached sample id or starts a load. SoundPool.load returns 0 on failure, and that
     * result is not cached, so a later call tries the load again.
     */
    private fun loadSound(soundResId: Int): Int {
        var soundId = soundIds.get(soundResId, -1)
        if (soundId == -1) {
            soundId = soundPool.load(mContext, soundResId, 1)
            if (soundId == 0) return 0
            soundIds.put(soundResId, soundId)
        }
        return soundId
    }

    @JvmOverloads
    @JvmStatic
    fun reserved() {}

    @JvmStatic
    fun playSound(soundResId: Int, volume: Float = 1F) {
        if (!soundEnabled) return
        val soundId = soundIds.get(soundResId, -1)

        // On the first play of an unloaded sound, playback waits for the pool's load-complete
        // callback; status 0 means the load succeeded.
        if (soundId == -1) {
            val sound = loadSound(soundResId)
            if (sound == 0) return
            soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
                if (sampleId == sound) {
                    pool.setOnLoadCompleteListener(null)
                    if (status == 0) {
                        streamId = soundPool.play(sound, volume, volume, 0, 0, 1F)
                    }
                }
            }
        } else {
            // Plays with priority 0, no looping and normal rate 1.
            streamId = soundPool.play(soundId, volume, volume, 0, 0, 1F)
        }
    }

    @JvmStatic
    fun playSoundEffect(soundResId: Int) = playSound(soundResId)

    @JvmStatic
    fun pauseSound() {
        if (streamId >= 0) {
            soundPool.pause(streamId)
            streamId = -1
        }
    }

    @JvmStatic
    fun showToast(str: String?) {
        // Null or empty strings show nothing.
        if (str.isNullOrEmpty()) return

        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Resolved lazily. It is null when the service is not a Vibrator, and vibrate then does
     * nothing.
     */
    private val vibrator: Vibrator? by lazy { mContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator }
    @JvmStatic
    fun vibrate(timeMills: Long = 10L) {
        vibrator?.apply {
            if(hasVibrator()){
                vibrate(VibrationEffect.createOneShot(timeMills, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        }
    }

    /**
     * Shared by every debounced listener, so an accepted click on one view also blocks clicks on
     * other views for that interval.
     */
    private var lastClickTime = 0L
    @JvmStatic
    fun View.show2() {
        visibility = View.VISIBLE
    }

    @JvmStatic
    fun View.setDebouncedClickListener(
        intervalMS: Long = 450L, @RawRes soundResId: Int = -1, block: (View) -> Unit
    ) {
        setOnClickListener {
            val now = System.currentTimeMillis()
            // With the default 450 ms, clicks at 1000 and 1300 leave only the first running. A
            // click at 1500 runs, because only accepted clicks move lastClickTime.
            if (now - lastClickTime >= intervalMS) {
                lastClickTime = now
                // The default of -1 makes the click silent.
                if (soundResId > 0) {
                    playSound(soundResId)
                }
                block(it)
            }
        }
    }

    @JvmStatic
    fun hideSystemUi(w: Window?) {
        w?.decorView?.apply {
            // Hides the status and navigation bars with sticky immersive mode. Layout stays stable
            // when a swipe shows the bars briefly.
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    @JvmStatic
    fun createCenterMatrix(
        matrixWidth: Int, matrixHeight: Int, outerWidth: Int, outerHeight: Int
    ): Matrix {
        val m = Matrix()
        // Always scales by 2 and centres using integer division. A 100x50 source in a 300x300 box
        // gives dx (300-200)/2=50 and dy (300-100)/2=100.
        val s = 2
        val dx = (outerWidth - matrixWidth * s) / 2
        val dy = (outerHeight - matrixHeight * s) / 2
        m.setScale(s.toFloat(), s.toFloat())
        m.postTranslate(dx.toFloat(), dy.toFloat())
        return m
    }

    @JvmStatic
    fun createFitMatrix(
        matrixWidth: Int, matrixHeight: Int, outerWidth: Int, outerHeight: Int
    ): Matrix {
        val m = Matrix()
        val s: Float
        val dx: Float
        val dy: Float
        // Compares aspect ratios by cross-multiplying. A wider source fills the height and is
        // centred horizontally, with a negative dx that crops the sides. For 200x100 into 100x100,
        // 200*100 > 100*100, so s=1, zoomWidth=200 and dx=-50. Otherwise the source fills the
        // width.
        if (matrixWidth * outerHeight > matrixHeight * outerWidth) {
            s = outerHeight.toFloat() / matrixHeight
            val zoomWidth = matrixWidth * s
            dx = (outerWidth - zoomWidth) * 0.5f
            dy = 0f
        } else {
            s = outerWidth.toFloat() / matrixWidth
            val zoomHeight = matrixHeight * s
            dx = 0f
            dy = (outerHeight - zoomHeight) * 0.5f
        }

        m.setScale(s, s)
        m.postTranslate(dx, dy)
        return m
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        // Adds a 0.5 rounding offset but returns a Float without truncating. 10dp at density 2.75
        // gives 27.5+0.5=28.0.
        return (dp * mDisplayMetrics.density + 0.5f)
    }

    @JvmStatic
    fun intDpToPx(dp: Int): Float {
        return (dp * mDisplayMetrics.density + 0.5f)
    }

    @JvmStatic
    fun getColorOf(@ColorRes id: Int): Int {
        return mContext.getColor(id)
    }

    @JvmStatic
    fun getDrawableOf(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, id)
    }

    @JvmStatic
    fun getStringOf(@StringRes id: Int): String {
        return mContext.getString(id)
    }

    @JvmStatic
    fun spToPx(s: Float): Float {
        // Uses the platform's sp scaling and, unlike dpToPx, adds no rounding offset.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, s, mDisplayMetrics)
    }

    @JvmStatic
    fun show(view: View) = view.show2()

    @JvmStatic
    fun invisible(view: View) = view.setInvisible()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setGoneOrInvisible(visible)

    @JvmStatic
    fun View.setVisibleOrGone(visible: Boolean) = setGoneOrInvisible(visible)

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = view.setDebouncedClickListener(block = block)

    @JvmStatic
    fun View.hide() {
        visibility = View.GONE
    }

    @JvmStatic
    fun View.setInvisible() {
        visibility = View.INVISIBLE
    }

    @JvmStatic
    fun View.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    @JvmStatic
    fun View.setVisibleOrInvisible(invisible: Boolean) {
        // true gives INVISIBLE and false gives VISIBLE.
        if (invisible) {
            setInvisible()
        } else {
            show2()
        }
    }

    @JvmStatic
    fun View.setGoneOrInvisible(visible: Boolean, hide: Boolean = true) {
        // visible takes precedence. Otherwise hide chooses GONE by default, or INVISIBLE when it
        // is false.
        when {
            visible -> show2()
            hide -> hide()
            else -> setInvisible()
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private lateinit var mDisplayMetrics: DisplayMetrics

    @JvmStatic
    fun init(context: Context) {
        if (initialized) return
        initialized = true
        // Accepts an Activity or an Application; any other Context type fails the cast.
        mContext = if (context is Activity) {
            context.application
        } else {
            context as Application
        }
        // At most two streams play at once.
        soundPool = SoundPool.Builder().setMaxStreams(2).build()
        soundResIds.forEach {
            loadSound(it)
        }
        mDisplayMetrics = mContext.resources.displayMetrics
        // Taking the max and min of width and height makes both values independent of the
        // orientation at init time.
        screenLong = if (mDisplayMetrics.heightPixels > mDisplayMetrics.widthPixels) {
            mDisplayMetrics.heightPixels
        } else {
            mDisplayMetrics.widthPixels
        }
        screenShort = if (mDisplayMetrics.heightPixels > mDisplayMetrics.widthPixels) {
            mDisplayMetrics.widthPixels
        } else {
            mDisplayMetrics.heightPixels
        }
    }
}
