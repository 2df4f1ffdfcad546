/*
 * Sizer that reports an int size for a single Item.
 */
package unnamed;

public interface ItemSizer extends BaseSizer {
    int getItemSize(Item item);
}
