/*
 * ColorRes: the module's colour resource ids, as aapt assigns them (the generated R).
 */
package app.drawable;

/**
 * Each field copies the id of the same name from app.drawable.R.color. Removing or renaming that
 * colour resource stops this class from compiling until the field goes too.
 */
public final class ColorRes {
    /**
     * These are resource ids, not ARGB values. They have to be resolved through a Resources or
     * ContextCompat getColor lookup before they can be set on a paint or view.
     */
    public static final int basicPracticePage_hand_text_enable = app.drawable.R.color.basicPracticePage_hand_text_enable;
    public static final int basicPracticePage_hand_text_unable = app.drawable.R.color.basicPracticePage_hand_text_unable;
    public static final int basicPracticePage_icon_text_color = app.drawable.R.color.basicPracticePage_icon_text_color;
    /**
     * The fields are listed by name, not by id value, so their order says nothing about the
     * numbers aapt gave them.
     */
    public static final int basicPracticePage_radar_web_fill_color = app.drawable.R.color.basicPracticePage_radar_web_fill_color;
    public static final int basicPracticePage_radar_web_line_color = app.drawable.R.color.basicPracticePage_radar_web_line_color;
    public static final int basicPracticePage_radar_web_text_color = app.drawable.R.color.basicPracticePage_radar_web_text_color;
    /**
     * Adding a colour means declaring it in the module's colour resources first. Only then does
     * R.color have the field this class can copy.
     */
    public static final int strange_step_doing = app.drawable.R.color.strange_step_doing;
    public static final int strange_step_finish = app.drawable.R.color.strange_step_finish;
    public static final int strange_step_prepare = app.drawable.R.color.strange_step_prepare;
    public static final int theme1_brown1 = app.drawable.R.color.theme1_brown1;
    public static final int theme1_green1 = app.drawable.R.color.theme1_green1;
    public static final int theme1_green3 = app.drawable.R.color.theme1_green3;
    public static final int theme1_green5 = app.drawable.R.color.theme1_green5;
    public static final int theme1_green7 = app.drawable.R.color.theme1_green7;
    public static final int theme1_grey1 = app.drawable.R.color.theme1_grey1;
    public static final int theme1_grey2 = app.drawable.R.color.theme1_grey2;
    public static final int theme1_grey4 = app.drawable.R.color.theme1_grey4;
    public static final int theme1_grey5 = app.drawable.R.color.theme1_grey5;
    public static final int theme1_pink1 = app.drawable.R.color.theme1_pink1;
    public static final int theme1_text_active_black_color = app.drawable.R.color.theme1_text_active_black_color;
    public static final int theme1_text_color1 = app.drawable.R.color.theme1_text_color1;
    public static final int theme1_text_un_active_black_color = app.drawable.R.color.theme1_text_un_active_black_color;
    public static final int theme1_yellow1 = app.drawable.R.color.theme1_yellow1;
    /**
     * This is still a resource id, so it has to go through a colour lookup like the others before
     * use; only that lookup yields a colour value.
     */
    public static final int transparent = app.drawable.R.color.transparent;
    public static final int white = app.drawable.R.color.white;
}
