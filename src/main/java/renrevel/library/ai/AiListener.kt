package renrevel.library.ai

// Keys the judge hears pressed or released, with the hand they belong to.
interface AiListener {
    fun onNote(notes: IntArray, press: Boolean, isLeftHand: Boolean)
}
