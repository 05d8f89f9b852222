/*
 * BindingIds: the module's data-binding variable ids (BR); _all is 0 as the runtime sends it.
 */
package app.drawable;

/**
 * The ids run from 0 to 39 with no gap, and after _all the names are in alphabetical order, so
 * each id is its name's place in that order.
 */
public final class BindingIds {
    /**
     * 0 is the id the binding runtime reports for a change to every property at once, which is
     * what BluetoothState's notifyChange() sends.
     */
    public static final int _all = 0;
    /**
     * A binding's setVariable and notifyPropertyChanged match on these numbers. Renumbering one
     * without its bindings would update or fill the wrong variable.
     */
    public static final int aiConfig = 1;
    public static final int album = 2;
    public static final int all = 3;
    public static final int bluetooth = 4;
    public static final int checked = 5;
    public static final int completed = 6;
    public static final int count = 7;
    public static final int couponBean = 8;
    public static final int detail = 9;
    public static final int dialogStateFieldId = 10;
    public static final int endTime = 11;
    public static final int feedbackFieldId = 12;
    public static final int firstCoupon = 13;
    public static final int item = 14;
    public static final int learning = 15;
    public static final int listVisible = 16;
    public static final int model = 17;
    public static final int pageIndex = 18;
    public static final int payType = 19;
    public static final int playing = 20;
    public static final int practiceResult = 21;
    public static final int scoreCommentary = 22;
    public static final int secondCoupon = 23;
    public static final int selected = 24;
    public static final int selectedIndex = 25;
    public static final int showList = 26;
    public static final int showTitle = 27;
    public static final int startTime = 28;
    /**
     * BluetoothState's setter calls notifyChange(), which reports _all rather than this id, so
     * each expression bound to that object is re-read.
     */
    public static final int state = 29;
    public static final int step = 30;
    public static final int stepState = 31;
    public static final int subtitle = 32;
    public static final int titleVisible = 33;
    public static final int trial = 34;
    public static final int viewModel = 35;
    public static final int vip = 36;
    public static final int vipBean = 37;
    public static final int vipOne = 38;
    public static final int vipTwo = 39;
}
