/*
 * Stores app settings in two SharedPreferences files, "config" for device-wide options and
 * "ACCOUNT" for per-user values such as per-sheet speed and hand mode, plus a few fields kept only
 * in memory that reset with the process. Both files are opened lazily on first access from
 * AppManager's context. If no context exists at that point, access throws instead. Per-mode flags
 * build their keys from the GradingState name. Every write uses commit(), which blocks until the
 * value is on disk, so a later read in any order sees it.
 */
package app.ladder

import android.content.Context
import android.content.SharedPreferences
import app.account.AccountManager
import app.ladder.ui.DateHelper
import app.drawable.AppManager
import ladder.enums.GradingState

object AppPreferences {

    /**
     * Kotlin's lazy keeps no value when the initializer throws, so a failed first access is
     * retried on the next one.
     */
    @get:JvmName("lazyConfigPrefs")
    private val configPrefs: SharedPreferences by lazy {
        AppManager.instance.context?.getSharedPreferences("config", Context.MODE_PRIVATE)
            ?: throw Exception("uninitialized")
    }

    @get:JvmName("lazyAccountPrefs")
    private val accountPrefs: SharedPreferences by lazy {
        AppManager.instance.context?.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
            ?: throw Exception("uninitialized")
    }

    /**
     * Memory only; null until setSelections and again after clearTransientState.
     */
    private var selections: List<String>? = null

    private var domainUrl: String = ""

    fun setDomainUrl(url: String){
        this.domainUrl = url
    }

    fun getDomainUrl(): String {
        return domainUrl
    }

    private var svipCode: String = ""

    fun setSvipCode(code: String){
        this.svipCode = code
    }

    fun getSvipCode(): String {
        return svipCode
    }

    // wechatId
    private var wechatId: String? = ""

    /**
     * Memory only and starts true, so the flag returns to true after a process restart.
     */
    private var enabled: Boolean = true

    /**
     * Memory only and separate from the persisted "timeStamp" key written by saveTimeStamp.
     */
    private var timeStampCache: Long = 0

    fun saveTimeStamp(timeStamp: Long) {
        getConfigPrefs().edit().putLong("timeStamp", timeStamp).commit()
    }

    // 保存的时间戳不早于任一时间点
    fun isTimeStampValid(): Boolean {
        // An unsaved timestamp reads as 0, so it passes only if one of the two DateHelper points
        // is 0 or less. Otherwise it must be at or after either point.
        val timeStamp = getConfigPrefs().getLong("timeStamp", 0L)
        return timeStamp >= DateHelper.getDayStartMillis() || getConfigPrefs().getLong("timeStamp", 0L) >= DateHelper.getDayResetMillis()
    }

