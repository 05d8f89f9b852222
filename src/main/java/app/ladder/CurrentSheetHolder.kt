/*
 * Process-wide holder for the practice sheet currently in use, created once through double-checked
 * locking. The sheet is null until set and can be set back to null.
 */
package app.ladder

import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean

class CurrentSheetHolder {

    companion object {
        @Volatile
        private var instance: CurrentSheetHolder? = null

        fun getInstance(): CurrentSheetHolder {
            return instance ?: synchronized(this) {
                instance ?: CurrentSheetHolder().also { instance = it }
            }
        }
    }

    private var currentSheet: CcLadderPracticeBean.NewSheetBean? = null

    /**
     * 获取当前曲谱
     */
    fun getCurrentSheet(): CcLadderPracticeBean.NewSheetBean? {
        return currentSheet
    }

    /**
     * 更新
     */
    fun setCurrentSheet(sheet: CcLadderPracticeBean.NewSheetBean?) {
        currentSheet = sheet
    }
}
