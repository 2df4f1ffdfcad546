/*
 * A multi-purpose implementation of many small factory and helper interfaces. Most methods behave
 * the same for every instance. The kind byte, fixed at construction, only changes build, where
 * kind 4 returns the empty loader, and toString, where kind 25 returns fixed text. Shared
 * instances are kept in static fields. The static helpers compute tab indicator bounds and return
 * the application singleton.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.itextpdf.svg.renderers.path.impl.IOperatorConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.crypto.Mac;

import net.raltatia.category_notes.MyApplication;

public class PlatformShim implements ComponentFactory, LoaderFactory, ArrayCopier, BitmapSource, IOperatorConverter, EngineFactory, StreamOpener, DigestFactory, UiTimingStats, MemoryTrimmer {
    public final byte kind;
    public static final PlatformShim KIND_1 = new PlatformShim((byte) 1);
    public static final PlatformShim KIND_2 = new PlatformShim((byte) 2);
    /**
     * These two are CompanionShim instances with their own byte values, not PlatformShim kinds.
     */
    public static final CompanionShim KIND_3 = new CompanionShim((byte) 1);
    public static final CompanionShim KIND_4 = new CompanionShim((byte) 0);
    public static final PlatformShim KIND_5 = new PlatformShim((byte) 4);
    public static final PlatformShim KIND_6 = new PlatformShim((byte) 5);
    public static final PlatformShim KIND_7 = new PlatformShim((byte) 6);
    public static final PlatformShim KIND_8 = new PlatformShim((byte) 7);
    public static final PlatformShim KIND_9 = new PlatformShim((byte) 8);
    public static final PlatformShim KIND_10 = new PlatformShim((byte) 9);
    public static final PlatformShim KIND_11 = new PlatformShim((byte) 10);

    public PlatformShim(byte b) {
        this.kind = b;
    }

    /**
     * Both arguments are ignored; the instance simply gets kind 20.
     */
    public PlatformShim(RegistryConfig config, RegistryKey key) {
        this.kind = 20;
    }

    public static RectF indicatorBounds(TabLayout layout, View view) {
        // A null view gives an all-zero rectangle.
        if (view == null) {
            return new RectF();
        }
        // When layout.F is false and the view is a TabItemView, the indicator is centred on the
        // tab. Its width is the content width, raised to at least 24dp. Example: a tab spanning
        // 100..300 with 30px content and a 48px minimum gives left 176 and right 224.
        if (!layout.F && view instanceof TabItemView) {
            TabItemView tabView = (TabItemView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) Dimensions.dpToPx(tabView.getContext(), 24);
            int width = contentWidth < minWidth ? minWidth : contentWidth;
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            int halfWidth = width / 2;
            // Integer halving drops a pixel on odd heights. Content height 41 around centre 50
            // gives 30..70, a height of 40.
            int contentTop = centerY - contentHeight / 2;
            int contentBottom = contentHeight / 2 + centerY;
            return new RectF(centerX - halfWidth, contentTop, halfWidth + centerX, contentBottom);
        }
        // Any other view uses its own layout bounds.
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static MyApplication application() {
        MyApplication instance = MyApplication.instance;
        if (instance == null) {
            // If throwUninitialized returns, the throw null raises a NullPointerException, so the
            // method never returns null.
            RuntimeChecks.throwUninitialized("instance");
            throw null;
        }
        return instance;
    }

    @Override
    public final Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final byte[] copyRange(byte[] bArr, int offset, int length) {
        // The end index is offset+length. An end past the array pads the copy with zeros, and a
        // negative length throws IllegalArgumentException.
        return Arrays.copyOfRange(bArr, offset, length + offset);
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With a null provider, the default provider lookup is used.
        if (provider == null) {
            return Mac.getInstance(algorithm);
        }
        return Mac.getInstance(algorithm, provider);
    }

    @Override
    public final List getEntries() {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public final Bitmap obtainDirtyBitmap(int width, int height, Bitmap.Config config) {
        // Identical to obtainBitmap: it always allocates a new bitmap and reuses nothing.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public void release(Bitmap bitmap) {
        // After recycle the bitmap must not be drawn or read again.
        bitmap.recycle();
    }

    @Override
    public final List getItems() {
        return null;
    }

    @Override
    public final Object createDigest() {
        try {
            // When SHA-256 is unavailable, the exception is reported and null is returned.
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            ErrorLog2.report(e);
            return null;
        }
    }

    @Override
    public final void trim(int level) {
    }

    @Override
    public final Object create(DependencyProvider provider) {
        // Looks up the Executor qualified by BackgroundQualifier and returns it wrapped.
        Object executor = provider.get(new DependencyType(BackgroundQualifier.class, Executor.class));
        return ExecutorWrappers.wrap((Executor) executor);
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        // Throws if the file cannot be opened. The returned stream is released through close.
        return new FileInputStream(file);
    }

    @Override
    public final void clear() {
    }

    public void updateIndicatorBounds(TabLayout layout, View startView, View endView, float fraction, Drawable drawable) {
        RectF startBounds = indicatorBounds(layout, startView);
        RectF endBounds = indicatorBounds(layout, endView);
        // Moves only the horizontal edges, passing start and end bounds with fraction to
        // Interpolation.lerp. Top and bottom stay those of the drawable's current bounds.
        drawable.setBounds(Interpolation.lerp((int) startBounds.left, fraction, (int) endBounds.left), drawable.getBounds().top,
                Interpolation.lerp((int) startBounds.right, fraction, (int) endBounds.right), drawable.getBounds().bottom);
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        switch (this.kind) {
            // KIND_5 is built with byte 4, so it is the shared instance that returns EmptyLoader.
            case 4:
                return EmptyLoader.instance;
            default:
                // Every other kind wraps the registry's UrlModel-to-InputStream loader.
                return new StreamLoader(registry.build(UrlModel.class, InputStream.class));
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Only kind 25 overrides the text; every other kind falls back to Object.toString.
            case 25:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }
}
