/*
 * Holds mutable layout settings for a label widget: icon and label sizes, a label offset, a
 * compact flag and where the label sits relative to the icon. Plain getters expose some of these
 * values.
 */
package app.layout;

import app.util.GameUtil;

/**
 * 表示标签部件
 */
public class LabelLayoutParams extends BaseLabelParams {

    public int iconWidth = 1;   // 图标宽度（默认 1）
    public int iconHeight = 1;  // 图标高度（默认 1）
    public int labelWidth = 1;  // 标签宽度
    public int labelHeight = 1; // 标签高度
    public float labelOffset = 0.0F; // 标签偏移量
    public boolean compact = false;  // 是否为紧凑模式

    public LabelPosition labelPosition = LabelPosition.TOP; // 标签位置（默认顶部）

    public LabelLayoutParams() {
        // offset is inherited; setting it here to 4 dp converted to pixels gives every new
        // instance a density-independent default.
        offset = GameUtil.dpToPx(4.0F);
    }

    // 获取标签偏移量
    public float getLabelOffset() {
        return labelOffset;
    }

    // 获取标签位置
    public LabelPosition getLabelPosition() {
        return labelPosition;
    }

    // 是否为紧凑模式
    public boolean isCompact() {
        return compact;
    }

    // 标签位置枚举
    public enum LabelPosition {
        TOP,          // 顶部
        BOTTOM,       // 底部
        BOTH_SIDED,   // 两侧
        TOP_INSIDE,   // 顶部内侧
        BOTTOM_INSIDE // 底部内侧
    }
}
