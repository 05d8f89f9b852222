/*
 * Turns bracket-annotated lyric text into a list of ChordLyric values and exposes that list to
 * observers through LiveData. A detail request launches a coroutine in viewModelScope, splits the
 * embedded Chinese sample text into lines, parses each line and posts the result. Parsing removes
 * every bracketed chord from the text and records the chord name with the lyric-character offset
 * where it appeared. Observers see an empty list until the first request finishes.
 */
package app.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Logger
import kotlinx.coroutines.launch

class FunnyViewModel : ViewModel() {

    /**
     * Starts as an empty list, so an observer that attaches before any request gets no lines
     * rather than null.
     */
    private val chordLyrics = MutableLiveData<List<ChordLyric>>(listOf())

    /**
     * Returns the mutable holder itself, so callers can post values into it as well as observe it.
     */
    fun getChordLyrics(): MutableLiveData<List<ChordLyric>> {
        return chordLyrics
    }

    /**
     * Always parses the fixed lyricText sample, and each call replaces the whole posted list;
     * postValue is used because it may be called from any thread.
     */
    fun requestFunnySingDetail(id: String) {
        viewModelScope.launch {
            val detail = parseLyricLines(lyricText)
            chordLyrics.postValue(detail)
        }
    }

    fun parseChordLine(line: String): ChordLyric {
        /*
        Input: "你说[Am]：[G]他们必须[F]被处死"
        Output: ChordLyric(lyric="你说：他们必须被处死", chords=[Chord("Am", 2), Chord("G", 3), Chord("F", 7)])
        */
        val trimmedLine = line.trim()
        Logger.debug("string2ChordLyric " + trimmedLine)
        val lyricBuilder = StringBuilder()
        val currentChord = StringBuilder()
        val chords = mutableListOf<Chord>()

        // index walks the raw trimmed line, while charIndex counts only lyric characters kept, so
        // chord positions refer to the cleaned lyric string.
        var index = 0
        var charIndex = 0
        var inChord = false
        while (index < trimmedLine.length) {
            val char = trimmedLine[index]
            when {
                // An unmatched '[' keeps inChord set to the end of the line, so everything after
                // it is collected as a chord name and never reaches the lyric.
                char == '[' -> {
                    inChord = true
                }
                char == ']' -> {
                    val chordName = currentChord.toString()
                    // Names not listed in Chord.chordTypes are dropped, but the bracketed text
                    // still stays out of the lyric. For example, "那就[Dm]忘了吧" gives Chord("Dm", 2)
                    // because two lyric characters were counted before ']'.
                    if (chordName in Chord.getAllTypes()) {
                        chords.add(Chord(chordName, charIndex))
                    }
                    currentChord.clear()
                    inChord = false
                }
                // Characters between brackets are buffered and never counted toward charIndex.
                inChord -> {
                    currentChord.append(char)
                }
                else -> {
                    lyricBuilder.append(char)
                    // Chord offsets count UTF-16 chars, which matches the Kotlin string index of
                    // the character that follows the chord.
                    charIndex++
                }
            }
            index++
        }

        return ChordLyric(
            lyricBuilder.toString(),
            chords
        )
    }

    private fun parseLyricLines(lyricText: String): List<ChordLyric> {
        // 过滤空行和空白行
        var lines =
            lyricText.split('\n').toList().filter { it.isNotEmpty() && !it.isBlank() }
        // Each remaining line is parsed on its own, so chord offsets restart at zero on every
        // line; a line made only of chords yields an empty lyric with its chords.
        return lines.map { line -> parseChordLine(line) }
    }

