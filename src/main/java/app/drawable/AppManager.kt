/*
 * Holds process-wide app setup in one lazily created singleton. init stores the application,
 * context and flags. It then sets up toasts, vector resources and the default pull-to-refresh
 * header, and starts the music and AI-connector managers. The view model is built from the stored
 * application on first access, so init must run before viewModel is read.
 */
package app.drawable

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ladder.LocalAiConnectorManager
import app.ladder.LocalMusicManager
import app.ladder.ui.ToastUtils
import app.viewmodel.AppViewModel
import app.util.ImageEngine
import com.fennonex.ladder_module.widget.CcSmartRefreshHeaderLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AppManager private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lazy means the first caller on any thread creates the single instance, and
         * every later access returns that same object.
         */
        val instance: AppManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppManager() }

        @JvmStatic
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            // Makes the refresh layout's primary colour transparent before the custom header view
            // is handed back to SmartRefreshLayout.
            layout.setPrimaryColorsId(R.color.transparent)
            return CcSmartRefreshHeaderLayout(context)
        }
    }

    var listener: ImageEngine? = null
    private var application: Application? = null
    var context: Context? = null
        private set
    var debugMode: Boolean? = false
        private set
    private var enabled: Boolean? = true
    var appType: Environment = Environment.CcGangQin
        private set
    var logEnabled: Boolean? = false
        private set
    /**
     * Built once, using a fresh ViewModelStore that no activity owns, so the model lives as long
     * as this manager. Reading it before init throws, because application is still null.
     */
    val viewModel: AppViewModel by lazy {
        ViewModelProvider(
            ViewModelStore(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(application!!)
        )
            .get(AppViewModel::class.java)
    }


    fun init(
        appApplication: Application, context: Context?, debugMode: Boolean?, appType: Environment,
        logEnabled: Boolean
    ): AppManager {
        this.application = appApplication
        this.context = context
        this.debugMode = debugMode
        this.appType = appType
        this.logEnabled = logEnabled
        ToastUtils.currentToast = Toast(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Registers a global creator, so every SmartRefreshLayout without its own header gets the
        // one from createRefreshHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context1, layout -> createRefreshHeader(context1, layout) }
        LocalMusicManager.getInstance().initQuameDex()
        LocalAiConnectorManager.registerListener()

        // Returns the shared singleton, so callers can chain on the result.
        return instance
    }

}
