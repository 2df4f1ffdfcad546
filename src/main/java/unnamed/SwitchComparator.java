/*
 * A single Comparator whose kind byte, fixed at construction, selects one of many unrelated
 * orderings. They cover int arrays, strings, views, PDF renderers, recycler item positions,
 * selections, map entries, booleans, Scope objects and float values. Each branch casts both
 * arguments to its own type, so passing another type throws ClassCastException. The shared
 * scopeComparator uses kind 25 and orders Scope objects by their e field.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Scope;
import com.itextpdf.kernel.pdf.PdfString;
import com.itextpdf.layout.renderer.IRenderer;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class SwitchComparator implements Comparator {
    /**
     * Set once and read on every compare. Kinds outside 0 to 28 reach the throwing default branch.
     */
    public final byte kind;
    public static final SwitchComparator scopeComparator = new SwitchComparator((byte) 25);

    public SwitchComparator(byte b) {
        this.kind = b;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                int[] iArr = (int[]) obj;
                int[] iArr2 = (int[]) obj2;
                // Ascending by the first element. For example, [3] against [5] gives -2.
                return iArr[0] - iArr2[0];
            }
            case 1: {
                String str3 = (String) obj;
                String str4 = (String) obj2;
                int min = Math.min(str3.length(), str4.length());
                // Characters before index 4 are not compared.
                for (int i = 4; i < min; i++) {
                    char charAt = str3.charAt(i);
                    char charAt2 = str4.charAt(i);
                    if (charAt != charAt2) {
                        return RuntimeChecks.compare(charAt, charAt2) < 0 ? -1 : 1;
                    }
                }
                int length = str3.length();
                int length2 = str4.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            }
            case 2: {
                String first = (String) obj;
                String second = (String) obj2;
                // Equal strings, including two nulls, give 0. Otherwise null sorts first, then
                // natural order.
                return Objects.equals(first, second) ? 0 : first == null ? -1 : second == null ? 1 : first.compareTo(second);
            }
            case 3:
                // Longer strings come first because the lengths are compared with the arguments
                // swapped. Equal lengths fall back to alphabetical order, so "bb" sorts before
                // "a".
                return Integer.compare(((String) obj2).length(), ((String) obj).length()) == 0 ? ((String) obj).compareTo((String) obj2) : Integer.compare(((String) obj2).length(), ((String) obj).length());
            case 4: {
                WeakHashMap viewMap = ViewRegistry.viewMap;
                float z = ((View) obj).getZ();
                float z2 = ((View) obj2).getZ();
                // Higher elevation first; equal Z gives 0.
                return z > z2 ? -1 : z < z2 ? 1 : 0;
            }
            case 5: {
                IRenderer renderer = (IRenderer) obj;
                IRenderer renderer2 = (IRenderer) obj2;
                Integer zero = 0;
                // Reads integer property 159 from each renderer, with 0 when unset, and sorts
                // ascending.
                Integer first = (Integer) renderer.getProperty(159, zero);
                Integer second = (Integer) renderer2.getProperty(159, zero);
                return Integer.compare(first, second);
            }
            case 6: {
                ItemPosition itemPosition = (ItemPosition) obj;
                ItemPosition itemPosition2 = (ItemPosition) obj2;
                RecyclerView recyclerView = itemPosition.recyclerView;
                // Items with a non-null recyclerView come before items without one.
                if ((recyclerView == null) != (itemPosition2.recyclerView == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    boolean z = itemPosition.preferred;
                    if (z == itemPosition2.preferred) {
                        // When preferred matches, a higher score comes first and equal scores fall
                        // back to a lower offset. When preferred differs, the preferred item comes
                        // first.
                        int i2 = itemPosition2.score - itemPosition.score;
                        return i2 == 0 ? itemPosition.offset - itemPosition2.offset : i2;
                    } else if (z) {
                        return -1;
                    }
                }
                return 1;
            }
            case 7: {
                ItemSelection itemSelection = (ItemSelection) obj;
                ItemSelection itemSelection2 = (ItemSelection) obj2;
                // Ranks are 0 when first is -1, 1 when only second is -1, and 2 when both are set.
                // The swapped compare puts higher ranks first.
                int i3 = itemSelection2.first == -1 ? 0 : itemSelection2.second == -1 ? 1 : 2;
                int i4 = itemSelection.first == -1 ? 0 : itemSelection.second == -1 ? 1 : 2;
                return Integer.compare(i3, i4);
            }
            case 8: {
                ItemSelection itemSelection3 = (ItemSelection) obj;
                ItemSelection itemSelection4 = (ItemSelection) obj2;
                int i4 = itemSelection4.first;
                if (i4 == -1 || itemSelection4.second == -1) {
                    // Unlike kind 7, first=-1 with second set ranks 1, while first set with
                    // second=-1 ranks 0. Both set still ranks 2, sorted highest first.
                    i4 = itemSelection4.second != -1 ? 1 : 0;
                } else {
                    i4 = 2;
                }
                int i5 = itemSelection3.first;
                if (i5 == -1 || itemSelection3.second == -1) {
                    i5 = itemSelection3.second != -1 ? 1 : 0;
                } else {
                    i5 = 2;
                }
                return Integer.compare(i4, i5);
            }
            case 9:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 10:
                // Orders by the values returned from W().
                return ((PdfString) obj).W().compareTo(((PdfString) obj2).W());
            case 11:
                // Kinds 11 and 12 are identical: Integer keys through compareNullable.
                return ValueComparison.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 12:
                return ValueComparison.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 13:
                return ValueComparison.compareNullable(((SortableItem) obj).sortKey, ((SortableItem) obj2).sortKey);
            case 14:
                return ValueComparison.compareNullable(((SortableRecord) obj).sortKey, ((SortableRecord) obj2).sortKey);
            case 15:
                // Ascending by top edge, computed by subtraction.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 16:
                // Compares the strings "false" and "true", so false sorts first.
                return ValueComparison.compareNullable(String.valueOf(((Boolean) obj).booleanValue()),
                        String.valueOf(((Boolean) obj2).booleanValue()));
            case 17:
                // Ascending by the long returned from w().
                return Long.valueOf(((ads_mobile_sdk.p9) obj).w()).compareTo(Long.valueOf(((ads_mobile_sdk.p9) obj2).w()));
            case 18:
                // Kinds 18 to 20 are identical. Each compares toString results, passing null for
                // null arguments.
                return ValueComparison.compareNullable(obj != null ? obj.toString() : null, obj2 != null ? obj2.toString() : null);
            case 19:
                return ValueComparison.compareNullable(obj != null ? obj.toString() : null, obj2 != null ? obj2.toString() : null);
            case 20:
                return ValueComparison.compareNullable(obj != null ? obj.toString() : null, obj2 != null ? obj2.toString() : null);
            case 21:
                // String.valueOf turns a null key into the text "null", so it sorts among ordinary
                // strings.
                return String.valueOf(((Map.Entry) obj).getKey()).compareTo(String.valueOf(((Map.Entry) obj2).getKey()));
            case 22:
                return ValueComparison.compareNullable((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 23:
                // Longer strings first. Equal lengths give 0, unlike kind 3.
                return Integer.valueOf(((String) obj2).length()).compareTo(Integer.valueOf(((String) obj).length()));
            case 24:
                return ValueComparison.compareNullable((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 25:
                return ((Scope) obj).e.compareTo(((Scope) obj2).e);
            case 26:
                return ((Scope) obj).e.compareTo(((Scope) obj2).e);
            case 27: {
                ThrowingHolder throwingHolder = (ThrowingHolder) obj;
                // Kind 27 casts, then throw null raises a NullPointerException, so it never
                // returns.
                throw null;
            }
            case 28:
                // Descending by value. Float.compareTo ranks NaN highest, so NaN values come
                // first.
                return Float.valueOf(((TextFloatValue) obj2).value).compareTo(Float.valueOf(((TextFloatValue) obj).value));
            default: {
                ThrowingHolder throwingHolder3 = (ThrowingHolder) obj;
                // Unknown kinds throw the same way as kind 27.
                throw null;
            }
        }
    }
}
