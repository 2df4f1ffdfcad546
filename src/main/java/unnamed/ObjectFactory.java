/*
 * Provider whose get returns a different object for each type code, so one class backs many
 * injectable values. Most codes build a new object on every call; 15 and 19 return existing static
 * values, and 5 and 26 return fixed numbers. Code 2 builds a constant list of entries, each
 * carrying the parameter types it takes. Code 21 yields a new random UUID string per call, and
 * code 25 also writes shared static state. Any code not listed, including negatives, returns the
 * device build fingerprint.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.UUID;

public final class ObjectFactory implements InstanceProvider {
    public final byte type;

    public ObjectFactory(byte type) {
        this.type = type;
    }

    // The type code selects which object this provider supplies.
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return ChannelFactoryKt.createChannel(0, null, null, 7);
            case 1:
                return new SdkConfigSupplier();
            case 2:
                // Parameter classes are the trailing arguments of each entry; emptyEntry and the
                // second of moreEntries carry none.
                ads_mobile_sdk.zm3 contextEntry = new ads_mobile_sdk.zm3("", "", Context.class);
                ads_mobile_sdk.zm3 emptyEntry = new ads_mobile_sdk.zm3("", "");
                ads_mobile_sdk.zm3 networkEntry = new ads_mobile_sdk.zm3("", "", NetworkCapabilities.class, Long.class, Long.class);
                ads_mobile_sdk.zm3 stringEntry = new ads_mobile_sdk.zm3("", "", String.class);
                ads_mobile_sdk.zm3 viewEntry = new ads_mobile_sdk.zm3("", "", View.class, Activity.class);
                ads_mobile_sdk.zm3 metricsEntry = new ads_mobile_sdk.zm3("", "", DisplayMetrics.class, View.class);
                ads_mobile_sdk.zm3[] moreEntries = {new ads_mobile_sdk.zm3("", "", Long[].class, Integer.class),
                        new ads_mobile_sdk.zm3("", ""),
                        new ads_mobile_sdk.zm3("", "", Context.class, Integer.class),
                        new ads_mobile_sdk.zm3("", "", Integer.class, Context.class, Boolean.class),
                        new ads_mobile_sdk.zm3("", "", Context.class),
                        new ads_mobile_sdk.zm3("", "", Context.class),
                        new ads_mobile_sdk.zm3("", "", MotionEvent.class, DisplayMetrics.class),
                        new ads_mobile_sdk.zm3("", "", MotionEvent.class, DisplayMetrics.class),
                        new ads_mobile_sdk.zm3("", "", List.class),
                        new ads_mobile_sdk.zm3("", "", InputEvent.class, Context.class)};
                // The six named entries are passed first, followed by the moreEntries array.
                ConstantList events = ConstantList.of(contextEntry, emptyEntry, networkEntry, stringEntry, viewEntry, metricsEntry, moreEntries);
                TextFilterDelegate.checkNotNull(events);
                return events;
            case 3:
                return new CaseThreeProduct();
            case 4:
                return new ads_mobile_sdk.c73();
            case 5:
                // Code 5 returns the boxed Integer 1; code 26 likewise returns a boxed 300000000.
                return 1;
            case 6:
                return new ads_mobile_sdk.en0();
            case 7:
                return new ads_mobile_sdk.e44();
            case 8:
                return new ads_mobile_sdk.bd();
            case 9:
                return new CaseNineProduct();
            case 10:
                return new ads_mobile_sdk.gf1();
            case 11:
                return new CaseElevenProduct();
            case 12:
                return new ads_mobile_sdk.gy2();
            case 13:
                return new CaseThirteenProduct();
            case 14:
                return new CaseFourteenProduct();
            case 15:
                return ads_mobile_sdk.p04.a;
            case 16:
                return new CaseSixteenProduct();
            case 17:
                return new ads_mobile_sdk.k83();
            case 18:
                return new ads_mobile_sdk.kc1();
            case 19:
                return ads_mobile_sdk.p04.a$2;
            case 20:
                return new ads_mobile_sdk.kp3();
            case 21:
                // A new random UUID per call, so repeated calls for code 21 give different
                // strings.
                String uuid = UUID.randomUUID().toString();
                uuid.getClass();
                return uuid;
            case 22:
                return new CaseTwentyTwoProduct();
            case 23:
                return new CaseTwentyThreeProduct();
            case 24:
                return new CaseTwentyFourProduct();
            case 25:
                // The instance's field a is set to 1 and that value is copied into the static
                // ComparatorUtils.sharedLevel, so each call for code 25 also overwrites shared
                // state.
                ads_mobile_sdk.n instance = new ads_mobile_sdk.n();
                instance.a = 1;
                ComparatorUtils.sharedLevel = instance.a;
                return instance;
            case 26:
                return 300000000;
            case 27:
                return "1.6.0";
            case 28:
                return new ads_mobile_sdk.rh3();
            default:
                // Every unmatched code, 29 to 127 or any negative byte, falls through to
                // Build.FINGERPRINT, checked for null.
                String fingerprint = Build.FINGERPRINT;
                TextFilterDelegate.checkNotNull(fingerprint);
                return fingerprint;
        }
    }
}
