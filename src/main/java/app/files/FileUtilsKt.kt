package app.files

import java.io.File

// Text after the last '.', or an empty string when the name has no '.'
fun File.nameWithoutExtension(): String
    = name.substringAfterLast('.', "")
