/*
 * The launcher activity. On the first start it asks for consent with ProtocolDialog (disagreeing
 * ends the app inside the dialog); once the user has agreed, and on every later start, it runs the
 * SDK set-up, opens the game through GameSdk.launch and finishes.
 */
package com.fennonex.easypiano

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.quamedex.GameSdk
import app.util.UserPrefs

class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserPrefs.agreeProtocol) {
            start()
        } else if (savedInstanceState == null) {
            ProtocolDialog.show(supportFragmentManager, agreed)
        }
    }

    /** Run by the consent dialog's agree; a dialog the framework recreated reads it from here. */
    val agreed = {
        UserPrefs.agreeProtocol = true
        start()
    }

    private fun start() {
        (application as EasyPianoApp).initSdk()
        GameSdk.launch(this)
        finish()
    }
}
