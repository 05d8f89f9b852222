/*
 * The activity-scoped course model that GameLauncher and every screen share (written from its
 * callers). It loads the course list and a song's lessons, keeps the lesson to open next, and
 * posts load states as (state, kind) pairs: state 1 loaded, -2 failed; kind 0 lessons, 1 course
 * list. GameLauncher's overlay reads the state through connectState while loading is enabled;
 * HomeFragment reads it as the second value of progressLiveData.
 */
package app.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClients
import app.course.CourseSpeedCache
import app.network.doRequest
import com.fennonex.game.model.CopyRightInfo
import com.fennonex.game.model.CourseDetail
import com.fennonex.game.model.CourseModel
import com.fennonex.game.model.CourseSpeedModel
import com.fennonex.game.model.LinkList
import com.fennonex.game.model.SongInfoModel

class CourseViewModel2 : ViewModel() {
    val loadState = MutableLiveData<Pair<Int, Int>>()

    private var connectEnabled = false
    private val connectStateData = MediatorLiveData<Pair<Int, Int>>().apply {
        addSource(loadState) { if (connectEnabled) value = it }
    }
    val connectState: LiveData<Pair<Int, Int>> get() = connectStateData

    private val progressData = MediatorLiveData<Pair<Int, Int>>().apply {
        addSource(loadState) { value = it.second to it.first }
    }

    /** The course list of the home page (the first item a placeholder header). */
    val courses: ArrayList<CourseModel> = ArrayList()
    var selectedCourseId = ""
        private set
    private var selectedCourseState = ""
    /** The chapters of the selected course. */
    var courseLinks: LinkList? = null
    private var courseTotalPages = 0
    /** The links of the chosen chapter (the sub list), as LinkCallback stores them. */
    var links: LinkList? = null
    private var linkTotalPages = 0
    private var courseDetails: List<CourseDetail> = emptyList()
    private var coursePosition = 0
    private var targetCourseId = ""
    private var ready = false

    /** Set when an activation code turned a non-VIP user into a rewarded one. */
    var inviteRewarded = false
        private set

    fun setInviteRewarded(rewarded: Boolean) {
        inviteRewarded = rewarded
    }

    /** Menu badge count, as (count, 0). */
    val badgeUpdate = MutableLiveData<Pair<Int, Int>>()

    /** Signing out drops the account's course data. */
    fun onLogout() {
        courses.clear()
        courseDetails = emptyList()
        targetCourseId = ""
        coursePosition = 0
    }

    /**
     * After a sign-in: the previous account's data goes and the course list loads again; until it
     * is in, the state says loading (the home, opened at once, would take the last success for it).
     */
    fun reset() {
        onLogout()
        if (ready) {
            loadState.value = 0 to 1
            getCourseList()
        }
    }

    fun progressLiveData(): LiveData<Pair<Int, Int>> = progressData

    /** The same states as progressLiveData, read by the course home. */
    val courseState: LiveData<Pair<Int, Int>> get() = progressData

    /** Loading again (retry on the course home) asks for the course list anew. */
    fun setLoading(loading: Boolean) {
        if (loading) getCourseList()
    }

    /** Selects a course and loads its chapters; the load state tells the launcher's overlay when they are in. */
    fun selectCourse(courseId: String, state: String, refresh: Boolean) {
        selectedCourseId = courseId
        selectedCourseState = state
        if (refresh) courseLinks = null
        // CourseCallback stores the chapters behind an empty header item (the chapter list's
        // first row) and loads the course's lessons.
        doRequest(ApiClients.api.getLinkList(courseId, state, 1, 20), CourseCallback(refresh, this, courseId),
            CourseErrorCallback(refresh, this))
    }

    fun setConnectEnabled(enabled: Boolean) {
        connectEnabled = enabled
    }

    /** After a sign-in the course list is loaded again for the new account. */
    fun refreshConnect() {
        if (ready) getCourseList()
    }

    fun setReady(isReady: Boolean) {
        ready = isReady
        if (isReady) getCourseList()
    }

    fun updateCourseTotalPages(pages: Int) {
        courseTotalPages = pages
    }

    fun updateLinkTotalPages(pages: Int) {
        linkTotalPages = pages
    }

