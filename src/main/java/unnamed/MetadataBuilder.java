/*
 * Builder methods that change the ft object held in b. Each mutator calls d$4 first, then works on
 * the target through ft's static accessors.
 */
package unnamed;

import ads_mobile_sdk.ft;
import ads_mobile_sdk.v01;
import ads_mobile_sdk.v01$a;

import java.util.Collections;
import java.util.Map;

public final class MetadataBuilder extends v01$a {
    public MetadataBuilder(v01 message) {
        super(message);
    }

    public final void putAllExtras(Map map) {
        d$4();
        ft target = (ft) this.b;
        // When d() on the map from Z is false, the map is swapped for its f() result before putAll
        // writes into it.
        if (!ft.Z(target).d()) {
            ft.b0(target, ft.Z(target).f());
        }
        ft.Z(target).putAll(map);
    }

    public final void setVisible(boolean z) {
        d$4();
        ft target = (ft) this.b;
        // setVisible ORs 2 into the Y value and setEnabled ORs 4, so calling both leaves 6 set.
        ft.a0(target, ft.Y(target) | 2);
        ft.d0(target, z);
    }

    public final void setEnabled(boolean z) {
        d$4();
        ft target = (ft) this.b;
        ft.a0(target, ft.Y(target) | 4);
        ft.c0(target, z);
    }

    public final Map getMetadata() {
        return Collections.unmodifiableMap(Collections.unmodifiableMap(ft.Z((ft) this.b)));
    }
}
