package renrevel.library.quamedex

// Result of QuameDexView.exportPdf.
interface PdfExportCallback {
    fun onSuccess()
    fun onFailure()
}
