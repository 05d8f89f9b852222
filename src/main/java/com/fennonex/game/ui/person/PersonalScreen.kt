/*
 * Shows the signed-in user's profile and lets the user change the avatar and nickname, open the
 * VIP page or cancel the account. The view model's userInfo observer drives bindUserInfo, which
 * fills the avatar, VIP styling, account label and id, and stores the nickname that the edit field
 * and confirm button compare against. An avatar click passes through permission checks. On API 33+
 * it uses the image-pick contract, and on older APIs it uses PhotoPicker with request code 1. The
 * chosen image then goes to CropImage, and the crop result returns through onActivityResult, where
 * the file is previewed and uploaded.
 */
package com.fennonex.game.ui.person

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.FileProvider

import game.ui.base.BaseScreen

import capture.CaptureStrategy

import com.fennonex.game.R
import com.fennonex.game.model.GameUserInfo
import com.theartofdev.edmodo.cropper.CropImage
import com.umeng.analytics.MobclickAgent

import contract.ImagePickContract
import contract.ImagePickInput

import app.ui.binding.PersonalScreenBinding

import app.dialog2.CancelAccountDialog
import app.dialog2.PermissionDialog

import java.io.File

import picker.MimeType
import picker.PhotoPicker

import app.util.CacheFileHelper
import app.util.EventHelper
import util.PickerImageEngine
import app.util.UserPrefs
import util.displayImage
import util.gone
import util.loadImage
import util.setOnDebouncedClickListener
import util.setVisible
import util.showToast
import util.visibleToast

class PersonalScreen : BaseScreen<PersonalScreenBinding>() {
    /**
     * False keeps inputType at TYPE_NULL and hides the confirm button. Only the edit icon's first
     * tap sets it to true.
     */
    private var editingName = false

    /**
     * Holds the last nickname from userInfo. The confirm button is dimmed to 0.6 while the field
     * still equals it, and no update is sent for it.
     */
    private var nickname = ""

    /**
     * Set in onViewCreated. toFileUri builds the FileProvider authority from it, so that extension
     * must not run before onViewCreated.
     */
    private var appPackageName = ""

    override fun createBinding(inflater: LayoutInflater): PersonalScreenBinding =
        PersonalScreenBinding.inflate(inflater)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. Only the API 33+ branch launches it.
     */
    private val imagePickerLauncher = registerForActivityResult(ImagePickContract()) { uri ->
        onImagePicked(uri)
    }

    /**
     * Wraps a picker file in a content Uri under the authority "<package>.fileprovider", which
     * must match a provider the app declares.
     */
    private fun File.toFileUri(): Uri {
        return FileProvider.getUriForFile(
            requireContext(), "$appPackageName.fileprovider", this
        )
    }

