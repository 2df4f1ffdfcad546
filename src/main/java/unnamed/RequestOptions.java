/*
 * Holds the settings for an image load, such as cache strategy, priority, placeholder and error
 * drawables, size override, signature, typed options and per-class transformations. Every setter
 * follows one pattern: when autoClone is set it works on clone() and returns the copy, otherwise
 * it changes this object, records a bit in bitField0, calls throwIfLocked and returns this. apply
 * merges another instance by copying only the fields whose bits that instance has set. equals and
 * hashCode compare field values, not bits.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import net.raltatia.category_notes.R;

public abstract class RequestOptions implements Cloneable {
    // Bit set marking which options were set explicitly.
    public int bitField0;

    public CacheStrategy diskCacheStrategy = CacheStrategy.AUTOMATIC;

    public OptionSet options = new OptionSet();

    public CompactMap transformations = new CompactMap(0);
    public boolean locked;
    public boolean autoClone;
    public Class resourceClass = Object.class;
    public boolean defaultTransform = true;
    public boolean animate = true;
    public boolean transformationRequired;
    public LoadPriority priority = LoadPriority.NORMAL;
    /**
     * Both stay -1 until override stores a size.
     */
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public CacheKey signature = BlankKey.INSTANCE;
    public boolean onlyRetrieveFromCache;
    public int placeholderId;
    public int errorId;

    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }

    public RequestOptions apply(RequestOptions other) {
        // The copy takes the merge and is returned, so this instance is left unchanged.
        if (autoClone) {
            return clone().apply(other);
        }

        if (hasFlag(other.bitField0, 1048576)) {
            onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        }

        if (hasFlag(other.bitField0, 4)) {
            diskCacheStrategy = other.diskCacheStrategy;
        }

        if (hasFlag(other.bitField0, 8)) {
            priority = other.priority;
        }

        // Bits 16 and 32 form a pair: taking one from other clears the opposite bit here, and the
        // OR at the end then adds other's bit. For example, other with 32 copies errorId and drops
        // our 16.
        if (hasFlag(other.bitField0, 16)) {
            errorId = 0;
            bitField0 &= ~32;
        }

        if (hasFlag(other.bitField0, 32)) {
            errorId = other.errorId;
            bitField0 &= ~16;
        }

        // Bits 64 and 128 work like the error pair, for placeholderId.
        if (hasFlag(other.bitField0, 64)) {
            placeholderId = 0;
            bitField0 &= ~128;
        }

        if (hasFlag(other.bitField0, 128)) {
            placeholderId = other.placeholderId;
            bitField0 &= ~64;
        }

        if (hasFlag(other.bitField0, 256)) {
            animate = other.animate;
        }

        if (hasFlag(other.bitField0, 512)) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }

        if (hasFlag(other.bitField0, 1024)) {
            signature = other.signature;
        }

        if (hasFlag(other.bitField0, 4096)) {
            resourceClass = other.resourceClass;
        }

        if (hasFlag(other.bitField0, 8192)) {
            // This pair clears the opposite bit but copies no field.
            bitField0 &= ~0x4000;
        }

        if (hasFlag(other.bitField0, 16384)) {
            bitField0 &= ~0x2000;
        }

        if (hasFlag(other.bitField0, 131072)) {
            transformationRequired = other.transformationRequired;
        }

        if (hasFlag(other.bitField0, 2048)) {
            // Transformations from other are added to ours, and defaultTransform follows other.
            transformations.putAll(other.transformations);
            defaultTransform = other.defaultTransform;
        }

        // All of other's bits are kept, so later merges and checks treat these options as set here
        // too.
        bitField0 = bitField0 | other.bitField0;
        // Typed options are merged every time, since setOption records no bit.
        options.values.addAll(other.options.values);

        throwIfLocked();
        return this;
    }

    @Override
    public RequestOptions clone() {
        try {
            // super.clone is shallow, so options and transformations get fresh containers below;
            // otherwise edits to the copy would change this object.
            RequestOptions requestOptions = (RequestOptions) super.clone();
            requestOptions.options = new OptionSet();
            requestOptions.options.values.addAll(options.values);
            requestOptions.transformations = new CompactMap(0);
            requestOptions.transformations.putAll(transformations);
            // The copy starts unlocked and without autoClone so it can be edited directly.
            requestOptions.locked = false;
            requestOptions.autoClone = false;
            return requestOptions;
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the exception is logged and null is returned.
            ErrorLog2.logException(e);
            return null;
        }
    }

    public final RequestOptions setResourceClass(Class cls) {
        if (autoClone) {
            return clone().setResourceClass(cls);
        }

        resourceClass = cls;
        bitField0 |= 4096;
        throwIfLocked();
        return this;
    }

    public final RequestOptions setDiskCacheStrategy(CacheStrategy diskCacheStrategy) {
        if (autoClone) {
            return clone().setDiskCacheStrategy(diskCacheStrategy);
        }

        this.diskCacheStrategy = diskCacheStrategy;
        bitField0 |= 4;
        throwIfLocked();
        return this;
    }

    public final RequestOptions error() {
        if (autoClone) {
            return clone().error();
        }

        errorId = R.drawable.failed_image;
        // Sets the error bit 32 and clears its partner 16, so apply copies errorId.
        bitField0 = (bitField0 | 32) & ~16;
        throwIfLocked();
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RequestOptions) {
            return isEquivalentTo((RequestOptions) obj);
        }
        return false;
    }

    public final boolean isEquivalentTo(RequestOptions other) {
        // Compares field values only; bitField0, locked, autoClone, defaultTransform and
        // onlyRetrieveFromCache are ignored.
        return errorId == other.errorId && placeholderId == other.placeholderId && animate == other.animate
                && overrideHeight == other.overrideHeight && overrideWidth == other.overrideWidth
                && transformationRequired == other.transformationRequired
                && diskCacheStrategy.equals(other.diskCacheStrategy) && priority == other.priority
                && options.equals(other.options) && transformations.equals(other.transformations)
                && resourceClass.equals(other.resourceClass) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        // Folds each field that isEquivalentTo compares through HashUtil in a fixed order, plus
        // constants and nulls, so equal instances hash alike.
        int hashCode = HashUtil.combine(1065353216, 17);
        int withError = HashUtil.combineObject(HashUtil.combine(errorId, hashCode), null);
        int withPlaceholder = HashUtil.combineObject(HashUtil.combine(0,
                HashUtil.combineObject(HashUtil.combine(placeholderId, withError), null)), null);
        int withAnimate = HashUtil.combine(animate ? 1 : 0, withPlaceholder);
        int withHeight = HashUtil.combine(overrideHeight, withAnimate);
        int withWidth = HashUtil.combine(overrideWidth, withHeight);
        return HashUtil.combineObject(HashUtil.combineObject(HashUtil.combineObject(HashUtil.combineObject(
                HashUtil.combineObject(HashUtil.combineObject(HashUtil.combineObject(HashUtil.combine(0,
                HashUtil.combine(0, HashUtil.combine(1, HashUtil.combine(transformationRequired ? 1 : 0,
                withWidth)))), diskCacheStrategy), priority), options), transformations), resourceClass),
                signature), null);
    }

    public final RequestOptions downsample(SamplingStrategy strategy, ImageTransform bitmapTransform) {
        if (autoClone) {
            return clone().downsample(strategy, bitmapTransform);
        }
        // The sampling strategy is stored as a typed option, then bitmapTransform is added as not
        // required.
        setOption(SamplingStrategy.DOWNSAMPLE, strategy);
        return transform(bitmapTransform, false);
    }

    public final RequestOptions override(int width, int height) {
        if (autoClone) {
            return clone().override(width, height);
        }

        overrideWidth = width;
        overrideHeight = height;
        bitField0 |= 512;
        throwIfLocked();
        return this;
    }

    public final RequestOptions transparentPlaceholder() {
        if (autoClone) {
            return clone().transparentPlaceholder();
        }

        placeholderId = R.drawable.transparent;
        // Sets placeholder bit 128 and clears 64, as error does for its pair.
        bitField0 = (bitField0 | 128) & ~64;
        throwIfLocked();
        return this;
    }

    public final RequestOptions lowPriority() {
        if (autoClone) {
            return clone().lowPriority();
        }

        priority = LoadPriority.LOW;
        bitField0 |= 8;
        throwIfLocked();
        return this;
    }

    public final void throwIfLocked() {
        if (locked) {
            // Checked after the change is made; calls ErrorLog.fail when locked.
            ErrorLog.fail("You cannot modify locked T, consider clone()");
        }
    }

    public final RequestOptions setOption(OptionKey key, Object value) {
        if (autoClone) {
            return clone().setOption(key, value);
        }
        NullChecks.checkNotNull(key);
        // Sets no bit in bitField0; apply merges options unconditionally.
        options.values.put(key, value);
        throwIfLocked();
        return this;
    }

    public final RequestOptions setSignature(SignatureKey signatureKey) {
        if (autoClone) {
            return clone().setSignature(signatureKey);
        }

        signature = signatureKey;
        bitField0 |= 1024;
        throwIfLocked();
        return this;
    }

    public final RequestOptions dontAnimate(boolean dontAnimate) {
        if (autoClone) {
            return clone().dontAnimate(dontAnimate);
        }

        animate = !dontAnimate;
        bitField0 |= 256;
        throwIfLocked();
        return this;
    }

    public final RequestOptions transform(Transform transform, boolean required) {
        if (autoClone) {
            return clone().transform(transform, required);
        }

        // The same transform serves Bitmap directly; Drawable and BitmapDrawable share one
        // DrawableTransform wrapper, and AnimatedImage gets its own wrapper.
        DrawableTransform drawableTransform = new DrawableTransform(transform, required);
        addTransformation(Bitmap.class, transform, required);
        addTransformation(Drawable.class, drawableTransform, required);
        addTransformation(BitmapDrawable.class, drawableTransform, required);
        addTransformation(AnimatedImage.class, new AnimatedImageTransform(transform), required);
        throwIfLocked();
        return this;
    }

    public final RequestOptions addTransformation(Class cls, Transform transform, boolean required) {
        if (autoClone) {
            return clone().addTransformation(cls, transform, required);
        }
        transformations.put(cls, transform);
        // 67584 sets bits 2048 and 65536 together; defaultTransform turns false after any explicit
        // transform.
        bitField0 |= 67584;
        defaultTransform = false;
        if (required) {
            // Only a required transform sets bit 131072, and apply copies the flag only when that
            // bit is set.
            bitField0 |= 131072;
            transformationRequired = true;
        }
        throwIfLocked();
        return this;
    }

    public final RequestOptions onlyRetrieveFromCacheEnabled() {
        if (autoClone) {
            return clone().onlyRetrieveFromCacheEnabled();
        }
        onlyRetrieveFromCache = true;
        bitField0 |= 1048576;
        throwIfLocked();
        return this;
    }
}