    fun getCourseList() {
        doRequest(ApiClients.api.getCourseList(1, 20), CourseListCallback(true, this), { _, _, _ ->
            loadState.postValue(-2 to 1)
        })
    }

    var currentSongId: String? = null
    var currentSpeedId: String? = null

    /**
     * Loads the lessons (course details) of a course, song link or link child; act names the page
     * that asks ("home", "course", "link").
     */
    fun requestLinkInfo(basId: String, page: String, songId: String? = null, speedId: String? = null, act: String = "") {
        doRequest(ApiClients.api.getSongOpernDetail(basId, songId.orEmpty(), speedId.orEmpty(), "", page.toIntOrNull() ?: 1, 100), { model ->
            courseDetails = model?.datas?.list ?: emptyList()
        }, { _, _, _ -> })
    }

    fun getCourseDetails(): List<CourseDetail> = courseDetails

    fun getTargetCourseId(): String = targetCourseId

    fun setCoursePosition(position: Int) {
        coursePosition = position
    }

    fun getCoursePosition(): Int = coursePosition

    /** Loads the lessons of a song's course; done runs once they are stored, or on failure. */
    fun loadSongCourse(songId: String, done: () -> Unit) {
        detailSongId = songId
        detailPage = 1
        courseType = Type.Song
        doRequest(ApiClients.api.getSongOpernDetail("", songId, "", "", 1, 100), { model ->
            courseDetails = model?.datas?.list ?: emptyList()
            copyright = model?.datas?.copyright
            detailTotalPages = model?.datas?.total_pages ?: 1
            loadState.postValue(1 to 0)
            done()
        }, { _, _, _ ->
            courseDetails = emptyList()
            loadState.postValue(-2 to 0)
            done()
        })
    }

    /**
     * The song the learn card shows (songInfo), chosen in a song list; its lessons are loaded too,
     * so the card's perform button can jump into them.
     */
    val songInfo = MutableLiveData<SongInfoModel>()
    var learnSongId = ""
        private set

    fun setLearnSongId(songId: String) {
        learnSongId = songId
        doRequest(ApiClients.api.getSongOpernInfo(songId), { model ->
            model?.datas?.let { songInfo.postValue(it) }
        }, { _, _, _ -> })
        loadSongCourse(songId) {}
    }

    /** A song's course opens at its first lesson: no lesson is marked as the one just done. */
    fun prepareCourseJump() {
        targetCourseId = ""
        coursePosition = 0
    }

    private var detailSongId = ""
    private var detailPage = 1
    private var detailTotalPages = 1

    /** Whether the song's lessons have a further page (loaded by loadMore). */
    val hasMore: Boolean get() = detailPage < detailTotalPages

    /** Appends the next page of the song's lessons. */
    fun loadMore() {
        val page = detailPage + 1
        doRequest(ApiClients.api.getSongOpernDetail("", detailSongId, "", "", page, 100), { model ->
            detailPage = page
            courseDetails = courseDetails + (model?.datas?.list ?: emptyList())
        }, { _, _, _ -> })
    }

    /** Lessons played as one run, each next lesson checked for its audio first; nothing in the code starts such a run yet. */
    var isSequenced = false
    /** Whether a finished lesson reloads and goes on instead of leaving; nothing in the code sets it yet. */
    var canContinue = false
    /** The step (star count) reached in the current lesson, as the content screens pass it on. */
    var reachedStep = 0
        private set

    fun moveTo(step: Int) {
        reachedStep = step
    }

    /** The tab (segment) of the lesson now shown, as the content screens set it. */
    var tabName = ""
    var tabType = ""
    /** The song list filter, reset when a content screen is left by its back button. */
    var filter = ""

    enum class DownloadStatus { DOWNLOADING, COMPLETED, ERROR }

    /** Download states of lesson resources by url; the one in currentCheckResourceUrl posts the load state when done. */
    val downloadStatus = HashMap<String, DownloadStatus>()
    var currentCheckResourceUrl = ""
    val downloadStatusData = MutableLiveData<Map<String, DownloadStatus>>()

    fun refreshDownloadStatus(notify: Boolean) {
        if (notify) downloadStatusData.postValue(HashMap(downloadStatus))
    }

    fun isDownloaded(url: String): Boolean = downloadStatus[url] == DownloadStatus.COMPLETED

