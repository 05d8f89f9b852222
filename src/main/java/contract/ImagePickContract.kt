/*
 * Picks one image (PersonalScreen's avatar): on Android 13+ through the system photo picker, before
 * that through any app that offers content of the input's type. The result is the image's Uri, or
 * null when nothing was picked.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

class ImagePickInput(val mimeType: String = "image/*")

class ImagePickContract : androidx.activity.result.contract.ActivityResultContract<ImagePickInput, Uri?>() {
    override fun createIntent(context: Context, input: ImagePickInput): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).setType(input.mimeType)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mimeType)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
