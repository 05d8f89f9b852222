/*
 * Shows a QR code image from a string argument, with a close button; the companion show() packs
 * the string into the fragment arguments, and onViewCreated reads it back.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogTeacherBinding
import app.util.displayImage
import app.util.setDebouncedClickListener

class QrCodeDialog : BaseFragmentDialog() {

    var binding: DialogTeacherBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTeacherBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup if the binding was never inflated.
        val binding = binding ?: return
        // A missing argument falls back to an empty string rather than null.
        var qrCode = arguments?.getString("qrcode") ?: ""
        binding.ivQrcode.displayImage(qrCode)
        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, qrCode: String) {
            QrCodeDialog().apply {
                // Passing the value through arguments keeps it when the fragment is recreated.
                arguments = bundleOf("qrcode" to qrCode)
                show(fragmentManager, "TeacherDialog")
            }
        }
    }
}
