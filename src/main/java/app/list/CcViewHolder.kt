/*
 * Footer row for a paged list that shows a progress bar, a retry button or an error message
 * according to the current PageState, and calls the supplied callback when retry is tapped.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import data.paging.LoadStatus

class CcViewHolder private constructor(
  view: View,
  val retryVisible: Boolean,
  val onRetry: () -> Unit
) : RecyclerView.ViewHolder(view) {

  val progressBar : ProgressBar = view.findViewById(R.id.progress_bar)
  val retryButton : Button = view.findViewById<Button>(R.id.retry_button) .apply {
    setOnClickListener {
      this@CcViewHolder.onRetry()
    }
  }
  val errorMessage : TextView = view.findViewById(R.id.error_msg)

  fun bind(state: PageState?) {
    // With retry enabled, a page-2 load whose state size is zero or less hides the whole row.
    if (retryVisible && state != null && state.status == LoadStatus.LOADING && state.page == 2 && state.size <= 0) {
      progressBar.visibility = View.GONE
      retryButton.visibility = View.GONE
      errorMessage.visibility = View.GONE
    } else {
      progressBar.visibility = (state?.status == LoadStatus.LOADING).visibilityOf()
      retryButton.visibility = (state?.status == LoadStatus.ERROR).visibilityOf()
      // The message shows only for errors with non-blank text; a null state hides all three views.
      errorMessage.visibility = (state?.status == LoadStatus.ERROR && state.msg?.isNotBlank() ?: false).visibilityOf()
      errorMessage.text = state?.msg
    }
  }

  companion object {
    fun create(parent: ViewGroup, retryVisible: Boolean, retryCallback: () -> Unit): CcViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.cc_item_list_extra, parent, false)
      return CcViewHolder(view, retryVisible, retryCallback)
    }

    /**
     * False maps to GONE rather than INVISIBLE, so hidden views take no space.
     */
    fun Boolean.visibilityOf(): Int = if (this) View.VISIBLE else View.GONE
  }
}
