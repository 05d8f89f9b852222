/*
 * Extension functions that rebuild an AndroidScoreView after its score, size or mode changes.
 * reloadAll is the entry point: it clears old page views and the cursor, lays the score out for
 * the current mode, adds one ScorePageView per page, then calls updateCursor and
 * updateOneLineHead. updateCursor decides whether the cursor view scrolls with the pages or sits
 * on the outer view. updateOneLineHead shows the fixed header only in OneLine mode and feeds it
 * the staff geometry of the last staff row.
 */
package com.galnero.melnefen.view

import android.view.View
import app.score.Editor
import common.log.Log2
import draw.graphics.StaffRow

fun AndroidScoreView.updateOneLineHead(score: Editor, maxHeight: Int) {
    // In any other mode, or when the options are hidden, the header is detached and none of its
    // fields are touched.
    if (this.scoreDisplayMode != ScoreViewBase.DisplayMode.OneLine || score.options.isHidden()) {
        this@updateOneLineHead.removeView(this@updateOneLineHead._onelineHeadView)
        return
    }

    // Adding a view that already has a parent throws in Android, so the header is attached only
    // when it is detached.
    if (this@updateOneLineHead._onelineHeadView.parent == null) {
        this@updateOneLineHead.addView(this@updateOneLineHead._onelineHeadView)
    }

    this@updateOneLineHead._onelineHeadView.staffBgColor = score.options.staffBgColor
    // A non-null previewRepeatColor takes precedence over the normal background colour.
    this@updateOneLineHead._onelineHeadView.headBgColor = previewRepeatColor ?: bgColor
    this@updateOneLineHead._onelineHeadView.setZoom(score.options.zoom)

    // This takes the last StaffRow of the last page, scanning backwards. pages must be non-empty
    // here, and reloadAll returns before calling this when it is empty. If the page has no
    // StaffRow, the colours and zoom above are still applied but the geometry is left as it was.
    val row = score.pages.last().elements.findLast { it is StaffRow } as? StaffRow
    if (row != null) {
        val line = row.musLine

        // 遍历该系统行的所有五线谱，收集系统头部所需的信息（跳过被隐藏的谱表）。
        val staves = mutableListOf<Int>() // 每个 staff 的线数
        val staffYs = mutableListOf<Double>() // 每个 staff 的 y 坐标
        val legers = mutableListOf<Any>() // 每个 staff 的最后一个间距
        val staffLines = mutableListOf<Map<Int, Int>>()
        run {
            // idx counts every staff, hidden ones included, so isStaffHidden always sees the
            // staff's position in the full line. For example, with staves A, B and C where B is
            // hidden, indices 0 and 2 are kept and the four lists hold two parallel entries.
            var idx = 0
            for (staff in line.lineStaves) { // 遍历该行的所有五线谱（每个 staff 对应一行谱表）
                if (!score.options.isStaffHidden(staff, idx)) {
                    staves += (staff.staves)
                    staffYs += (staff.staffY)
                    legers += (staff.distances.last())
                    // A null map becomes an empty one so the four lists keep the same length.
                    staffLines += (staff.staffLines ?: emptyMap())
                }
                idx++
            }
        }

        // 行的底部 y 坐标 = 谱组的 bottomPx + 行边界的底部偏移
        val scoreBottom = row.group.y
        // With the top fixed at 0, scoreHeight equals maxHeight, which reloadAll passes as the
        // last page's endPx.
        this@updateOneLineHead._onelineHeadView.scoreTop = 0
        this@updateOneLineHead._onelineHeadView.scoreHeight = maxHeight - this@updateOneLineHead._onelineHeadView.scoreTop
        // The margin falls back to 10 when onelineLeftMargin is null, so with padLeft 16 it
        // becomes 26.
        this@updateOneLineHead._onelineHeadView.leftMargin = (onelineLeftMargin ?: 10) + padLeft
        this@updateOneLineHead._onelineHeadView.topMargin = padTop
        this@updateOneLineHead._onelineHeadView.initScore(
            staves = staves,
            staffYs = staffYs,
            ledgerLinesLists = legers,
            staffLines = staffLines,
            scoreBottom = scoreBottom,
            staffSpacing = score.options.staffSpacing,
            maxStaves = score.options.maxStaves,
        )
        // This is called with offset 0 after the header is reinitialised, matching the curX reset
        // in reloadAll.
        onScrollXChanged(0)
    }
}


/**
 * source only appears in the log message.
 */
