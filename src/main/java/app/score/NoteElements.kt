/*
 * Keeps each element's colour in the NoteEditor's elementVoices map and mirrors it onto prop item
 * voices for the element id and its belongNote id. Single changes go through setElement.
 * clearElements drops every entry, or only those in chosen measures, using the measure that
 * parseElementId reads from the id. restoreElements replays the map. Tie, rest and harmony values
 * live in prop fields, and storeTieAndRest and storeHarmony push them to named items. Added-note
 * specs are drawn as text tagged "addNote_…" on their item's background group, and applyAddNote
 * removes them by that prefix.
 */
package app.score

import app.score.Editor as NoteEditor
import app.score.ElemIdInfo as DirParams
import common.log.Log2
import draw.graphics.Element
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2

// 15 rows, each labelling the 12 chromatic steps
val elementLayouts: List<List<String>> = listOf(
    listOf("n1", " 2", "n2", " 3", " 4", "n4", " 5", "n5", " 6", "n6", " 7", " 1"),
    listOf("n1", " 2", "n2", " 3", "n3", " 4", " 5", "n5", " 6", "n6", " 7", " 1"),
    listOf(" 1", " 2", "n2", " 3", "n3", " 4", " 5", "n5", " 6", "n6", " 7", "n7"),
    listOf(" 1", " 2", "n2", " 3", "n3", " 4", "b5", " 5", " 6", "n6", " 7", "n7"),
    listOf(" 1", "b2", " 2", " 3", "n3", " 4", "b5", " 5", " 6", "n6", " 7", "n7"),
    listOf(" 1", "b2", " 2", " 3", "n3", " 4", "b5", " 5", "b6", " 6", " 7", "n7"),
    listOf(" 1", "b2", " 2", "b3", " 3", " 4", "b5", " 5", "b6", " 6", " 7", "n7"),
    listOf(" 1", "#1", " 2", "b3", " 3", " 4", "#4", " 5", "b6", " 6", "b7", " 7"),
    listOf(" 1", "#1", " 2", "#2", " 3", "n4", " 4", " 5", "#5", " 6", "#6", " 7"),
    listOf("n1", " 1", " 2", "#2", " 3", "n4", " 4", " 5", "#5", " 6", "#6", " 7"),
    listOf("n1", " 1", " 2", "#2", " 3", "n4", " 4", "n5", " 5", " 6", "#6", " 7"),
    listOf("n1", " 1", "n2", " 2", " 3", "n4", " 4", "n5", " 5", " 6", "#6", " 7"),
    listOf("n1", " 1", "n2", " 2", " 3", "n4", " 4", "n5", " 5", "n6", " 6", " 7"),
    listOf("n1", " 1", "n2", " 2", "n3", " 3", " 4", "n5", " 5", "n6", " 6", " 7"),
    listOf(" 7", " 1", "n2", " 2", "n3", " 3", " 4", "n5", " 5", "n6", " 6", "n7")
)

/**
 * Applies one colour to every id, or removes the colour when color is null. Only a removal also
 * re-pushes the tie and rest values and resets blackKeyId to the settings' default voice.
 */
fun NoteEditor.applyElements(elemIds: List<String>, color: Int?) {
    for (id in elemIds) setElement(id, color)
    if (color == null) {
        storeTieAndRest()
        prop.setItemVoice("blackKeyId", prop.settings.defaultVoice())
    }
}

/**
 * Extract (mm, index, subIndex) from elemId.
 * mm is only present when the fourth part is neither "acc" nor an "i" index.
 */
fun parseElementId(id: String): DirParams? {
    val parts = id.split("_")
    var mm = 0
    var ielem: Int
    // With four or more parts and a plain fourth part, as in "n_5_3_x", mm is 5 and the index is
    // 3. With "n_3_acc" or "n_5_3_i1", mm stays 0 and the index comes from parts[1].
    if (parts.size > 3 && parts[3] != "acc" && !parts[3].startsWith("i")) {
        mm = parts[1].toInt()
        ielem = 2
    } else ielem = 1
    // An id with no underscore has only one part, so there is no index and null is returned
    // without logging.
    if (ielem >= parts.size) return null
    val numStr = parts[ielem]
    val numNullable = numStr.toIntOrNull()
    if (numNullable == null) {
        Log2.instance().e("melnefen", "wrong elemId: $id")
        return null
    }
    val lastPart = parts.last()
    var subIndex: Int? = null
    // subIndex is read only from a last part starting with "i", so "n_5_3_i1" yields 1. A
    // non-numeric tail leaves it null.
    if (lastPart.startsWith("i")) {
        subIndex = lastPart.substring(1).toIntOrNull()
    }
    return DirParams(mm, numNullable, subIndex)
}

/**
 * The "addNote_" prefix matches the tag that addNoteShapes puts on the text it draws, so these
 * calls remove what it added.
 */
fun NoteEditor.applyAddNote(itemId: String?) {
    if (itemId == null) {
        prop.clearByPrefix("addNote_")
        specs.clear()
    } else {
        prop.removeItem("addNote_$itemId")
        specs.removeAll { s: NoteEditor.ElementSpec -> s.id == itemId }
    }
}