    /**
     * A null Uri, as from a cancelled pick, starts nothing.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            CropImage.activity(uri).setFixAspectRatio(true).start(requireContext(), this)
        }
    }

    private fun PersonalScreenBinding.bindUserInfo(info: GameUserInfo?) {
        // A missing info or photo passes an empty string, so the default drawable is shown.
        cover.loadImage(info?.userPhoto ?: "", R.drawable.game_vector_invite_member_default)
        nickname = info?.nickname ?: ""

        editName.setText(nickname)

        // Only the exact string "1" counts as VIP. Null info or any other value takes the non-VIP
        // branch.
        val isVip = info?.isVip == "1"
        if (isVip) {
            bgLeft.setImageResource(R.drawable.game_bg_personal_bg_left_vip)
            vipPanelTag.setImageResource(R.drawable.game_ic_personal_panel_tag)
            ivVipCorner.setImageResource(R.drawable.game_ic_personal_vip_corner)
            btnOpenVip.gone()
            vipInfo.visibleToast()
            vipInfoBg.visibleToast()
            cover.borderColor = Color.parseColor("#FDE6B2")
            // A null vipDate leaves the label ending in an empty date.
            vipInfo.text = "高级会员有效期 —— ${info?.vipDate ?: ""}"
        } else {
            bgLeft.setImageResource(R.drawable.game_bg_personal_bg_left)
            vipPanelTag.setImageResource(R.drawable.game_ic_personal_panel_vip_tag)
            ivVipCorner.setImageResource(R.drawable.game_ic_personal_vip_corner_off)
            btnOpenVip.setVisible(true)
            cover.borderColor = Color.parseColor("#DDDDDE")
            vipInfo.gone()
            vipInfoBg.gone()
        }

        // The first non-empty account name wins: phone, then the third-party nicknames, then e-mail.
        with(tvAccount) {
            when {
                !info?.userPhone.isNullOrEmpty() -> {
                    text = info?.userPhone
                }

                !info?.thirdPartyWbnickname.isNullOrEmpty() -> {
                    text = info?.thirdPartyWbnickname
                }

                !info?.thirdPartyQqnickname.isNullOrEmpty() -> {
                    text = info?.thirdPartyQqnickname
                }

                !info?.thirdPartyWxnickname.isNullOrEmpty() -> {
                    text = info?.thirdPartyWxnickname
                }

                !info?.email.isNullOrEmpty() -> {
                    text = info?.email
                }

                else -> text = ""
            }
        }

        // An absent uid clears the id label instead of keeping the previous value.
        tvId.text = info?.uid ?: ""
    }

    /**
     * Receives the PhotoPicker result on pre-33 devices and the crop screen's result on all
     * devices.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1: photo picker result, 203: crop result
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uris = PhotoPicker.getPaths(data)
            // An empty path list means nothing is cropped. Only the first path is used, matching
            // maxSelectable(1).
            if (uris.size > 0) {
                CropImage.activity(File(uris[0]).toFileUri())
                    .setFixAspectRatio(true)
                    .start(requireContext(), this)
            }
        } else if (requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A null path shows a toast and skips both the preview and the upload.
                    val path = CacheFileHelper.getPathFromUri(requireContext(), result.getUri())
                    if (path != null) {
                        // The preview is drawn from the local file right away, without waiting for
                        // uploadPhoto.
                        binding?.cover?.displayImage(path)
                        userViewModel.uploadFace(File(path))
                    } else {
                        "获取文件失败".showToast()
                    }
                }

                // crop error
                204 -> {
                    result.getError()
                    "裁剪图片失败".showToast()
                }
            }
        }
    }

    /**
     * TYPE_NULL blocks keyboard input, so the field can only be typed in while editingName is
     * true.
     */
    private fun updateEditState() {
        binding?.apply {
            if (editingName) {
                editNameOption.setImageResource(R.drawable.game_vector_personal_name_clear)
                editName.inputType = InputType.TYPE_CLASS_TEXT
                confirmButton.visibleToast()
            } else {
                editNameOption.setImageResource(R.drawable.game_vector_personal_name_edit)
                editName.inputType = InputType.TYPE_NULL
                confirmButton.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before any click handler can reach toFileUri.
        appPackageName = requireContext().packageName

        // With no binding, no listeners or observer are attached.
        val b = binding ?: return

        b.title.setOnDebouncedClickListener { goBack() }

        updateEditState()

        // Shows any nickname already held when the view is recreated. The observer overwrites it
        // when userInfo emits.
        b.editName.setText(nickname)

        // The first tap enables editing and puts the cursor after the current nickname. Because
        // editingName stays true, later taps clear the field.
        b.editNameOption.setOnDebouncedClickListener {
            if (!editingName) {
                editingName = true
                updateEditState()
                b.editName.requestFocus()
                b.editName.setSelection(nickname.length)
            } else {
                b.editName.setText("")
            }
        }

        // Hides the edit/clear icon while the field is empty and dims the confirm button when the
        // text equals the saved nickname. For example, with "Tom" saved, the text "Tom" gives
        // alpha 0.6 and "Tom1" gives 1.
        b.editName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                b.editNameOption.setVisible(text.isNotEmpty())
                b.confirmButton.alpha = if (text == nickname) 0.6f else 1f
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        b.vTxtCancelAccount.setOnDebouncedClickListener {
            CancelAccountDialog.showCancelDialog(
                requireActivity()
            ) {
                // The screen closes first. Then the "0" login state is broadcast, the stored
                // account and temporary flags are cleared, userInfo is posted null so observers
                // bind the empty state, and courses reload.
                goBack()
                EventHelper.notifyLoginStateChange("0")
                UserPrefs.userAccount = null
                UserPrefs.resetTempFlags()
                userViewModel.userInfo.postValue(null)
                courseViewModel.reset()
            }
        }

        b.cover.setOnDebouncedClickListener {
            // API 33+ needs only READ_MEDIA_IMAGES. Older APIs ask for storage and then camera in
            // a nested chain, so the picker opens only when both are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionDialog.ensurePermissionInFragment(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) { imagePickerLauncher.launch(ImagePickInput()) }
            } else {
                PermissionDialog.ensurePermissionInFragment(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) {
                    PermissionDialog.ensurePermissionInFragment(
                        this,
                        Manifest.permission.CAMERA
                    ) {
                        val appContext = requireContext().applicationContext
                        // Picks one image at a time, shown in a 3-column grid at half-scale
                        // thumbnails. Its capture authority is the same "<package>.fileprovider"
                        // that toFileUri uses.
                        PhotoPicker.from(this)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .maxSelectable(1)
                            .gridExpectedSize(3)
                            .showPreview(true)
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    "${appContext.applicationInfo.packageName}.fileprovider"
                                )
                            )
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(.5f)
                            .autoHideToolbarOnSingleTap(true)
                            .imageEngine(PickerImageEngine())
                            .forResult(1)
                    }
                }
            }
        }

        b.confirmButton.setOnDebouncedClickListener {
            val s = b.editName.text.toString()
            // Empty input shows a toast, and unchanged input does nothing. Otherwise the new name
            // is sent and the screen closes in the update's callback.
            if (s.isNotEmpty()) {
                if (s != nickname) {
                    userViewModel.updateNickname(s) {
                        goBack()
                    }
                }
            } else {
                "昵称不能未空".showToast()
            }
        }

        b.btnOpenVip.setOnDebouncedClickListener {
            openVipPage()
        }

        // Opens the same page as btnOpenVip but also logs an analytics event. This view is shown
        // only for VIP users.
        b.vipInfoBg.setOnDebouncedClickListener {
            MobclickAgent.onEvent(context, "OnPersonalPageVipBtnClick")
            openVipPage()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view rebinds from the current value.
        userViewModel.userInfo.observe(viewLifecycleOwner) { info ->
            b.bindUserInfo(info)
        }
    }

    companion object
}