    /**
     * The middle-C check is done for now: the stamp it saved (the next day's start when it opens, the
     * weekly reset when it passes) is still valid, so a mode opens without it. False on a fresh install
     * and once that point has come.
     */
    fun isExpired(): Boolean {
        return isTimeStampValid()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setTimeStampCache(timeStamp: Long) {
        this.timeStampCache = timeStamp
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Memory-only try button size, independent of the persisted "tryBtnWidthAndHeight" string.
     */
    private var v_with: Int = 0
    private var v_height: Int = 0

    fun getPrivateDomainVideoUrl(): String {
        // getString can return null, so the elvis keeps the result non-null and "" when the key is
        // absent.
        return getConfigPrefs().getString("PrivateDomainVideoUrl", "") ?: ""
    }

    fun getSvipScanCode(): String {
        return getConfigPrefs().getString("svipScanCode", "") ?: ""
    }


    fun getScanCode(): String {
        return getConfigPrefs().getString("scanCode", "") ?: ""
    }

    fun setBasicStartAnimationEnabled(c : Boolean) {
        getConfigPrefs().edit().putBoolean("basicEnableStartAnimation" , c).commit()
    }

    fun isBasicStartAnimationEnabled() : Boolean {
        return getConfigPrefs().getBoolean("basicEnableStartAnimation", false)
    }

    fun setAccompanyEnabled(classMode: GradingState, c: Boolean) {
        // The key is the mode name plus a suffix, so a mode named STUCK uses
        // "STUCK_enableAccompany". Each mode is stored separately.
        getConfigPrefs().edit().putBoolean("${classMode.name}_enableAccompany", c).commit()
    }

    fun isAccompanyEnabled(classMode: GradingState): Boolean {
        // Defaults to true, so a mode never set counts as enabled. The stars, combo and water
        // flags below follow the same rule.
        return getConfigPrefs().getBoolean("${classMode.name}_enableAccompany", true)
    }

    fun setStarsAnimationEnabled(classMode: GradingState, c: Boolean) {
        getConfigPrefs().edit().putBoolean("${classMode.name}_enableStarsAnimation", c).commit()
    }

    fun isStarsAnimationEnabled(classMode: GradingState): Boolean {
        return getConfigPrefs().getBoolean("${classMode.name}_enableStarsAnimation", true)
    }

    fun setComboAnimationEnabled(classMode: GradingState, c: Boolean) {
        getConfigPrefs().edit().putBoolean("${classMode.name}_enableComboAnimation", c).commit()
    }

    fun isComboAnimationEnabled(classMode: GradingState): Boolean {
        return getConfigPrefs().getBoolean("${classMode.name}_enableComboAnimation", true)
    }

    fun setWaterWuxianpuEnabled(classMode: GradingState, c: Boolean) {
        getConfigPrefs().edit().putBoolean("${classMode.name}_enableWaterWuxianpu", c).commit()
    }

    // 是否开启水波特效
    fun isWaterWuxianpuEnabled(classMode: GradingState) : Boolean {
        return getConfigPrefs().getBoolean("${classMode.name}_enableWaterWuxianpu", true)
    }

    fun setSelections(s: List<String>) {
        selections = s
    }

    fun getSelections(): List<String>? {
        return selections
    }

    fun setWechatId(id: String) {
        wechatId = id
    }

    fun getWechatId(): String? {
        return wechatId
    }

    /**
     * wechatId starts as "" but becomes null here, so getWechatId callers must handle both empty
     * and null.
     */
    fun clearTransientState() {
        selections = null
        wechatId = null
    }

    fun getConfigPrefs() = configPrefs

    fun getAccountPrefs() = accountPrefs

    fun clearAccountPrefs() {
        // Removes every ACCOUNT key, including per-sheet speeds, hand modes, user info, session
        // and the repeat flag. The config file is untouched.
        getAccountPrefs().edit().clear().commit()
    }

    /**
     * The key is "<opern_id>_speed" in the ACCOUNT file, so speeds are kept per sheet and cleared
     * with the account.
     */
    fun setSpeed(opern_id: String, s: Int) {
        getAccountPrefs().edit().putInt("${opern_id}_speed", s).commit()
    }

    fun setJianpuMode(j: Int?) {
        // A null argument writes nothing and leaves the stored mode as it was.
        j?.let {
            getConfigPrefs().edit().putInt("jianpuMode", it).commit()
        }
    }

    fun getJianpuMode(): Int {
        // Only a userId other than "0" reads the stored mode; userId "0" always gets 0, whatever
        // was saved.
        return if(AccountManager.getInstance().userId != "0"){
            getConfigPrefs().getInt("jianpuMode", 0)
        }else{
            0
        }
    }

    fun setTipsPianoMode(t: Int) {
        getConfigPrefs().edit().putInt("tipsPianoMode", t).commit()
    }

    fun getTipsPianoMode(): Int {
        // An unset piano tips mode reads as 1.
        return getConfigPrefs().getInt("tipsPianoMode", 1)
    }

    fun setRhythmOpen(b: Boolean) {
        getConfigPrefs().edit().putBoolean("isRhythmOpen", b).commit()
    }

    fun isRhythmOpen(): Boolean {
        return getConfigPrefs().getBoolean("isRhythmOpen", true)
    }

    fun getSpeed(opern_id: String): Int {
        // 默认返回-1
        return getAccountPrefs().getInt("${opern_id}_speed", -1)
    }

    fun getLastClass(id: String): String? {
        // Returns the STUCK name when nothing was saved for this id.
        return getConfigPrefs().getString("lastClass$id", GradingState.STUCK.name)
    }

    fun setLastClass(id: String, classMode: GradingState) {
        // MAIN and REPORT are never recorded, so getLastClass keeps returning the mode saved
        // before them.
        if (classMode != GradingState.MAIN && classMode != GradingState.REPORT) {
            getConfigPrefs().edit().putString("lastClass$id", classMode.name).commit()
        }
    }

    fun setHandMode(opern_id: String, mode: Int) {
        getAccountPrefs().edit().putInt("${opern_id}_hand_mode", mode).commit()
    }

    /**
     * Returns -2 for an unsaved sheet unless the caller passes another default.
     */
    fun getHandMode(opern_id: String, defaultMode: Int = -2): Int {
        return getAccountPrefs().getInt("${opern_id}_hand_mode", defaultMode)
    }

    fun setCcUserInfo(info: String) {
        getAccountPrefs().edit().putString("ccUserInfo", info).commit()
    }

    fun setCcUserSession(info: String) {
        getAccountPrefs().edit().putString("ccUserSession", info).commit()
    }

    fun getCcUserInfo(): String? {
        // Returns "" when nothing was saved; the nullable type comes from getString.
        return getAccountPrefs().getString("ccUserInfo", "")
    }

    fun getCcUserSession(): String? {
        return getAccountPrefs().getString("ccUserSession", "")
    }

    fun setProtectEyes(b: Boolean) {
        getConfigPrefs().edit().putBoolean("isProtectEyes", b).commit()
    }

    fun isProtectEyesEnabled(): Boolean {
        return getConfigPrefs().getBoolean("isProtectEyes", true)
    }

    fun setUserDisableRepeat(b: Boolean) {
        getAccountPrefs().edit().putBoolean("userDisableRepeat", b).commit()
    }

    fun isRepeatDisabledByUser(): Boolean {
        // Defaults to true, so repeat counts as disabled until false is saved.
        return getAccountPrefs().getBoolean("userDisableRepeat", true)
    }

    fun setLastBluetoothConnectedId(id: String) {
        getConfigPrefs().edit().putString("lastBluetoothConnectedId", id).commit()
    }

    fun setTryBtnWidthAndHeight(width: Int, height: Int) {
        // Joins the values with an underscore, so 120 and 48 are stored as "120_48". The
        // memory-only size above is left unchanged.
        getConfigPrefs().edit().putString("tryBtnWidthAndHeight", "${width}_${height}").commit()
    }

    fun setTryBtnSize(v_with: Int, v_height: Int) {
        this.v_with = v_with
        this.v_height = v_height
    }

    fun getTryBtnWidth(): Int {
        return v_with
    }

    fun getTryBtnHeight(): Int {
        return v_height
    }

    fun getTryBtnWidthAndHeight(): String {
        return getConfigPrefs().getString("tryBtnWidthAndHeight", "") ?: ""
    }

    fun setBluetoothPermission(b: Boolean) {
        getConfigPrefs().edit().putBoolean("blueToothPermission", b).commit()
    }

    fun hasBluetoothPermission(): Boolean {
        // Defaults to true when never saved.
        return getConfigPrefs().getBoolean("blueToothPermission", true)
    }

    /**
     * The RECORD_AUDIO result AbsSheetActivity saves (request code 1000); false until saved.
     */
    fun setRecordPermission(b: Boolean) {
        getConfigPrefs().edit().putBoolean("recordPermission", b).commit()
    }

    fun hasRecordPermission(): Boolean {
        return getConfigPrefs().getBoolean("recordPermission", false)
    }

    fun setFingerEnabled(b: Boolean) {
        getConfigPrefs().edit().putBoolean("isEnableFinger", b).commit()
    }

    fun isFingerEnabled(): Boolean {
        return getConfigPrefs().getBoolean("isEnableFinger", false)
    }

    fun isGradingClassEnabled(): Boolean {
        // No setter here writes this key, so it reads false unless it is written elsewhere.
        return getConfigPrefs().getBoolean("isEnableGradingClass", false)
    }

    fun setFirstOpenBasicPractice(b: Boolean) {
        getConfigPrefs().edit().putBoolean("firstOpenBasicPracticePage", b).commit()
    }

    fun isFirstOpenBasicPractice(): Boolean {
        // A fresh install is each practice screen's first open: its guide shows until closed.
        return getConfigPrefs().getBoolean("firstOpenBasicPracticePage", true)
    }

    fun setFirstOpenChallengePractice(b: Boolean) {
        getConfigPrefs().edit().putBoolean("firstOpenChallengePracticePage", b).commit()
    }

    fun isFirstOpenChallengePractice(): Boolean {
        return getConfigPrefs().getBoolean("firstOpenChallengePracticePage", true)
    }

    fun setFirstOpenGradingPractice(b: Boolean) {
        getConfigPrefs().edit().putBoolean("firstOpenGradingPracticePage", b).commit()
    }

    fun isFirstOpenGradingPractice(): Boolean {
        return getConfigPrefs().getBoolean("firstOpenGradingPracticePage", true)
    }

    fun setFirstOpenMainSelection(b: Boolean) {
        getConfigPrefs().edit().putBoolean("firstOpenMainSelectionPage", b).commit()
    }

    fun isFirstOpenMainSelection(): Boolean {
        return getConfigPrefs().getBoolean("firstOpenMainSelectionPage", true)
    }

    fun isBlackKeyTips(): Boolean {
        return getConfigPrefs().getBoolean("BlackKeyTips", false)
    }

    fun setBlackKeyTips(b : Boolean) {
        getConfigPrefs().edit().putBoolean("BlackKeyTips", b).commit()
    }
}
