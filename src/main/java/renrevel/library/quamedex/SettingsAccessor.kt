/*
 * Exposes the note-scale, title-scale and auto-scale settings to this module only; each call
 * passes its Context straight to QuameDex and returns the result unchanged, with no caching or
 * checks here.
 */
package renrevel.library.quamedex

import android.content.Context

/**
 * Forwards the score scale settings to [QuameDex].
 */
internal object SettingsAccessor {
    fun getNoteScale(context: Context): Float {
        return QuameDex.getNoteScale(context)
    }

    fun setNoteScale(context: Context, value: Float) {
        QuameDex.setNoteScale(context, value)
    }

    fun getTitleScale(context: Context): Float {
        return QuameDex.getTitleScale(context)
    }

    fun setTitleScale(context: Context, value: Float) {
        QuameDex.setTitleScale(context, value)
    }

    fun isAutoScale(context: Context): Boolean {
        return QuameDex.isAutoScale(context)
    }
}
