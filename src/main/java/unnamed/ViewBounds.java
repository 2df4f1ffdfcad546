/*
 * Mutable box of left, top, right and bottom ints paired with an ItemHolder.
 */
package unnamed;

public final class ViewBounds {
    public ItemHolder layout;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
