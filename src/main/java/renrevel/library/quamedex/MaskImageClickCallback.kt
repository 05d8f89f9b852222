package renrevel.library.quamedex

// Tap on the mask over the locked part of a trial score (QuameDexView.setMaskImageClickCallback).
fun interface MaskImageClickCallback {
    fun onClick()
}
