/*
 * The base of a label widget's layout settings (LabelLayoutParams): the label's offset in pixels;
 * written from that subclass, its only user.
 */
package app.layout;

public class BaseLabelParams {
    public float offset;
}