fun AndroidScoreView.layoutPages(source: String) {
    // Nothing is cleared when the mode is None or either size is zero or negative.
    if (scoreDisplayMode == ScoreViewBase.DisplayMode.None || scoreWidth<=0 || scoreHeight<=0) return
    if (nextScorePageView != null) {
        removeView(nextScorePageView)
        nextScorePageView = null
        cursorTick = null
    }
    // The cursor is detached here so updateCursor can re-add it to either parent without it
    // already having one.
    contentView.removeView(cursorView)
    pageViews.forEach {
        contentView.removeView(it)
    }
    pageViews.clear()
    curX = 0
    curY = 0
    // A local copy lets the null check smart-cast the property.
    val score = score
    if (score != null) {
        refreshScore()
        val layoutWidth = (scoreWidth - scrollView.paddingLeft - scrollView.paddingRight).toDouble()
        // Scroll padding is excluded. These sizes also set the default cursor below: 1200 by 600
        // gives 1200/3 = 400, and 600 by 1200 gives 600/2 = 300.
        val layoutHeight = (scoreHeight - scrollView.paddingTop - scrollView.paddingBottom).toDouble()
        // 未指定光标位置时，横屏取宽度的 1/3，否则取 1/2
        cursorProp.cursorPosition = cursorProp.fixedCursorPosition
            ?: (layoutWidth / (if (layoutWidth > layoutHeight) 3 else 2)).toInt()
        // The aspect ratio is passed as height divided by width.
        score.layout(scoreDisplayMode,
            layoutWidth,
            layoutHeight,
            scoreHeight.toDouble() / scoreWidth,
            onelineLeftMargin,
            cursorProp.cursorSize
        )

        Log2.logger.info(
            "melneFen.scoreView",
            "total draw items ${score.options.itemCount}, source:($source), scoreWidth:${scoreWidth}, scoreHeight:$scoreHeight  pages: ${score.pages.size}"
        )
        // With no pages, no page views, cursor, header or deferred redraw are set up.
        if (score.pages.isEmpty()) return

        score.pages.forEach { page ->
            val scorePageView = ScorePageView(context, page, scoreWidth,scoreHeight, displayMode == ScoreViewBase.DisplayMode.OneLine)
            contentView.addView(scorePageView)
            pageViews.add(scorePageView)
        }

        // Cursor placement runs after the page views exist, because it inserts the cursor at index
        // 0 of contentView.
        updateCursor()

        val page = score.pages.last()
        // The content size comes from the last page's width and endPx.
        contentView.layoutParams.width = page.width
        contentView.layoutParams.height = page.endPx

        // OnePage scrolls vertically and every other mode scrolls horizontally. contentView moves
        // only when it sits in the wrong container, and _scrollView tracks the active one.
        if (scoreDisplayMode == ScoreViewBase.DisplayMode.OnePage) {
            if (contentView.parent == horScrollView) {
                horScrollView.removeAllViews()
                horScrollView.visibility = View.INVISIBLE
                verScrollView.addView(contentView)
                verScrollView.visibility = View.VISIBLE
                _scrollView = verScrollView
            }
        } else {
            if (contentView.parent == verScrollView) {
                verScrollView.removeAllViews()
                verScrollView.visibility = View.INVISIBLE
                horScrollView.addView(contentView)
                horScrollView.visibility = View.VISIBLE
                _scrollView = horScrollView
            }
        }

        updateOneLineHead(score, page.endPx)
    }
    // The redraw is posted to the UI thread's queue, so it runs after this call returns; it runs
    // even when score is null.
    post { redrawCursor() }
}

fun AndroidScoreView.updateCursor() {
    // The cursor is removed from this view only; reloadAll has already removed it from
    // contentView, and adding a view that still has a parent would throw.
    if (cursorView.parent == this) {
        removeView(cursorView)
    }
    if (cursorProp.scrollMode != ScoreViewBase.LineScrollMode.Smooth || scoreDisplayMode != ScoreViewBase.DisplayMode.OneLine) {
        // Index 0 puts the cursor first in child order, so it draws beneath the pages and scrolls
        // with them.
        contentView.addView(cursorView, 0)
    } else {
        // For smooth one-line scrolling the cursor is attached to the outer view rather than the
        // scrolled content.
        addView(cursorView)
    }
    applyCursorStyle(
        if (scoreDisplayMode == ScoreViewBase.DisplayMode.OneLine) ScoreViewBase.CursorType.onelineCursor else ScoreViewBase.CursorType.normal,
        cursorProp.cursorOffset
    )
}