fun NoteEditor.clearElements(excludeMeas: List<Int>? = null) {
    // Entries whose measure is not excluded are copied into newVoices and the rest are dropped, so
    // with no list the map ends empty.
    val newVoices = LinkedHashMap<String, Int>()
    for ((elemId, voice) in elementVoices) {
        if (excludeMeas != null) {
            val parsed = parseElementId(elemId)
            // An id that fails to parse gets measure -1 and is kept unless -1 is in the list.
            val mm = if (parsed != null) parsed.mm else -1
            if (!excludeMeas.contains(mm)) {
                newVoices[elemId] = voice
                continue
            }
            // Here only the element's own voice is cleared, while the full clear below also clears
            // its belongNote and stem ids.
            prop.setItemVoice(elemId, null)
        } else {
            prop.setItemVoice(elemId, null)
            prop.setItemVoice(elemId.belongNoteId(), null)
            prop.setItemVoice(elemId.stemId(), null)
        }
    }
    elementVoices = newVoices
    // Harmony state is reset only once no coloured element remains.
    if (elementVoices.isEmpty()) clearHarmonyState()
}

fun NoteEditor.setElement(elemId: String, color: Int?) {
    var changed: Boolean
    // A removal clears the prop voices even if the id was not stored. changed stays false, so the
    // block below does not run.
    if (color == null) {
        changed = false
        if (elementVoices.containsKey(elemId)) {
            elementVoices.remove(elemId)
        }
        prop.setItemVoice(elemId, null)
        prop.setItemVoice(elemId.belongNoteId(), null)
    } else {
        val voice = elementVoices[elemId]
        changed = false
        // Setting the colour that is already stored leaves both the map and prop untouched.
        if (voice != color) {
            elementVoices[elemId] = color
            changed = true
        }
    }
    if (changed) {
        prop.setItemVoice(elemId, color)
        prop.setItemVoice(elemId.belongNoteId(), color)
    }
}

/**
 * The value goes into prop first because storeTieAndRest reads these prop fields back.
 */
fun NoteEditor.setTieEnd(value: Int?) {
    prop.pageScale = value
    storeTieAndRest()
}

fun NoteEditor.setRestNote(value: Int?) {
    prop.repeatCount = value
    storeTieAndRest()
}

/**
 * storeHarmony reads isAutoFinger, so the flag must be stored before it runs.
 */
fun NoteEditor.setHarmony(`val`: Boolean) {
    prop.isAutoFinger = `val`
    storeHarmony()
}

/**
 * Draws a spec's note symbol and optional second label onto the first element of the spec's item
 * group. Nothing is drawn when that group is missing, empty or not a ShapeGroup.
 */
fun NoteEditor.addNoteShapes(spec: NoteEditor.ElementSpec) {
    var bg: Element? = null
    val expected = prop.itemGroups
    val elems = expected[spec.id]
    if (elems != null) {
        val it: Iterator<Element> = elems.iterator()
        if (it.hasNext()) bg = it.next()
    }
    if (bg == null || bg !is ShapeGroup) return
    // A suffix, when present, replaces the id in the tag, so suffix "7" gives "addNote_7".
    val grpId = "addNote_" + if (spec.suffix != null) spec.suffix else spec.id
    val tags = listOf(grpId)
    // Only a background on a non-negative layer is marked dirty.
    if (bg.layer >= 0) prop.markDirty(bg)
    val noteType: NoteType
    // noteType 1 and 2 map directly, and any other value, such as 0 or 3, draws Note_4.
    when (spec.noteType) {
        1 -> noteType = NoteType.Note_1
        2 -> noteType = NoteType.Note_2
        else -> noteType = NoteType.Note_4
    }

    val text: Element = TextElement2(
        noteType.text(), spec.x, spec.y, prop.lineHeight * 2
    )
    text.color = spec.color
    prop.addItem(text, bg, tags)
    // The second label sits one lineHeight left of the note at the same y and shares its tag, so
    // both are removed together.
    if (spec.secondId != null) {
        val text2: Element = TextElement2(
            spec.secondId, spec.x - prop.lineHeight, spec.y, prop.lineHeight * 2
        )
        text2.color = spec.color
        prop.addItem(text2, bg, tags)
    }
}

fun NoteEditor.addAllNoteShapes() {
    for (spec in specs) addNoteShapes(spec)
}

fun NoteEditor.storeHarmony() {
    prop.setItemVisible("harmony", prop.isAutoFinger)
}

/**
 * Only element and belongNote voices are replayed here, not stem voices.
 */
fun NoteEditor.restoreElements() {
    for ((elemId, color) in elementVoices) {
        prop.setItemVoice(elemId, color)
        prop.setItemVoice(elemId.belongNoteId(), color)
    }
    if (elementVoices.isEmpty()) clearHarmonyState()
    storeHarmony()
}

/**
 * Runs after tie, rest or removal changes so that both items mirror the current prop fields.
 */
fun NoteEditor.storeTieAndRest() {
    prop.setItemVoice("tieEndId", prop.pageScale)
    prop.setItemVoice("restNoteId", prop.repeatCount)
}
