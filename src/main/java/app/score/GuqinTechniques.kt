/*
 * Builds the technique labels for a score. applyTechniques walks every part, measure and note, and
 * turns each supported articulation into a TechText through buildTechnique and each tremolo pair
 * through buildTremoloTechnique. Both builders look the type up in a label table to get a name and
 * a number. They then may rename it when the score title contains an instrument name. The
 * collected labels are stored in score.title.artTechs, which also marks the score as already
 * handled.
 */
package app.score

import melnefen.model.TitleTech as TechText
import melnefen.model.ArtType
import melnefen.model.MusScoreData
import melnefen.model.PairType

/**
 * 根据技法类型和乐谱标题中的乐器生成技法标注
 **/
object GuqinTechniques {

    /** 需要保留的技法类型 */
    val techniqueList: List<ArtType> = listOf(
        ArtType.K, ArtType.T, ArtType.h, ArtType.H,
        ArtType.dieyin, ArtType.dayin, ArtType.dayinding,
        ArtType.inverted_mordent,
        ArtType.trill_mark, ArtType.falloff,
        ArtType.huashe, ArtType.pingChan, ArtType.ruoChan, ArtType.qiangChan,
        ArtType.qianwanyin, ArtType.houwanyin, ArtType.sanduwanyin,
        ArtType.boxian, ArtType.chanyin,
        ArtType.V, ArtType.staccatissimo,
        ArtType.luoboQidong, 
        ArtType.luoboStar1, ArtType.luoboStarSharp, ArtType.luoboStarFlat, 
        ArtType.luoboStarSharpFlat,
        ArtType.luoboStar2, ArtType.luoboStar12,
        ArtType.xuZhiChanYin,
        ArtType.slideup, ArtType.slidedown

    )

    /** 单独出现时不写入的技法 */
    val specialTechniques = setOf(
        ArtType.inverted_mordent, ArtType.trill_mark,
        ArtType.staccatissimo, 
    )

    /** 音符组技法列表 */
    val tremoloTechniques: List<PairType> = listOf(
        PairType.tremolo
    )

    /** 技法标签表：技法类型 -> (标签名, 数值) */
    val techniqueLabels: Map<ArtType, Pair<String, Double>> = mapOf(
        ArtType.K to ("库音" to 0.6),
        ArtType.T to ("吐音" to 0.6),
        ArtType.h to ("滑音" to 0.6),

        ArtType.dieyin to ("叠音" to 1.0),
        ArtType.dayin to ("打音" to 1.0),
        ArtType.dayinding to ("打音" to 0.6),

        ArtType.mordent to ("波音" to 1.5),
        ArtType.inverted_mordent to ("波音" to 1.5),

        ArtType.turn to ("回音" to 0.6),
        ArtType.trill_mark to ("指颤" to 1.0),
        ArtType.wavy_line to ("颤音" to 0.6),

        ArtType.doit to ("上滑音" to 0.6),
        ArtType.falloff to ("抹音" to 1.0),

        ArtType.huashe to ("花舌" to 0.6),

        ArtType.H to ("喉音" to 0.8),

        ArtType.chanyin to ("颤音" to 1.2),
        ArtType.pingChan to ("平颤" to 1.5),
        ArtType.ruoChan to ("下历音" to 1.2),
        ArtType.qiangChan to ("上历音" to 1.2),

        ArtType.qianwanyin to ("前弯音" to 1.0),
        ArtType.houwanyin to ("后弯音" to 1.0),
        ArtType.sanduwanyin to ("三度弯音" to 1.2),

        ArtType.boxian to ("拨弦" to 0.6),

        ArtType.slideup to ("上滑音" to 0.6),
        ArtType.slidedown to ("下滑音" to 0.6),

        ArtType.duoyin to ("剁音" to 0.6),

        ArtType.rouyin to ("柔音" to 0.6),

        ArtType.V to ("换气" to 0.6),

        ArtType.staccatissimo to ("顿音" to 0.6),

        ArtType.luoboStar1 to ("花舌" to 0.8),
        ArtType.luoboStar2 to ("智能和声" to 1.4),
        ArtType.luoboStar12 to ("智能和弦" to 1.4),
        ArtType.luoboStarSharp to ("大三和弦" to 1.0),
        ArtType.luoboStarFlat to ("小三和弦" to 1.2),
        ArtType.luoboStarSharpFlat to ("属七和弦" to 1.5),

        ArtType.luoboQidong to ("气动花舌" to 1.2),

        ArtType.xuZhiChanYin to ("虚指颤音" to 1.2)
    )

