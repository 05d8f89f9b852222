/*
 * Picks a fixed remark for each of five practice scores: speed, accuracy, completeness, rhythm and
 * smoothness. Each remark comes from the first band whose upper bound is at least the score. Five
 * constant sorted tables feed one private lookup. The per-axis methods read the matching score
 * from a nullable result bean. buildCommentary calls all five and packs the remarks into one
 * ScoreCommentaryBean. There is no mutable state, so calls can come in any order.
 */
package app.settlement

import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.bean.PracticeResultBean

import java.util.SortedMap

/**
 * 评分轴评语表。
 */
object ScoreCommentary {

    // ============================================================
    // 评分轴文案表 — key 为阈值上限,找到第一个 score <= threshold 的键值
    // ============================================================

    val speedComments: SortedMap<Int, String> = sortedMapOf(
        59 to "速度把控不大好的话，建议打开节拍器，用很慢的速度练习！",
        79 to "注意不要时快时慢，定好速度不要慌！",
        89 to "速度把控有点欠缺，可以借助节拍器哦！",
        99 to "速度把控不错哦，再仔细一些！",
        100 to "速度把控非常完美，你真棒！",
    )

    /**
     * Every table uses the same bounds 59, 79, 89, 99 and 100, so a given score falls into the
     * same band on every axis.
     */
    val completenessComments: SortedMap<Int, String> = sortedMapOf(
        59 to "你的乐谱没有弹完，再来一次试试吧！",
        79 to "不大熟悉的地方再多练习一下吧！最好是有针对的练习哦！",
        89 to "个别不熟练的地方，继续进行针对性练习吧！加油！",
        99 to "很不错哦，再仔细一点点，努力得到满分！",
        100 to "恭喜你，非常完美的演奏！",
    )

    val accuracyComments: SortedMap<Int, String> = sortedMapOf(
        59 to "音准非常欠缺哦，不要着急，继续分段练习！",
        79 to "音准问题要好好重视，继续练习，加油！",
        89 to "快来检查一下错了哪些吧，再接再厉！",
        99 to "音准还不错哦，就差一点点就满分了，很棒哦！",
        100 to "全部正确啦！恭喜你，你真棒！",
    )

    val rhythmComments: SortedMap<Int, String> = sortedMapOf(
        59 to "节奏乱套啦～看好谱面节奏，建议用很慢的速度练习！",
        79 to "节奏比较乱，降低速度，不要着急！",
        89 to "节奏有错误，去「节奏提升教室」再练习下吧！",
        99 to "节奏基本正确，卡顿的地方继续练习吧！",
        100 to "节奏很棒，为你点赞！",
    )

    val smoothnessComments: SortedMap<Int, String> = sortedMapOf(
        59 to "纠正错误最好的办法就是多加练习！",
        79 to "慢慢练习不要慌 ，稳定速度、打好节拍、仔细读谱，加油哦！！",
        89 to "平稳度还不错哦，再多练习，熟能生巧！",
        99 to "差一点就满分啦，仔细一点哦！",
        100 to "平稳度很好哦！你真棒！",
    )

    // ============================================================
    // 公开 API
    // ============================================================

    fun speedComment(bean: PracticeResultBean?): String =
        lookup(speedComments, bean?.speedScore)

    /**
     * A null bean makes the score null, and lookup then returns the lowest-band remark, the one
     * keyed 59.
     */
    fun accuracyComment(bean: PracticeResultBean?): String =
        lookup(accuracyComments, bean?.accuracyScore)

    fun completenessComment(bean: PracticeResultBean?): String =
        lookup(completenessComments, bean?.completenessScore)

    fun rhythmComment(bean: PracticeResultBean?): String =
        lookup(rhythmComments, bean?.rhythmScore)

    fun smoothnessComment(bean: PracticeResultBean?): String =
        lookup(smoothnessComments, bean?.smoothnessScore)

    /** 构建 5 维评语。 */
    fun buildCommentary(bean: PracticeResultBean?): CcLadderPracticeBean.ScoreCommentaryBean =
        CcLadderPracticeBean.ScoreCommentaryBean(
            speedComment(bean),
            accuracyComment(bean),
            completenessComment(bean),
            rhythmComment(bean),
            smoothnessComment(bean),
        )

    // ============================================================
    // 内部 — 找第一个 score <= threshold 的键值对的 value;无分数时取第一条
    // ============================================================

    private fun lookup(table: SortedMap<Int, String>, score: Int?): String {
        // SortedMap iterates keys in ascending order, so the first bound at or above the score is
        // the tightest band: 85 passes 59 and 79 and returns the remark keyed 89.
        for ((threshold, comment) in table) {
            // A null score matches the first entry. Any score below 60, including negatives, also
            // lands in the 59 band.
            if (score == null || score <= threshold) return comment
        }
        // Reached only when the score is above the largest key (for example 101) or the table is
        // empty, and gives an empty remark.
        return ""
    }
}
