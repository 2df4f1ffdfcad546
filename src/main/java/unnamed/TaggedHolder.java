/*
 * Holds two untyped slots, first and second, whose meaning is set by the byte kind. Each method
 * casts the slots to the types it expects, so a method works only on a holder built by the
 * matching constructor. The uses include: resuming a suspended billing lookup with a product
 * price; sending authorization and cloud-messaging requests over binder; restoring and saving
 * registry state; tracking per-item pre and post records; keeping an int lookup table whose span
 * items shift with inserts and removals; caching hex digests; and assembling consent request
 * parameters. Several constructors create default slot contents from the kind, and toString also
 * switches on it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Status;
import com.itextpdf.kernel.xmp.properties.XMPProperty;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.BlockRenderer;

import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityMain;

public final class TaggedHolder
		implements ProductDetailsListener,
				XMPProperty,
				BiAcceptor,
				RenderParamsSink,
				ActivityConfigurer,
				CallbackSourceProvider,
				Action,
				CompleterResolver,
				ValueSupplier,
				TaskContinuation {

	/**
	 * Fixed at construction and read by the constructor at its switch, by accept and by toString
	 * to pick behaviour; it never changes afterwards.
	 */
	public final byte kind;

	/**
	 * Public and mutable; each method casts it to its own expected type, so a holder of another
	 * kind fails with ClassCastException.
	 */
	public Object first;

	public Object second;

	/**
	 * Kind 10 prepares the holder-to-record map and long-keyed array used by setPostCallback,
	 * consumeFlag, clearPreFlag and removeEntry. Any other kind gets the 1000-capacity cache and
	 * the 10-slot thread-safe pool that computeDigest uses.
	 */
	public TaggedHolder(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 10 -> {
				this.first = new KeyedArrayMap(0);
				this.second = new LongKeyedArray();
			}
			default -> {
				this.first = new LruMemoryCache(1000L);
				this.second = ObjectPools.threadSafe(10, new TaggedFactory((byte) 24));
			}
		}
	}

	/**
	 * Leaves both slots null, so the caller must fill them before any method reads them.
	 */
	public TaggedHolder(byte kind, boolean uninitialized) {
		this.kind = kind;
	}

	/**
	 * Stores the resources and the package that owns a known string resource, so getStringByName
	 * can resolve names within that package.
	 */
	public TaggedHolder(Context context) {
		this.kind = (byte) 8;
		Preconditions.checkNotNull(context);
		Resources resources = context.getResources();
		this.first = resources;
		this.second =
				resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	}

	/**
	 * Exactly one slot ends up non-null: first for a platform Messenger, second for the compat
	 * proxy. Any other descriptor is logged and rejected with RemoteException.
	 */
	public TaggedHolder(IBinder binder) throws RemoteException {
		this.kind = (byte) 28;
		String interfaceDescriptor = binder.getInterfaceDescriptor();
		if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
			this.first = new Messenger(binder);
			this.second = null;
		} else if (Objects.equals(
				interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
			this.second = new MessengerCompatProxy(binder);
			this.first = null;
		} else {
			Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
			throw new RemoteException();
		}
	}

	/**
	 * The map in second is keyed by property id and holds the snapshots made by saveRendererState.
	 */
	public TaggedHolder(BlockRenderer renderer) {
		this.kind = (byte) 3;
		this.second = new HashMap();
		this.first = renderer;
	}

	/**
	 * second is a Handler on the main looper, so anything posted to it runs on the main thread.
	 */
	public TaggedHolder(ReviewClient handler) {
		this.kind = (byte) 19;
		this.second = new Handler(Looper.getMainLooper());
		this.first = handler;
	}

	public TaggedHolder(SavedStateRegistryImpl registry) {
		this.kind = (byte) 5;
		this.first = registry;
		this.second = new TaggedCallback(registry, (byte) 28, (byte) 0);
	}

	public TaggedHolder(Object firstValue, Object secondValue, byte kind) {
		this.kind = kind;
		this.first = firstValue;
		this.second = secondValue;
	}

	/**
	 * Takes the values in reverse order compared with the three-argument constructor; the boolean
	 * only tells the two signatures apart and is ignored.
	 */
	public TaggedHolder(Object secondValue, Object firstValue, byte kind, boolean swapped) {
		this.kind = kind;
		this.first = firstValue;
		this.second = secondValue;
	}

	public TaggedHolder(ExecutorService executor) {
		this.kind = (byte) 2;
		this.second = new TaskQueue(0);
		this.first = executor;
	}

	public TaggedHolder(BufferedChannel channel, Dispatch dispatch) {
		this.kind = (byte) 6;
		DefaultChannelConfig channelConfig = DefaultChannelConfig.instance;
		DefaultDispatchConfig dispatchConfig = DefaultDispatchConfig.instance;
		this.first = channel;
		this.second = dispatch;
	}

	/**
	 * Resolves the tree's own document id into a document URI and pairs it with the context as
	 * kind 9, the layout createDocumentUri expects.
	 */
	public static TaggedHolder fromTreeUri(Context context, Uri uri) {
		return new TaggedHolder(context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)),(byte) 9);
	}

	/**
	 * first must be the suspended task and second the product id to look up. Only response code 0
	 * searches the list; any other code, a missing entry or a missing offer yields null. The first
	 * entry whose id matches supplies the formatted price.
	 */
	@Override
	public final void applyResult(BillingResponse resultCode, BufferSource source) {
		SuspendTask task = (SuspendTask) this.first;
		// getClass() serves only as a null check and throws NullPointerException on a null result.
		resultCode.getClass();
		int code = resultCode.responseCode;
		String s = null;
		String value;
		if (code == 0) {
			Iterable items = (List) source.value;
			items.getClass();
			String key = (String) this.second;
			Iterator iterator = items.iterator();
			Object o;
			// Finds the first entry whose product id matches the key
			do {
				if (!iterator.hasNext()) {
					o = null;
					break;
				}
				o = iterator.next();
			} while (!ThemeUtilsKt.equal(((ProductDetailsEntry) o).productId, key));
			ProductDetailsEntry entry = (ProductDetailsEntry) o;
			if (entry != null) {
				OfferDetails offer = entry.getOfferDetails();
				if (offer != null) {
					value = offer.formattedPrice;
				} else {
					value = null;
				}
			} else {
				value = null;
			}
		} else {
			value = null;
		}
		// Resumes only while the task is still incomplete, so a late or repeated callback does not
		// resume it twice. A blank price is turned into null before resuming.
		if (task.getState() instanceof IncompleteState) {
			task.resumeWith(value != null && !StringUtils.isBlank(value) ? value : s);
		}
	}

	/**
	 * Kind 14 sends the authorization request in second to the service; every other kind sends the
	 * cloud-messaging request. Any throwable, checked ones included, is rethrown unchecked.
	 */
	@Override
	public final void accept(Object clientObject, Object sourceObject) {
		try {
			switch (this.kind) {
				case 14: {
					IdentityAuthorizer client = (IdentityAuthorizer) this.first;
					TaskSource source = (TaskSource) sourceObject;
					ServiceClient serviceClient = (AuthorizationServiceClient) clientObject;
					AuthorizationResultCallback callback = new AuthorizationResultCallback(client, source);
					RemoteServiceProxy service = (AuthorizationServiceProxy) serviceClient.getService();
					AuthorizationRequest request = (AuthorizationRequest) this.second;
					CallOptions options = new CallOptions(-1, -1, 0, true);
					RequestContext requestContext = new RequestContext(options, false);
					requestContext.extraFlag = false;

					// The write order of token, callback binder, request and context must match
					// the order the remote side reads them.
					Parcel parcel = Parcel.obtain();
					parcel.writeInterfaceToken(service.descriptor);
					int marker = ParcelCodec.classMarker;
					parcel.writeStrongBinder(callback);
					ParcelCodec.writeParcelable(parcel, request);
					ParcelCodec.writeParcelable(parcel, requestContext);
					service.callRemote(parcel, 1);
					return;
				}
				default: {
					CloudMessagingClient client = (CloudMessagingClient) this.first;
					TaskSource source = (TaskSource) sourceObject;
					ServiceClient serviceClient = (CloudMessagingServiceClient) clientObject;
					CloudMessagingCallback callback = new CloudMessagingCallback(client, source);
					Context context = client.context;
					// Stays 0 when the package cannot be found, and that 0 is then sent as the
					// client version.
					int versionCode = 0;
					try {
						versionCode = PackageManagerWrappers.forContext(context).getPackageInfo(0, context.getPackageName()).versionCode;
					} catch (PackageManager.NameNotFoundException e) {
					}
					CloudMessagingRequest request = (CloudMessagingRequest) this.second;
					request.clientVersion = versionCode;
					CloudMessagingServiceProxy service = (CloudMessagingServiceProxy) serviceClient.getService();
					CallOptions options = new CallOptions(-1, -1, 0, true);
					RequestContext requestContext = new RequestContext(options, true);
					requestContext.extraFlag = false;

					Parcel parcel = Parcel.obtain();
					parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
					int marker = ParcelHelper.classMarker;
					parcel.writeStrongBinder(callback);
					// Each int 1 marks the following parcelable as present, the usual binder
					// convention before a non-null parcelable.
					parcel.writeInt(1);
					request.writeToParcel(parcel, 0);
					parcel.writeInt(1);
					requestContext.writeToParcel(parcel, 0);
					Parcel reply = Parcel.obtain();
					// The finally block recycles both parcels even when transact or readException
					// throws. readException rethrows any exception reported by the remote side.
					try {
						service.remote.transact(1, parcel, reply, 0);
						reply.readException();
					} finally {
						parcel.recycle();
						reply.recycle();
					}
					return;
				}
			}
		} catch (Throwable exception) {
			throw rethrowUnchecked(exception);
		}
	}

	@Override
	public final void configure(ActivityCallback callback) {
		callback.invoke((ActivityMain) this.first, (DispatchTarget) this.second);
	}

	/**
	 * Creates a pooled record the first time a holder is seen. Bit 8 marks post info as present,
	 * which is the flag consumeFlag clears.
	 */
	public final void setPostCallback(ItemHolder holder, ItemInfo callback) {
		KeyedArrayMap map = (KeyedArrayMap) this.first;
		ItemRecord record = (ItemRecord) map.get(holder);
		if (record == null) {
			record = ItemRecord.obtain();
			map.put(holder, record);
		}
		record.postInfo = callback;
		record.flags |= 8;
	}

	/**
	 * first is the product type and second the product id. The checks run in order: a first-party
	 * type is rejected, then a missing id, then a missing type. Each rejection reports an error
	 * and returns null.
	 */
	public final ProductQuery createProductDoc() {
		String type = (String) this.first;
		if (!"first_party".equals(type)) {
			if ((String) this.second != null) {
				if (type != null) {
					return new ProductQuery(this);
				}
				Logger2.reportError("Product type must be provided.");
			} else {
				Logger2.reportError("Product id must be provided.");
			}
		} else {
			Logger2.reportError("Serialized doc id must be provided for first party products.");
		}
		return null;
	}

	/**
	 * Retries only three failure shapes and otherwise returns the original task unchanged.
	 * Example: a StatusException with code 17 and connection error 26 matches at index 1, fails
	 * the 29514 test, resumes the search at 2, matches again and is retried.
	 */
	@Override
	public final Object handleTaskFailure(Task task) {
		Exception e = task.getException();
		if (e != null) {
			int i = 0;
			RetryRequest retryRequest;
			RetryExecutor executor;
			while (true) {
				// Matches the failure against the retryable cases in order
				Object[] candidates = {ServiceUnavailableException.class, StatusException.class, StatusException.class};
				for (; i < 3; i++) {
					Object candidate = candidates[i];
					if (candidate instanceof Class ? ((Class) candidate).isInstance(e) : candidate.equals(e))
						break;
				}
				retryRequest = (RetryRequest) this.second;
				executor = (RetryExecutor) this.first;
				if (i == 0) {
					ServiceUnavailableException unavailable = (ServiceUnavailableException) e;
					return executor.retry(retryRequest.toRequest());
				} else if (i != 1) {
					if (i == 2) {
						Status status = ((StatusException) e).status;
						if (status.d != 17) {
							// Index 3 skips the search on the next pass and falls through to
							// return the task.
							i = 3;
							continue;
						}
						ConnectionInfo connection = status.g;
						if (connection != null && connection.errorCode == 26)
							return executor.retry(retryRequest.toRequest());
					}
					return task;
				}
				if (((StatusException) e).status.d == 29514)
					return executor.retry(retryRequest.toRequest());
				// Restarting at index 2 reuses the same exception for the code-17 check.
				i = 2;
			}
		}
		return task;
	}

	@Override
	public final Object fetchMetadata(Completer completer) {
		FeatureServiceClient client = (FeatureServiceClient) this.first;
		FeatureRequest request = (FeatureRequest) this.second;
		RemoteCallbackStub callback = new RemoteCallbackStub("com.google.android.apps.aicore.aidl.IFeatureMetadataCallback", (byte) 8);
		callback.completer = completer;
		completer.addCancellationListener(new TaggedListener(callback, (byte) 12), DirectExecutor.INSTANCE);
		try {
			client.getFeatureMetadata(request.featureId, callback);
			return "getMetadataFuture";
		} catch (RemoteException e) {
			Log.e("u75", "Failed to get metadata.", e);
			completer.setException(new FeatureException(7, 6, "Failed to get metadata.", e, null));
		} catch (RuntimeException e) {
			Log.e("u75", "Failed to get metadata.", e);
			completer.setException(new FeatureException(7, 0, "Failed to get metadata.", e, null));
		}
		return null;
	}

	@Override
	public final void applyRenderParams(RenderParams params) {
		RenderContext context = (RenderContext) this.first;
		Object payload = this.second;
		RenderTarget target = context.target;
		boolean isExtended = target instanceof ExtendedRenderTarget;
		RenderState state = context.state;
		int fallbackMode = 9;
		int noIndex = -1;
		// Mode 28 is passed on as 9
		if (isExtended) {
			ExtendedRenderTarget extended = (ExtendedRenderTarget) target;
			int index = state != null ? state.index : noIndex;
			int mode = params.mode;
			int resolvedMode = mode == 28 ? 9 : mode;
			int start = params.start;
			int end = params.end;
			extended.applyExtended((RenderPayload) payload, index, resolvedMode, start, end);
		} else {
			int index = state != null ? state.index : noIndex;
			int mode = params.mode;
			target.apply(index, mode != 28 ? mode : fallbackMode, payload);
		}
	}

	@Override
	public final Object get() {
		ProviderHolder holder = (ProviderHolder) this.first;
		Dependency dependency = (Dependency) this.second;
		return ((ComponentFactory) holder.factory).create(dependency.resolve());
	}

	/**
	 * Resets every slot of the lookup table to -1 but keeps its length, and drops the span item
	 * list.
	 */
	public final void clearIndexes() {
		int[] lookup = (int[]) this.first;
		if (lookup != null)
			Arrays.fill(lookup, -1);
		this.second = null;
	}

	/**
	 * Any exception from the provider, like a null result, gives null instead of a new kind 9
	 * holder for the created document.
	 */
	public final TaggedHolder createDocumentUri(String mimeType, String displayName) {
		Context context = (Context) this.first;
		Uri parentUri = (Uri) this.second;
		TaggedHolder noResult = null;
		Uri uri = null;
		try {
			uri = DocumentsContract.createDocument(context.getContentResolver(), parentUri, mimeType, displayName);
		} catch (Exception e) {
		}
		return uri != null ? new TaggedHolder(context, uri, (byte) 9) : noResult;
	}

	// Grows the lookup table to hold index i, filling new slots with -1
	public final void ensureCapacity(int i) {
		int[] lookup = (int[]) this.first;
		if (lookup == null) {
			// With no table yet, i = 3 gives length max(3, 10) + 1 = 11.
			int[] created = new int[Math.max(i, 10) + 1];
			this.first = created;
			Arrays.fill(created, -1);
		} else if (i >= lookup.length) {
			int length;
			// Doubles until index i fits. Example: length 11 and i = 30 go 11, 22, 44; slots 11 to
			// 43 are then filled with -1.
			for (length = lookup.length; length <= i; length <<= 1)
				;
			System.arraycopy(lookup, 0, this.first = new int[length], 0, lookup.length);
			int[] grown = (int[]) this.first;
			Arrays.fill(grown, lookup.length, grown.length, -1);
		}
	}

	// Returns the cached hex digest of the request, computing it on a miss
	public final String computeDigest(FileRequest request) {
		String safeKey;
		// The cache is read and written under its own lock, but the digest is computed outside
		// that lock, so two threads can both compute the same missing key.
		synchronized ((LruMemoryCache) this.first) {
			safeKey = (String) ((LruMemoryCache) this.first).getEntry(request);
		}
		if (safeKey == null) {
			// The digest holder is borrowed from the pool and returned in the finally block even
			// if hashing throws.
			DigestHolder holder = (DigestHolder) ((FileContent2) this.second).acquire();
			try {
				request.updateDigest(holder.messageDigest);
				byte[] digest = holder.messageDigest.digest();
				char[] hexBuffer = AbstractFutureBase.hexBuffer;
				// The shared hex buffer is guarded by its own lock. Byte i fills chars 2i and
				// 2i+1, high nibble first, so byte 3 goes to slots 6 and 7. new String takes the
				// whole buffer, so its length must be twice the digest length.
				synchronized (hexBuffer) {
					for (int i = 0; i < digest.length; i++) {
						byte value = digest[i];
						int index = i << 1;
						char[] hexDigits = AbstractFutureBase.hexDigits;
						hexBuffer[index] = hexDigits[(value & 255) >>> 4];
						hexBuffer[index + 1] = hexDigits[value & 15];
					}
					safeKey = new String(hexBuffer);
				}
			} finally {
				((FileContent2) this.second).release(holder);
			}
		}
		// Stores the key on both paths, hit or miss.
		synchronized ((LruMemoryCache) this.first) {
			((LruMemoryCache) this.first).putEntry(request, safeKey);
		}
		return safeKey;
	}

	public final String getStringByName(String name) {
		String packageName = (String) this.second;
		Resources resources = (Resources) this.first;
		int identifier = resources.getIdentifier(name, "string", packageName);
		// getIdentifier returns 0 when no string of that name exists in the package, which maps to
		// null.
		if (identifier == 0) {
			return null;
		}
		return resources.getString(identifier);
	}

	public final String valueString() {
		Object value = this.first;
		if (value != null)
			return value.toString();
		return null;
	}

	/**
	 * Does nothing without a table or when position lies past its end. Example: position 2 and
	 * count 3 move slot 2 to slot 5, set slots 2 to 4 to -1 and move a span item at 4 to 7.
	 */
	public final void insertGap(int position, int count) {
		int[] lookup = (int[]) this.first;
		if (lookup != null && position < lookup.length) {
			int end = position + count;
			ensureCapacity(end);
			int[] grown = (int[]) this.first;
			// Copying grown.length - position - count entries lets the last count slots fall off
			// the end.
			System.arraycopy(grown, position, grown, end, grown.length - position - count);
			Arrays.fill((int[]) this.first, position, end, -1);
			List items = (ArrayList) this.second;
			if (items != null) {
				for (int index = items.size() - 1; index >= 0; index--) {
					SpanItem item = (SpanItem) ((ArrayList) this.second).get(index);
					int itemPosition = item.position;
					if (itemPosition >= position)
						item.position = itemPosition + count;
				}
			}
		}
	}

	/**
	 * Example: position 2 and count 3 drop span items at 2, 3 and 4 and move an item at 6 to 3.
	 * The last three table slots become -1.
	 */
	public final void removeGap(int position, int count) {
		int[] lookup = (int[]) this.first;
		if (lookup != null && position < lookup.length) {
			int end = position + count;
			ensureCapacity(end);
			int[] grown = (int[]) this.first;
			System.arraycopy(grown, end, grown, position, grown.length - position - count);
			int[] shifted = (int[]) this.first;
			Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
			List items = (ArrayList) this.second;
			if (items != null) {
				// Walking backwards keeps the lower indices valid after a remove.
				for (int index = items.size() - 1; index >= 0; index--) {
					SpanItem item = (SpanItem) ((ArrayList) this.second).get(index);
					int itemPosition = item.position;
					if (itemPosition >= position)
						if (itemPosition < end) {
							((ArrayList) this.second).remove(index);
						} else {
							item.position = itemPosition - count;
						}
				}
			}
		}
	}

	/**
	 * Attaches the registry first if needed. Restoring is allowed only before the owner reaches
	 * STARTED and only once; the nested bundle under the registry key is kept, or null if absent.
	 */
	public final void restoreState(Bundle bundle) {
		SavedStateRegistryImpl registry = (SavedStateRegistryImpl) this.first;
		SavedStateOwner owner = registry.owner;
		if (!registry.attached)
			registry.attach();
		if (owner.getLifecycle().currentState.compareTo(LifecycleState.STARTED) < 0) {
			if (!registry.restored) {
				registry.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? BundleReader.getBundle(bundle,
						"androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
				registry.restored = true;
				return;
			}
			ErrorLog.fail("SavedStateRegistry was already restored.");
			return;
		}
		// Reached only when the owner is already STARTED or later, so the failure message names
		// that state.
		KeyFactory2.failWithValue(owner.getLifecycle().currentState, "performRestore cannot be called when owner is ");
	}

	/**
	 * Starts from any restored state not yet claimed, then lets each provider's fresh bundle
	 * replace the entry with the same key. Nothing is written when the result is empty.
	 */
	public final void saveState(Bundle bundle) {
		SavedStateRegistryImpl registry = (SavedStateRegistryImpl) this.first;
		Bundle states = Bundles.bundleOf(Arrays.copyOf(new TextCountResult[0], 0));
		Bundle restored = registry.restoredState;
		if (restored != null)
			states.putAll(restored);
		// Providers are iterated under the registry lock so the map cannot change during the save.
		synchronized (registry.lock) {
			for (Map.Entry entry : (Set<Map.Entry<String, SavedStateProvider>>) registry.providers.entrySet()) {
				String key = (String) entry.getKey();
				Bundle state = ((SavedStateProvider) entry.getValue()).saveState();
				key.getClass();
				states.putBundle(key, state);
			}
		}
		if (!states.isEmpty())
			bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", states);
	}

	// Clears the flag (4 or 8) and returns its info; the record is recycled once both are gone
	public final ItemInfo consumeFlag(ItemHolder holder, int flag) {
		KeyedArrayMap map = (KeyedArrayMap) this.first;
		int index = map.indexOfKey(holder);
		if (index >= 0) {
			ItemRecord record = (ItemRecord) map.valueAt(index);
			if (record != null) {
				int flags = record.flags;
				if ((flags & flag) != 0) {
					int remaining = record.flags = flags & ~flag;
					ItemInfo info;
					if (flag == 4) {
						info = record.preInfo;
					} else if (flag == 8) {
						info = record.postInfo;
					} else {
						Logger2.reportError("Must provide flag PRE or POST");
						return null;
					}
					// 12 is 4 plus 8. Example: flags 12 with flag 4 leave 8, so the record stays;
					// consuming 8 next leaves 0, and the record is removed, cleared and returned
					// to the pool. Other bits do not keep the record alive.
					if ((remaining & 12) == 0) {
						map.removeAt(index);
						record.flags = 0;
						record.preInfo = null;
						record.postInfo = null;
						ItemRecord.pool.release(record);
					}
					return info;
				}
				return null;
			}
			return null;
		}
		return null;
	}

	/**
	 * Masking with -2 clears only bit 1 and leaves bits 4 and 8 alone.
	 */
	public final void clearPreFlag(ItemHolder holder) {
		ItemRecord record = (ItemRecord) ((KeyedArrayMap) this.first).get(holder);
		if (record == null)
			return;
		record.flags &= -2;
	}

	@Override
	public final String toString() {
		String str;
		// Kind 11 prints the two bounds, kind 12 prints first, and other kinds fall back to
		// Object.toString.
		switch (kind) {
			case 11:
				return "Bounds{lower=" + (EdgeInsets) this.first + " upper=" + (EdgeInsets) this.second + "}";
			case 12:
				str = first.toString();
				break;
			default:
				str = super.toString();
				break;
		}
		return str;
	}

	public final void removeEntry(ItemHolder holder) {
		LongKeyedArray array = (LongKeyedArray) this.second;
		int index = array.size() - 1;
		// Marks the last slot holding this holder as deleted
		while (index >= 0) {
			if (holder != array.valueAt(index)) {
				index--;
				continue;
			}
			Object[] values = array.values;
			Object current = values[index];
			Object deleted = ArrayMarkers.deleted;
			// The slot is replaced by the shared deleted marker instead of being shifted out, and
			// garbage records that such slots now exist.
			if (current != deleted) {
				values[index] = deleted;
				array.garbage = true;
			}
			break;
		}
		// The record is cleared before it is pooled, so a reused record starts with no flags or
		// info.
		ItemRecord record = (ItemRecord) ((KeyedArrayMap) this.first).remove(holder);
		if (record != null) {
			record.flags = 0;
			record.preInfo = null;
			record.postInfo = null;
			ItemRecord.pool.release(record);
		}
	}

	/**
	 * Without a service connection, returns a task already failed with status -1. Otherwise posts
	 * the request to the connection's handler and returns a task that the callback completes.
	 */
	public final Task requestReview() {
		Object[] args = new Object[1];
		ReviewClient handler = (ReviewClient) this.first;
		args[0] = handler.packageName;
		SuspendResult logger = ReviewClient.logger;
		logger.logInfo("requestInAppReview (%s)", args);
		ReviewServiceConnection connection = handler.connection;
		if (connection == null) {
			Object[] noArgs = new Object[0];
			if (Log.isLoggable("PlayCore", 6))
				Log.e("PlayCore", SuspendResult.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
			Locale locale = Locale.getDefault();
			Integer errorCode = -1;
			HashMap messages = ReviewErrors.messages;
			Integer errorKey = -1;
			// Uses an empty description when code -1 has no entry in the message table.
			String message = String.format(locale, "Review Error(%d): %s", errorCode, !messages.containsKey(errorKey) ? "" : (String) messages.get(errorKey) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + (String) ReviewErrors.anchors.get(errorKey) + ")");
			Status status = new Status(-1, message, null, null);
			return TaskFactory.forException(new ReviewException(status));
		}
		TaskSource source = new TaskSource();
		ReviewRequestCallback callback = new ReviewRequestCallback(handler, source, source);
		ReviewRequestTask task = new ReviewRequestTask(connection, source, source, callback);
		connection.getHandler().post(task);
		return source.task;
	}

	/**
	 * Snapshots are removed as they are restored, so each save is undone at most once. hadOwnValue
	 * decides which of the two renderer calls puts the property back.
	 */
	public final void releaseRendererState(int i) {
		PropertySnapshot snapshot = (PropertySnapshot) ((HashMap) this.second).remove(i);
		if (snapshot != null) {
			boolean hadOwnValue = snapshot.hadOwnValue;
			AbstractRenderer renderer = (BlockRenderer) this.first;
			if (hadOwnValue) {
				renderer.i(i, snapshot.value);
			} else {
				renderer.O(i);
			}
		}
	}

	/**
	 * Saves only non-null values. The snapshot must be released with the same id, and a second
	 * save with that id before release replaces the first snapshot.
	 */
	public final void saveRendererState(int i) {
		AbstractRenderer renderer = (BlockRenderer) this.first;
		Object value = renderer.F(i);
		if (value != null) {
			((HashMap) this.second).put(i, new PropertySnapshot(value, renderer.v(i)));
			renderer.i(i, null);
		}
	}

	/**
	 * Fills the consent request from manifest meta-data, debug settings, stored values, locale,
	 * device, screen and package info. Any throwable, including ConsentException code 3 for a
	 * missing application id, is rethrown unchecked.
	 */
	public final RetryHost buildConsentParams(HostActivity activity, BufferSource source) {
		try {
			Context context = (Application) this.first;
			DebugSettings settings = (DebugSettings) source.value;
			// When the source holds no settings, default ones are built from the context.
			if (settings == null)
				settings = new TaggedBuilder(context, (byte) 2).build();
			RetryHost params = new RetryHost();
			params.storedValues = Collections.EMPTY_MAP;
			params.debugFlags = Collections.EMPTY_LIST;
			String noLabel = null;
			BaseBundle metaData = null;
			try {
				metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
			} catch (PackageManager.NameNotFoundException e) {
			}
			String appId;
			if (metaData != null) {
				appId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
			} else {
				appId = null;
			}
			if (TextUtils.isEmpty(appId))
				throw new ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
			params.appId = appId;
			List debugFlags;
			// Debug flags exist only while settings are enabled. The boolean geography maps true
			// to 1, adding the EEA override, and false to 0, adding no geography flag; the preview
			// flag is always appended.
			if (!settings.enabled) {
				debugFlags = Collections.EMPTY_LIST;
			} else {
				ArrayList flags = new ArrayList();
				int geography = settings.geography ? 1 : 0;
				if (geography != 1) {
					if (geography != 2) {
						if (geography != 3) {
							if (geography == 4)
								flags.add(DebugFlag.GEO_OVERRIDE_OTHER);
						} else {
							flags.add(DebugFlag.GEO_OVERRIDE_REGULATED_US_STATE);
						}
					} else {
						flags.add(DebugFlag.GEO_OVERRIDE_NON_EEA);
					}
				} else {
					flags.add(DebugFlag.GEO_OVERRIDE_EEA);
				}
				flags.add(DebugFlag.PREVIEWING_DEBUG_MESSAGES);
				debugFlags = flags;
			}
			params.debugFlags = debugFlags;
			params.storedValues = ((ValueStore) this.second).readAll();
			params.consentFlag = Boolean.FALSE;
			params.languageTag = Locale.getDefault().toLanguageTag();
			DeviceInfo device = new DeviceInfo();
			device.platform = 1;
			int sdkInt = Build.VERSION.SDK_INT;
			device.sdkVersion = sdkInt;
			device.model = Build.MODEL;
			// The later assignment wins, so the device is sent with platform 2.
			device.platform = 2;
			params.deviceInfo = device;
			Configuration configuration = context.getResources().getConfiguration();
			context.getResources().getConfiguration();
			ConsentStore screen = new ConsentStore((byte) 5);
			List cutoutRects = Collections.EMPTY_LIST;
			screen.cutouts = cutoutRects;
			screen.widthDp = configuration.screenWidthDp;
			screen.heightDp = configuration.screenHeightDp;
			screen.density = c(context);
			// Display cutouts are only available from API 28
			if (sdkInt >= 28) {
				Window window = activity.getWindow();
				View view;
				// A null anywhere in window, decor view, insets or cutout leaves the cutout list
				// empty.
				if (window == null) {
					view = null;
				} else {
					view = window.getDecorView();
				}
				WindowInsets insets;
				if (view == null) {
					insets = null;
				} else {
					insets = view.getRootWindowInsets();
				}
				DisplayCutout cutout;
				if (insets == null) {
					cutout = null;
				} else {
					cutout = insets.getDisplayCutout();
				}
				if (cutout != null) {
					Checks.requireNonNull(cutout);
					ArrayList rects = new ArrayList();
					cutoutRects = rects;
					for (Rect rect : cutout.getBoundingRects()) {
						// Null bounding rects are skipped, so the list may be shorter than the
						// rects reported.
						if (rect != null) {
							CutoutRect cutoutRect = new CutoutRect();
							cutoutRect.left = rect.left;
							cutoutRect.right = rect.right;
							cutoutRect.top = rect.top;
							cutoutRect.bottom = rect.bottom;
							rects.add(cutoutRect);
						}
					}
				}
			}
			screen.cutouts = cutoutRects;
			params.screenInfo = screen;
			PackageInfo info = null;
			try {
				info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			RetryCallback appInfo = new RetryCallback((byte) 28, false);
			appInfo.packageName = context.getPackageName();
			CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
			appInfo.appLabel = (applicationLabel != null ? applicationLabel.toString() : noLabel);
			// Uses the long version code from API 28 and the int field before that. appVersion
			// stays unset if the package lookup failed.
			if (info != null)
				appInfo.appVersion = Long.toString(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
			params.appInfo = appInfo;
			params.sdkInfo = new SdkInfo((byte) 8);
			return params;
		} catch (Throwable exception) {
			throw rethrowUnchecked(exception);
		}
	}

	/**
	 * Returns the display density scale factor widened to double.
	 */
	private static double c(Context context) {
		return (double) context.getResources().getDisplayMetrics().density;
	}

	@Override
	public final void perform() {
		try {
			UrlRequestImpl request = (UrlRequestImpl) this.first;
			ByteBuffer buffer = (ByteBuffer) this.second;
			ReadableByteChannel channel = request.channel;
			CallbackHandler handler = request.callbackHandler;
			int read;
			if (channel != null) {
				request.readCount++;
				read = channel.read(buffer);
			} else {
				read = -1;
			}
			if (read != -1) {
				RequestCallback callback = request.callback;
				handler.dispatch(new RetryCallback(handler, callback, buffer, (byte) 29), "onReadCompleted");
				return;
			}
			// End of data: close the channel and report success once
			Channel openChannel = request.channel;
			if (openChannel != null)
				openChannel.close();
			// Only the caller that moves the state from 5 to 7 fires the disconnect and
			// onSucceeded, so success is reported at most once.
			if (request.state.compareAndSet(5, 7)) {
				request.post(new DisconnectTask(request, (byte) 0), "fireDisconnect");
				RequestCallback callback = request.callback;
				handler.dispatchFinal(new TaskRunnableFlow(handler, callback, (byte) 17), "onSucceeded");
			}
		} catch (Throwable exception) {
			throw rethrowUnchecked(exception);
		}
	}

	@Override
	public final Object createCallbackSource() {
		CallbackTarget target = (CallbackTarget) ((CallbackTargetProvider) this.first).provide();
		Handler mainHandler = MainHandlers.mainHandler;
		NullChecks.checkNotNull(mainHandler);
		CallbackOptions options = ((CallbackOptionsProvider) this.second).provide();
		return new HandlerCallbackSource(target, mainHandler, options);
	}

	/**
	 * The cast to T is erased at runtime, so checked exceptions pass through without being
	 * declared. The method never returns; the return type lets callers write throw before the
	 * call.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