    /** Selects a link (chapter item) and loads its lessons; the load state tells the launcher's overlay when they are in. */
    fun selectLink(linkId: String, refresh: Boolean) {
        courseType = Type.Course
        homeLinkListItem = courseLinks?.list?.find { it.id == linkId } ?: links?.list?.find { it.id == linkId }
        if (refresh) courseDetails = emptyList()
        doRequest(ApiClients.api.getSongOpernDetail(selectedCourseId, currentSongId.orEmpty(), linkId, "", 1, 100), { model ->
            courseDetails = model?.datas?.list ?: emptyList()
            copyright = model?.datas?.copyright
            coursePosition = 0
            loadState.postValue(1 to 0)
        }, { _, _, _ ->
            loadState.postValue(-2 to 0)
        })
    }

    /** Speed/star updates of a finished lesson, as (item id, the new speeds); the list screens apply them to their items. */
    val updateSpeedModel = MutableLiveData<Pair<String, CourseSpeedModel?>>()
    var speedListener: ((Pair<String, CourseSpeedModel?>) -> Unit)? = null
        private set

    /** A listener for the speed updates; the list screens clear it when they go. */
    fun setSpeedListener(listener: ((Pair<String, CourseSpeedModel?>) -> Unit)?) {
        speedListener = listener
    }

    enum class Type { Course, Song }

    /** Whether the lessons now shown belong to a course (selectLink) or to a song (loadSongCourse). */
    var courseType = Type.Course
        private set
    /** A lesson opened for preview without access; its stars are kept here only. Nothing in the code opens one yet. */
    var isLocked = false
    var savedStar = 0
        private set

    fun saveStar(star: Int) {
        savedStar = star
    }

    /** Sends a song's star result. */
    fun recordStar(songId: String, star: Int) {
        doRequest(ApiClients.api.addSongScore(songId, star.toString()), { }, { _, _, _ -> })
    }

    /** The chapter item the lessons now shown were opened from (its animation_open turns the finish animation on). */
    var homeLinkListItem: LinkList.LinkItem? = null
        private set
    /** Copyright of the score the lessons come with (null: none to show). */
    var copyright: CopyRightInfo? = null
        private set

    fun isCopyrightShown(): Boolean = copyright != null

    /** Practice time of this session, in seconds. */
    var practiceSeconds = 0
        private set

    fun addPracticeSeconds(seconds: Int) {
        practiceSeconds += seconds
    }

    /** The result of the last song lesson played in follow mode: extra, key, finished, total, errors, missed notes. */
    var songResult: List<Int> = emptyList()

    enum class PlayMode { Course, Practice }

    /** Practice mode plays a song freely (no error count); nothing in the code switches to it yet. */
    var mode = PlayMode.Course

    /** The course card the chapter list was opened from (ListScreen's arguments). */
    var firstLevelCoursePosition = -1
    var firstLevelCourseFinishState = false
    /** "1..." when the chapter list is shown again after its course was finished; nothing sets it yet. */
    var pendingState = ""

    /** The chapter item tapped last (its animation_open turns the finish animation on). */
    fun onItemClick(item: LinkList.LinkItem) {
        homeLinkListItem = item
    }

    /** Loads the sub list (the links) of a chapter item into links. */
    fun playChapter(linkId: String, state: String, refresh: Boolean) {
        doRequest(ApiClients.api.getLinkChildrenList(linkId, selectedCourseId, state, 1, 20),
            LinkCallback(refresh, this, false, selectedCourseId), LinkErrorCallback(refresh, this))
    }

    /** The sub items of a locked chapter item, for its preview. */
    fun loadPreview(linkId: String, ready: (List<LinkList.LinkItem>) -> Unit, failed: (String, Int) -> Unit) {
        doRequest(ApiClients.api.getLinkChildrenList(linkId, selectedCourseId, "0", 1, 20),
            LinkListCallback(ready), ErrorMessageCallback(failed))
    }

    /**
     * After the chapters are loaded again, the chapter played last takes the speed update cached
     * for its course (the chapter list animates it); songId names the song lesson played, if any.
     */
    fun refreshLinkState(songId: String?) {
        val update = CourseSpeedCache.currentModel?.link ?: return
        val linkId = homeLinkListItem?.id ?: return
        courseLinks?.list?.find { it.id == linkId }?.updateSpeedModel = update
    }
}