    /** 音符组技法标签表：音符组类型 -> (标签名, 数值) */
    val tremoloLabels: Map<PairType, Pair<String, Double>> = mapOf(
        PairType.tremolo to ("震音" to 0.5)
    )

    /**
     * A renaming rule: when the art matches and the title contains any of the instrument strings,
     * the label name becomes name.
     */
    data class LuoboTechInfo(
        val art: ArtType,
        val name: String,
        val instruments: List<String>
    )

    /** 标题含有指定乐器时替换标签名的规则 */
    val techniqueRules: List<LuoboTechInfo> = listOf(
        LuoboTechInfo(ArtType.luoboStar1, "和声", listOf(
            "流行高音萨克斯", "双簧管", "英国管", "巴松", "流行小号", "铜管齐奏",
            "弦乐齐奏", "竖琴", "笙", "板胡", "女声"
        )),
        LuoboTechInfo(ArtType.luoboStar1, "喉音", listOf(
            "爵士高音萨克斯", "流行中音萨克斯", "爵士中音萨克斯",
            "次中音萨克斯", "上低音萨克斯", "金锣狂舞"
        )),
        LuoboTechInfo(ArtType.luoboStar1, "拨弦", listOf("提琴")),
        LuoboTechInfo(ArtType.luoboStar1, "延音", listOf(
            "吉他", "尤克里里", "电贝司"
        )),
        LuoboTechInfo(ArtType.luoboStar1, "滚奏", listOf("定音鼓")),
        LuoboTechInfo(ArtType.luoboStar1, "震音", listOf(
            "颤音琴", "马林巴", "钟琴"
        )),
        LuoboTechInfo(ArtType.luoboStar1, "抖弓", listOf("二胡", "大师京胡")),
        LuoboTechInfo(ArtType.luoboStar1, "轮指", listOf("琵琶", "扬琴")),
        LuoboTechInfo(ArtType.luoboStar1, "摇指", listOf("古筝")),
        LuoboTechInfo(ArtType.luoboStar1, "泛音", listOf("古琴")),
        LuoboTechInfo(ArtType.luoboStar1, "特殊技法", listOf("打击乐")),
        LuoboTechInfo(ArtType.luoboStar1, "特效", listOf("电子鼓")),
        LuoboTechInfo(ArtType.luoboStar1, "气冲音", listOf("大师洞箫")),
        LuoboTechInfo(ArtType.luoboStar1, "哭音", listOf("埙")),
        LuoboTechInfo(ArtType.luoboStar1, "保持音", listOf(
            "大师葫芦丝", "马头琴", "西塔琴",
            "苏格兰风笛", "马头琴"
        )),
        LuoboTechInfo(ArtType.luoboStar1, "和弦", listOf("管风琴", "手风琴")),

        LuoboTechInfo(ArtType.luoboStar2, "和弦", listOf(
            "弦乐齐奏", "竖琴", "女声", "排箫", "音乐盒"
        )),
        LuoboTechInfo(ArtType.luoboStar2, "泛音", listOf("钢弦吉他")),
        LuoboTechInfo(ArtType.luoboStar2, "波音", listOf("大师洞箫")),
        LuoboTechInfo(ArtType.luoboStar2, "碎吐", listOf("大师葫芦丝")),
        LuoboTechInfo(ArtType.luoboStar2, "呼舌", listOf("笙")),

        LuoboTechInfo(ArtType.luoboStar12, "震音", listOf("提琴")),
        LuoboTechInfo(ArtType.luoboStar12, "和声", listOf("大师洞箫")),
        LuoboTechInfo(ArtType.luoboStar12, "指颤", listOf("大师葫芦丝")),
        LuoboTechInfo(ArtType.luoboStar12, "自动轮指", listOf("琵琶", "扬琴")),
        LuoboTechInfo(ArtType.luoboStar12, "自动摇指", listOf("古筝")),

        LuoboTechInfo(ArtType.luoboQidong, "喉音", listOf(
            "萨克斯", "口琴", "金锣狂舞"
        ))
    )

