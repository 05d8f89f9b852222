/*
 * Exposes the note-scale, title-scale and auto-scale settings to this module only; each call
 * passes its Context straight to QuameDex and returns the result unchanged, with no caching or
 * checks here.
 */
package renrevel.library.quamedex

import android.content.Context

/**
 * Forwards the score scale settings to [QuameDex]'s volume settings: note scale = headset (media)
 * volume, title scale = MIDI keyboard volume, auto scale = a wired headset is plugged in.
 */
internal object SettingsAccessor {
    fun getNoteScale(context: Context): Float {
        return QuameDex.getHeadsetVolume(context)
    }

    fun setNoteScale(context: Context, value: Float) {
        QuameDex.setHeadsetVolume(context, value)
    }

    fun getTitleScale(context: Context): Float {
        return QuameDex.getMidiKeyboardVolume(context)
    }

    fun setTitleScale(context: Context, value: Float) {
        QuameDex.setMidiKeyboardVolume(context, value)
    }

    fun isAutoScale(context: Context): Boolean {
        return QuameDex.checkHeadset(context)
    }
}
