/*
 * The app-wide state AppManager shares between the ladder screens: the settings and action
 * events, the sheet picked in a selection list, pay and collection changes, the player state and
 * the piano connection state.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.LearningEvent
import app.events.SettingEvent
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import renrevel.library.quamedex.PlayerState

class AppViewModel(application: Application) : AndroidViewModel(application) {
    /** Setting changes (key and value) from the settings panel and the practice choosers. */
    val settingEvents = MutableLiveData<SettingEvent.Change?>()

    /** Requests from the settings panel to other screens (the middle-C check). */
    val navigationEvents = MutableLiveData<SettingEvent.OpenCCenter?>()

    /** The sheet picked in one of the selection lists. */
    val liveData = MutableLiveData<LearningEvent.Change>()

    val payStatus = MutableLiveData<Boolean>()
    val collectChanged = MutableLiveData<Boolean>()
    val playStateLiveData = MutableLiveData<PlayerState>()
    private val connectTypeStatus = MutableLiveData<CcLadderPracticeBean.ConnectTypeStatusBean>()

    fun getConnectTypeStatus(): MutableLiveData<CcLadderPracticeBean.ConnectTypeStatusBean> = connectTypeStatus
}

/**
 * Observes with the owner's lifecycle and hands each event set after it began observing to onEvent
 * once; the event already set (another screen's) is not handed on again.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: (T?) -> Unit) {
    var stale = value
    observe(owner) {
        if (it !== stale) onEvent(it)
        stale = null
    }
}