    // 中文歌词填谱示例
    private val lyricText = "那就[Dm]忘了吧忘了吧\n忘就忘了吧忘了吧\n肉麻[Em]容易尴尬\n那就[Dm]放下吧放下吧\n放不放得下放得下\n继续[Em]走马观花\n总有[Am]上不上下不下\n气氛真不真假不假\n图个[Em]附庸风雅\n那就[Dm]再见吧再见吧\n再也不见吧不见啦\n承诺[Em]人间蒸发\n安慰都是废[C]话\n算了[F]吧\n雨再大也不[C]过打[G]湿头[Am]发\n无碍无伤大[G]雅\n心好[F]大\n没想[Em]法\n没牵挂\n如果[Am]天都黑了\n夜都深了\n"

    // 英文歌词填谱示例
    private val sampleLyric = "有些地方的节奏型需要灵活转换，大家自己试一遍\n" +
            "[Em]I&amp;'ll smile I know what it\n" +
            "takes to\n" +
            "[C]fool this town I&amp;'ll do it\n" +
            "&amp;'til the\n" +
            "[G]sun goes down and all through the\n" +
            "night time\n" +
            "[Bm] oh yeah\n" +
            "[Em]oh yeah I&amp;'ll tell you what\n" +
            "you\n" +
            "[C]wanna hear Leave my sunglasses\n" +
            "on while I\n" +
            "[G]shed a tear It&amp;'s never the\n" +
            "right time\n" +
            "[Bm] yeah yeah\n" +
            "[C]I put my [D]armor on [Bm]show you\n" +
            "how strong\n" +
            "[Em]I am\n" +
            "[C] I put my [D]armor on\n" +
            "[Bm]I&amp;'ll show you that\n" +
            "[C]I am yeah yeah\n" +
            "[Em]I&amp;'m unstoppable\n" +
            "[C] I&amp;'m a Porsche with no\n" +
            "brakes\n" +
            "[G] I&amp;'m invincible\n" +
            "[B] Yeah I win every single\n" +
            "[Em]game I&amp;'m so powerful\n" +
            "[C] I don&amp;'t need batteries to\n" +
            "[G]play I&amp;'m so confident\n" +
            "[B]I&amp;'m unstoppable today\n" +
            "[Em] unstoppable today\n" +
            "[C] unstoppable today\n" +
            "[G] unstoppable today\n" +
            "[B] I&amp;'m unstoppable today\n" +
            "[Em]Break down only alone I will\n" +
            "[C]cry out loud You&amp;'ll never\n" +
            "see what&amp;'s\n" +
            "[G]hiding out Hiding out deep down\n" +
            "[Bm]yeah yeah\n" +
            "[Em]I know I&amp;'ve heard that to\n" +
            "let your\n" +
            "[C]feelings showIs the only way to\n" +
            "make\n" +
            "[G]friendships grow But I&amp;'m\n" +
            "too afraid now\n" +
            "[Bm]yeah yeah\n" +
            "[C]I put my [D]armor on [Bm]show you\n" +
            "how strong\n" +
            "[Em]I am\n" +
            "[C] I put my [D]armor on\n" +
            "[Bm]I&amp;'ll show you that\n" +
            "[C]I am yeah yeah\n" +
            "[Em] I&amp;'m unstoppable\n" +
            "[C] I&amp;'m a Porsche with no\n" +
            "brakes\n" +
            "[G] I&amp;'m invincible\n" +
            "[B] Yeah I win every single\n" +
            "[Em]game I&amp;'m so powerful\n" +
            "[C] I don&amp;'t need batteries to\n" +
            "[G]play I&amp;'m so confident\n" +
            "[B]yeah I&amp;'m unstoppable\n" +
            "today\n" +
            "[Em]unstoppable today\n" +
            "[C]unstoppable today\n" +
            "[G]unstoppable today\n" +
            "[B]I&amp;'m unstoppable today\n" +
            "[Em]unstoppable today\n" +
            "[C]unstoppable today\n" +
            "[G]unstoppable today\n" +
            "[B]I&amp;'m unstoppable today\n" +
            "[C] I put my [D]armor on\n" +
            "[Bm]I&amp;'ll show you that\n" +
            "[C]I am\n" +
            "[C] I put my [D]armor on\n" +
            "[Bm]I&amp;'ll show you t"
}
