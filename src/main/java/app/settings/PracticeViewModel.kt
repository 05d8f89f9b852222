/*
 * The observable state of the waterfall settings page, bound by its layout.
 */
package app.settings

import androidx.databinding.BaseObservable

class PracticeViewModel : BaseObservable()
