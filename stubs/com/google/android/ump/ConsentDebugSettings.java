// Stand-in for the User Messaging Platform (consent) SDK's debug settings, which are not served.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final List<String> testDeviceHashedIds;

    ConsentDebugSettings(List<String> ids) {
        this.testDeviceHashedIds = ids;
    }

    /**
     * Unlike the UMP builder, this stub offers no debug geography setting.
     */
    public static final class Builder {
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String id) {
            ids.add(id);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(ids);
        }
    }
}
