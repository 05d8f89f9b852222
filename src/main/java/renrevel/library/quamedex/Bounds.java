/*
 * A mutable holder for a position, size, rotation and pivot, kept as floats, with a plain getter
 * and setter for each.
 */
package renrevel.library.quamedex;

public final class Bounds {
    /**
     * Every field starts at 0, so a new Bounds has zero size and no rotation until its setters are
     * called.
     */
    public float height;
    public float pivotX;
    public float pivotY;
    /**
     * Setters store values as given, with no checks, so negative widths or rotations outside a
     * single turn are kept unchanged.
     */
    public float rotation;
    public float width;

    /**
     * x and y sit alongside the pivot fields without any tie between them; changing x or y leaves
     * pivotX and pivotY as they were.
     */
    public float x;

    public float y;

    public final float getRotation() {
        return this.rotation;
    }

    public final float getPivotX() {
        return this.pivotX;
    }

    public final float getPivotY() {
        return this.pivotY;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public final void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public final void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setY(float y) {
        this.y = y;
    }
}