    /**
     * 为乐谱生成技法标注并写入 title.artTechs，已有标注时不处理：
     * - 扫描所有 arts 构建技法列表
     * - 扫描所有 elems 构建音符组技法列表
     * - 仅有一个且属于 specialTechniques 的技法时不写入
     */
    fun applyTechniques(score: MusScoreData) {
        // A non-null list means the score was already labelled, so it is left untouched; a null
        // result from an earlier run lets the scan repeat.
        if (score.title.artTechs != null) return

        // A set, so a technique that repeats across notes collapses into one entry as far as
        // TechText equality allows.
        val techs = mutableSetOf<TechText>()
        // Set only when a tremolo label was actually built, and then forces the list to be written
        // even if it holds a single entry.
        var hasNoteTech = false

        for (part in score.parts) {
            for (measure in part.measures) {
                for (note in measure.notes) {
                    // 处理单个音符技法
                    note.arts?.forEach { art ->
                        if (art.artType in techniqueList) {
                            // Arts outside techniqueList are skipped here even when
                            // techniqueLabels has an entry for them.
                            buildTechnique(score.title.title, art.artType)?.let { techs.add(it) }
                        }
                    }
                    // 处理音符组技法（如 tremolo）
                    note.elems?.forEach { elem ->
                        elem.pairs?.forEach { pair ->
                            if (pair.pairType in tremoloTechniques) {
                                // The title is passed in so that the tremolo name can depend on
                                // the instrument.
                                buildTremoloTechnique(score.title.title, pair.pairType)?.let { 
                                    techs.add(it)
                                    hasNoteTech = true
                                }
                            }
                        }
                    }
                }
            }
        }

        // 有音符组技法、多个技法，或唯一技法不属于 specialTechniques 时才写入
        score.title.artTechs = if (
            hasNoteTech ||
            techs.size > 1 ||
            techs.singleOrNull()?.let { it.type !in specialTechniques } == true
        ) {
            // For example, a lone trill_mark is special, so the result is null; trill_mark
            // together with V gives two entries and both are written; a lone V is written.
            techs.toMutableList()
        } else {
            // Also reached when nothing was found, because singleOrNull on an empty set gives null
            // and the check fails.
            null
        }
    }

    /** 构建一条技法记录 */
    fun buildTechnique(title: String?, art: ArtType): TechText? {
        // Types with no entry in techniqueLabels yield null and are not added; otherwise the pair
        // supplies the default name and its number.
        val (name, unit) = techniqueLabels[art] ?: return null
        var noteName = name
        title?.let {
            // Rules are checked in list order and the first match wins, so for one art an earlier
            // instrument list takes precedence over a later one.
            for (r in techniqueRules) {
                // Matching is by substring. A title containing 钢弦吉他 also contains 吉他, so there
                // luoboStar1 becomes 延音 while luoboStar2 becomes 泛音. A title with 小提琴 matches 提琴.
                if (art == r.art && r.instruments.any { ins -> it.contains(ins) }) {
                    noteName = r.name
                    break
                }
            }
        }
        // The number from the table is passed through unchanged, and the art is kept so that
        // applyTechniques can test it against specialTechniques.
        return TechText(noteName, unit, art)
    }

    /** 构建一条音符组技法记录 */
    fun buildTremoloTechnique(title: String?, pair: PairType): TechText? {
        // Only PairType.tremolo has a label, so any other pair type gives null.
        val (name, unit) = tremoloLabels[pair] ?: return null
        var noteName = name
        // 对于震音，根据乐器标题设置不同名称
        if (pair == PairType.tremolo && title != null) {
            // 古筝 is tested first, so a title naming both instruments gets 摇指; a title naming
            // neither keeps the default 震音.
            when {
                title.contains("古筝") -> noteName = "摇指"
                title.contains("琵琶") -> noteName = "轮指"
            }
        }
        // Built with pairType instead of an art, and it keeps the table's 0.5 whatever the name.
        return TechText(noteName, unit, pairType = pair)
    }
}
