package app.files

import java.io.File

// Text before the last '.', or the whole name when the name has no '.'
fun File.nameWithoutExtension(): String
    = name.substringBeforeLast('.')
