/*
 * List view over a fixed Element array. Size and get read the array directly, while the search
 * methods rule out non-Element arguments before handing off to BaseList.
 */
package unnamed;

import java.util.RandomAccess;

public final class ImmutableElementList extends BaseList implements RandomAccess {
    public final Element[] elements;
    public final int[] indices;

    public ImmutableElementList(Element[] elements, int[] indices) {
        super(0);
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final boolean contains(Object element) {
        // Non-Element arguments, null included, give false here and -1 below, without calling the
        // superclass.
        return !(element instanceof Element) ? false : super.contains((Element) element);
    }

    @Override
    public final Object get(int index) {
        // There is no range check here, so an index outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        return !(element instanceof Element) ? -1 : super.indexOf((Element) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof Element) ? -1 : super.lastIndexOf((Element) element);
    }
}
