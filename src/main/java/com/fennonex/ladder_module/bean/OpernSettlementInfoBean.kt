/*
 * Settlement response extending BaseBean: datas carries an integer fraction, an optional array of
 * id/state/text entries and a practice result.
 */
package com.fennonex.ladder_module.bean

data class OpernSettlementInfoBean(
    val datas: OpernSettlementInfoData
) : BaseBean() {
    data class OpernSettlementInfoData(
        val fraction: Int,
        var list: Array<OpernSettlementInfoListData>? = null,
        var practiceResultBean: PracticeResultBean? = PracticeResultBean(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    ) {
        data class OpernSettlementInfoListData(
            val id: Int,
            val state: Int,
            val text: String
        )
    }
}
