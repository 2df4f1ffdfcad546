/*
 * A single Parcelable.Creator serves many parcelable types. The type byte chosen at construction
 * selects both the object that createFromParcel builds and the array type that newArray allocates.
 * Some cases read fields by position, so their read order must match the order the writer used.
 * Others read a block whose header gives an end position, loop over tagged fields, keep the field
 * ids they know and skip the rest, then finish at that end. The default branch of both switches
 * serves every type byte outside 0 to 28.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import ads_mobile_sdk.ParcelByteHolder;
import ads_mobile_sdk.ParcelIntByteHolder;
import ads_mobile_sdk.ParcelStringHolder;
import ads_mobile_sdk.ParcelStringIntHolder;

import java.util.ArrayList;
import java.util.Locale;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Pre-built creator for type 0.
     */
    public static final ParcelableCreator DEFAULT_CREATOR = new ParcelableCreator((byte) 0);
    /**
     * Chooses the branch in both createFromParcel and newArray; the two switches must stay aligned
     * so each array type matches the class its case creates.
     */
    public final byte type;

    public ParcelableCreator(byte b) {
        this.type = b;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj;
        switch (this.type) {
            case 0: {
                int dataPosition = parcel.dataPosition();
                // Without the expected header the shared default instance is returned.
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(dataPosition - 4);
                    obj = ParcelAdResult.DEFAULT;
                    return obj;
                }
                // Once the leading int matches, validateHeader's result serves as the end position
                // that bounds the field loop.
                int end = ParcelReader.validateHeader(parcel);
                ParcelNestedItem nestedItem = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    // The char cast keeps the low 16 bits of the header as the field id, and the
                    // full header is passed to each reader call.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // Field 1 is the nested item and field 2 the flag; unknown ids are
                        // skipped, so parcels with extra fields still read. A repeated id
                        // overwrites the earlier value.
                        case 1:
                            nestedItem = (ParcelNestedItem) ParcelReader.createParcelable(parcel, header, ParcelNestedItem.CREATOR);
                            break;
                        case 2:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Fields absent from the parcel keep their initial null and false.
                obj = new ParcelAdResult(nestedItem, flag);
                return obj;
            }
            case 1:
                // Type 1 holds one int read straight from the parcel.
                obj = new ParcelCounter();
                ((ParcelCounter) obj).value = parcel.readInt();
                return obj;
            case 2:
                return new ParcelHolderA(parcel);
            case 3: {
                ParcelFlagHolder parcelFlagHolder = new ParcelFlagHolder(parcel);
                obj = parcelFlagHolder;
                // Any nonzero byte reads as true.
                parcelFlagHolder.flag = parcel.readByte() != 0;
                return obj;
            }
            case 4:
                return new ParcelItemA(parcel);
            case 5:
                return new ParcelItemB(parcel);
            case 6: {
                // Fields are read in a fixed order: a resource id, seven nullable Integers, alpha,
                // text, the three counts, two descriptions and a quantity-string id, then more
                // nullable Integers, visibility, locale, a bounds flag and the fixed edge. The
                // writer must follow the same order.
                ParcelSettings parcelSettings = new ParcelSettings(0);
                parcelSettings.alpha = 255;
                parcelSettings.number = -2;
                parcelSettings.maxCharacterCount = -2;
                parcelSettings.maxNumber = -2;
                parcelSettings.isVisible = Boolean.TRUE;
                parcelSettings.badgeResId = parcel.readInt();
                // readSerializable lets these values come back as null, which readInt cannot.
                parcelSettings.backgroundColor = (Integer) parcel.readSerializable();
                parcelSettings.badgeTextColor = (Integer) parcel.readSerializable();
                parcelSettings.badgeTextAppearanceResId = (Integer) parcel.readSerializable();
                parcelSettings.badgeWithTextTextAppearanceResId = (Integer) parcel.readSerializable();
                parcelSettings.badgeShapeAppearanceResId = (Integer) parcel.readSerializable();
                parcelSettings.badgeShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                parcelSettings.badgeWithTextShapeAppearanceResId = (Integer) parcel.readSerializable();
                parcelSettings.alpha = parcel.readInt();
                parcelSettings.text = parcel.readString();
                parcelSettings.number = parcel.readInt();
                parcelSettings.maxCharacterCount = parcel.readInt();
                parcelSettings.maxNumber = parcel.readInt();
                parcelSettings.contentDescriptionForText = parcel.readString();
                parcelSettings.contentDescriptionNumberless = parcel.readString();
                parcelSettings.contentDescriptionQuantityStrings = parcel.readInt();
                parcelSettings.badgeGravity = (Integer) parcel.readSerializable();
                parcelSettings.badgeHorizontalPadding = (Integer) parcel.readSerializable();
                parcelSettings.badgeVerticalPadding = (Integer) parcel.readSerializable();
                parcelSettings.horizontalOffsetWithoutText = (Integer) parcel.readSerializable();
                parcelSettings.verticalOffsetWithoutText = (Integer) parcel.readSerializable();
                parcelSettings.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                parcelSettings.verticalOffsetWithText = (Integer) parcel.readSerializable();
                parcelSettings.largeFontVerticalOffsetAdjustment = (Integer) parcel.readSerializable();
                parcelSettings.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                parcelSettings.additionalVerticalOffset = (Integer) parcel.readSerializable();
                // Every default set just after construction is reassigned by these reads, so the
                // parcel decides each of these values.
                parcelSettings.isVisible = (Boolean) parcel.readSerializable();
                parcelSettings.numberLocale = (Locale) parcel.readSerializable();
                parcelSettings.autoAdjustToWithinGrandparentBounds = (Boolean) parcel.readSerializable();
                parcelSettings.badgeFixedEdge = (Integer) parcel.readSerializable();
                return parcelSettings;
            }
            case 7:
                return new ParcelRecordA(parcel);
            case 8:
                obj = new ParcelTagItem();
                ((ParcelTagItem) obj).who = parcel.readString();
                ((ParcelTagItem) obj).requestCode = parcel.readInt();
                return obj;
            case 9: {
                ParcelListHolder parcelListHolder = new ParcelListHolder();
                parcelListHolder.primaryNavActiveWho = null;
                parcelListHolder.backStackStateKeys = new ArrayList();
                // createStringArrayList returns null when the writer wrote a null list, so these
                // fields can end up null despite the empty lists assigned above.
                parcelListHolder.backStackStates = new ArrayList();
                parcelListHolder.active = parcel.createStringArrayList();
                parcelListHolder.added = parcel.createStringArrayList();
                // Back-stack entries are rebuilt through ParcelItemA.CREATOR, which matches type 4
                // of this creator.
                parcelListHolder.backStack = parcel.createTypedArray(ParcelItemA.CREATOR);
                parcelListHolder.backStackIndex = parcel.readInt();
                parcelListHolder.primaryNavActiveWho = parcel.readString();
                parcelListHolder.backStackStateKeys = parcel.createStringArrayList();
                parcelListHolder.backStackStates = parcel.createTypedArrayList(ParcelItemB.CREATOR);
                parcelListHolder.launchedFragments = parcel.createTypedArrayList(ParcelTagItem.CREATOR);
                return parcelListHolder;
            }
            case 10:
                return new ParcelRecordB(parcel);
            case 11: {
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // getClass serves as the null check here: a null IntentSender throws
                // NullPointerException before the object is built.
                senderParcelable.getClass();
                // Java evaluates arguments left to right, so the Intent is read before the two
                // ints, matching the parcel's order.
                obj = new ParcelPendingIntent((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
                return obj;
            }
            case 12: {
                ParcelRangeHolder parcelRangeHolder = new ParcelRangeHolder();
                parcelRangeHolder.anchorPosition = parcel.readInt();
                parcelRangeHolder.anchorOffset = parcel.readInt();
                // Booleans in these positional cases are ints where only 1 means true; a 2 reads
                // as false.
                parcelRangeHolder.anchorLayoutFromEnd = parcel.readInt() == 1;
                return parcelRangeHolder;
            }
            case 13:
                return new ParcelRecordC(parcel);
            case 14: {
                ParcelValueHolder parcelValueHolder = new ParcelValueHolder(parcel);
                // readValue carries its own type tag, so a null Integer comes back as null.
                parcelValueHolder.value = (Integer) parcel.readValue(ParcelValueHolder.class.getClassLoader());
                return parcelValueHolder;
            }
            case 15:
                return new ParcelRecordD(parcel);
            case 16: {
                ParcelLinkHolder parcelLinkHolder = new ParcelLinkHolder();
                parcelLinkHolder.selectedItemId = parcel.readInt();
                // The saved sparse array may be null when the writer stored null.
                parcelLinkHolder.badgeSavedStates = (ParcelableSparseArray) parcel.readParcelable(ParcelLinkHolder.class.getClassLoader());
                return parcelLinkHolder;
            }
            case 17: {
                ParcelCodeHolder parcelCodeHolder = new ParcelCodeHolder(parcel);
                parcelCodeHolder.code = parcel.readInt();
                return parcelCodeHolder;
            }
            case 18:
                // Delegates to the androidx versionedparcelable ParcelImpl constructor.
                return new ParcelImpl(parcel);
            case 19:
                return new ParcelRecordE(parcel);
            case 20:
                return new SavedIntState(parcel);
            case 21: {
                // Type 21 keeps only field 2, as a Bundle; a parcel without it gives a holder with
                // a null bundle.
                int end = ParcelReader.validateHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParcelBundleHolder(bundle);
            }
            case 22:
                return new ParcelRecordG(parcel);
            case 23: {
                ParcelIntArrayHolder parcelIntArrayHolder = new ParcelIntArrayHolder();
                parcelIntArrayHolder.position = parcel.readInt();
                parcelIntArrayHolder.gapDir = parcel.readInt();
                parcelIntArrayHolder.hasUnwantedGapAfter = parcel.readInt() == 1;
                int gapCount = parcel.readInt();
                // A count of zero or less leaves gapPerSpan null, not empty. readIntArray fills an
                // existing array and checks that its length equals the length stored in the
                // parcel.
                if (gapCount > 0) {
                    int[] gaps = new int[gapCount];
                    parcelIntArrayHolder.gapPerSpan = gaps;
                    parcel.readIntArray(gaps);
                }
                return parcelIntArrayHolder;
            }
            case 24: {
                ParcelIntArraysHolder parcelIntArraysHolder = new ParcelIntArraysHolder();
                parcelIntArraysHolder.anchorPosition = parcel.readInt();
                parcelIntArraysHolder.visibleAnchorPosition = parcel.readInt();
                parcelIntArraysHolder.spanOffsetsSize = parcel.readInt();
                // spanOffsetsSize is kept even when it is zero, while spanOffsets then stays null;
                // e.g. size 0 gives null and size 3 gives a three-int array.
                int offsetsSize = parcelIntArraysHolder.spanOffsetsSize;
                if (offsetsSize > 0) {
                    int[] offsets = new int[offsetsSize];
                    parcelIntArraysHolder.spanOffsets = offsets;
                    parcel.readIntArray(offsets);
                }
                parcelIntArraysHolder.spanLookupSize = parcel.readInt();
                int lookupSize = parcelIntArraysHolder.spanLookupSize;
                if (lookupSize > 0) {
                    int[] lookup = new int[lookupSize];
                    parcelIntArraysHolder.spanLookup = lookup;
                    parcel.readIntArray(lookup);
                }
                // These three flags follow the span arrays and use the 1-means-true int encoding.
                parcelIntArraysHolder.reverseLayout = parcel.readInt() == 1;
                parcelIntArraysHolder.anchorLayoutFromEnd = parcel.readInt() == 1;
                parcelIntArraysHolder.lastLayoutRtl = parcel.readInt() == 1;
                // fullSpanItems is read as a generic list whose elements are resolved with
                // ParcelIntArrayHolder's class loader.
                parcelIntArraysHolder.fullSpanItems = parcel.readArrayList(ParcelIntArrayHolder.class.getClassLoader());
                return parcelIntArraysHolder;
            }
            case 25:
                return new ParcelRecordH(parcel);
            case 26: {
                int end = ParcelReader.validateHeader(parcel);
                String string = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Type 26 keeps only field 1, as a string; without it the holder gets null.
                    if ((char) header != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        string = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParcelStringHolder(string);
            }
            case 27: {
                int end = ParcelReader.validateHeader(parcel);
                int leadingValue = 0;
                int trailingValue = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Fields 1 and 3 are ints and field 2 is a byte array; the holder takes the
                    // bytes first, then field 1, then field 3, with 0 or null for any that are
                    // missing.
                    switch ((char) header) {
                        case 1:
                            leadingValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            bytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            trailingValue = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParcelByteHolder(bytes, leadingValue, trailingValue);
            }
            case 28: {
                int end = ParcelReader.validateHeader(parcel);
                int value = 0;
                String string = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the string and field 2 the int; missing fields stay null and 0.
                    switch ((char) header) {
                        case 1:
                            string = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            value = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParcelStringIntHolder(string, value);
            }
            // Every type byte not listed lands here and reads field 1 as an int and field 2 as
            // bytes.
            default: {
                int end = ParcelReader.validateHeader(parcel);
                int value = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            bytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParcelIntByteHolder(value, bytes);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Each case returns arrays of the class its createFromParcel case builds; e.g. type 6
        // builds ParcelSettings and allocates ParcelSettings[i].
        switch (this.type) {
            case 0:
                return new ParcelAdResult[i];
            case 1:
                return new ParcelCounter[i];
            case 2:
                return new ParcelHolderA[i];
            case 3:
                return new ParcelFlagHolder[i];
            case 4:
                return new ParcelItemA[i];
            case 5:
                return new ParcelItemB[i];
            case 6:
                return new ParcelSettings[i];
            case 7:
                return new ParcelRecordA[i];
            case 8:
                return new ParcelTagItem[i];
            case 9:
                return new ParcelListHolder[i];
            case 10:
                return new ParcelRecordB[i];
            case 11:
                return new ParcelPendingIntent[i];
            case 12:
                return new ParcelRangeHolder[i];
            case 13:
                return new ParcelRecordC[i];
            case 14:
                return new ParcelValueHolder[i];
            case 15:
                return new ParcelRecordD[i];
            case 16:
                return new ParcelLinkHolder[i];
            case 17:
                return new ParcelCodeHolder[i];
            case 18:
                return new ParcelImpl[i];
            case 19:
                return new ParcelRecordE[i];
            case 20:
                return new SavedIntState[i];
            case 21:
                return new ParcelBundleHolder[i];
            case 22:
                return new ParcelRecordG[i];
            case 23:
                return new ParcelIntArrayHolder[i];
            case 24:
                return new ParcelIntArraysHolder[i];
            case 25:
                return new ParcelRecordH[i];
            case 26:
                return new ParcelStringHolder[i];
            case 27:
                return new ParcelByteHolder[i];
            case 28:
                return new ParcelStringIntHolder[i];
            default:
                return new ParcelIntByteHolder[i];
        }
    }
}
