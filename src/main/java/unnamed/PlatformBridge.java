/*
 * Gathers many small single-method implementations in one class: binding itself as a request
 * handler, rewrapping registered components, clearing a list, getting key factories, building and
 * merging linked nodes, reading a parsed buffer, rewriting HTTP methods, reading the boot clock
 * and making sessions. The class has no instance fields, so the nine final instances created
 * together in the static block behave alike in every method.
 */
package unnamed;

import android.os.SystemClock;

import com.google.firebase.components.ComponentRegistrar;
import com.itextpdf.svg.renderers.path.impl.IOperatorConverter;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlatformBridge
implements HandlerBinder,
ComponentWrapper,
ListClearer,
KeyFactoryProvider,
NodeFactory,
NodeConfigurer,
NodeReplacer,
BufferReader,
IOperatorConverter,
ClockSource
{
    public static PlatformBridge sharedInstance;
    public static PlatformBridge spareInstance;
    public static final PlatformBridge FIRST;
    public static final PlatformBridge SECOND;
    public static final PlatformBridge THIRD;
    public static final PlatformBridge FOURTH;
    public static final PlatformBridge FIFTH;
    public static final PlatformBridge SIXTH;
    public static final PlatformBridge SEVENTH;
    public static final PlatformBridge EIGHTH;
    public static final PlatformBridge NINTH;

    @Override
    public final void bindHandler(StatusDetail request) {
        // Overwrites any handler the request already had.
        request.handler = this;
    }

    @Override
    public final List wrapComponents(ComponentRegistrar serviceRegistrar) {
        ArrayList arrayList = new ArrayList();
        // Each component keeps its position; only named ones are rebuilt, with a
        // ComponentNameWrapper added as an extra argument, other fields copied and eager turned
        // into 1 or 0.
        for (ComponentDefinition component : (List<ComponentDefinition>)serviceRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                ComponentNameWrapper wrapper = new ComponentNameWrapper(name, component, (byte) 1);
                component = new ComponentDefinition(name, component.type, component.factory, component.dependencies, component.eager ? 1 : 0, wrapper, component.flags);
            }
            arrayList.add(component);
        }
        // A new list of the same size and order as getComponents(); unnamed components are the
        // same objects.
        return arrayList;
    }

    /**
     * Casts to List, so a non-list argument throws ClassCastException.
     */
    @Override
    public final void clearList(Object object) {
        ((List)object).clear();
    }

    // Sends methods outside the known list (and over-long GET URLs) as POST with an override header.
    public final void applyMethodOverride(StatusDetail requestParams) {
        // POST is never rewritten.
        boolean keepMethod = requestParams.method.equals("POST");
        boolean override = false;
        if (!keepMethod) {
            keepMethod = true;
            // A GET whose built URL exceeds 2048 characters is rewritten even when GET is in
            // restrictedMethods; for example, a 3000-character GET URL becomes a POST.
            if (requestParams.method.equals("GET") && requestParams.url.build().length() > 2048) {
                keepMethod = false;
            } else {
                MethodRules rules = (MethodRules)requestParams.config;
                String method = requestParams.method;
                rules.getClass();
                // binarySearch needs restrictedMethods sorted; a negative result means the method
                // is absent, so it is rewritten.
                if (Arrays.binarySearch(MethodRules.restrictedMethods, method) < 0) {
                    keepMethod = false;
                }
            }
            // Computed only for non-POST methods, as the negation of keepMethod.
            override = keepMethod ^ true;
        }
        if (override) {
            String originalMethod = requestParams.method;
            requestParams.setMethod("POST");
            // Adds the original method name and the override header name as one header entry
            // before any body change.
            requestParams.headers.add(originalMethod, "X-HTTP-Method-Override");
            if (originalMethod.equals("GET")) {
                // The clone must be taken before the URL is cleared; it becomes the data of a
                // URL-encoded body of the default media type.
                RequestUrl query = requestParams.url.clone();
                String contentType = MediaTypes.DEFAULT_TYPE;
                UrlEncodedBody body = new UrlEncodedBody(contentType);
                query.getClass();
                body.data = query;
                requestParams.body = body;
                requestParams.url.clear();
            } else if (requestParams.body == null) {
                requestParams.body = new EmptyBody();
            }
        }
    }

    @Override
    public final Object getKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the standard provider lookup; otherwise only the given provider is
        // asked, and an unsupported algorithm raises NoSuchAlgorithmException.
        if (provider == null) {
            return KeyFactory.getInstance(algorithm);
        }
        return KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public final Node createNode(NodeSource nodeBuilder, int flags) {
        return new RootNode(nodeBuilder, flags);
    }

    @Override
    public final void configureNode(Node node, NodeRef ref, Object object) {
        // Intentionally empty.
    }

    /**
     * With no previous ref a new chain starts with a ValueNode; otherwise a ChainedNode links to
     * the previous one, both owned by the root's owner.
     */
    @Override
    public final NodeRef replaceNode(Node node, Object object, int flags, NodeRef ref) {
        RootNode root = (RootNode)node;
        ValueNode previous = (ValueNode)ref;
        if (previous == null) {
            return new ValueNode(root.owner, object, flags);
        }
        return new ChainedNode(root.owner, object, flags, previous);
    }

    @Override
    public final TypedSupplier readBuffer(TypedSupplier resource, ReadOptions options) {
        // Parses a read-only view, so the parser cannot write into the shared buffer; the view
        // starts with the original's position and limit.
        ByteBuffer byteBuffer = ((DataHolder)((ResultHolder)resource.get()).payload.data).holder.buffer.asReadOnlyBuffer();
        return new ParsedBuffer(ByteParser.parse(byteBuffer));
    }

    @Override
    public final long elapsedRealtime() {
        // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    /**
     * Copies current's value and flags onto a node that links to next; a null value drops the node
     * by returning null.
     */
    @Override
    public final NodeRef mergeNode(Node node, NodeRef ref, NodeRef next) {
        RootNode root = (RootNode)node;
        ValueNode current = (ValueNode)ref;
        ValueNode nextValue = (ValueNode)next;
        Object value = current.get();
        if (value == null) {
            return null;
        }
        int flags = current.flags;
        if (nextValue == null) {
            return new ValueNode(root.owner, value, flags);
        }
        return new ChainedNode(root.owner, value, flags, nextValue);
    }

    @Override
    public final Session createSession(FileContent2 pipeline) {
        // Returns a new SessionImpl on each call, whatever the pipeline.
        return new SessionImpl((byte) 1);
    }

    static {
        // Created once at class initialization as nine distinct objects, so identity checks can
        // tell them apart.
        FIRST = new PlatformBridge();
        SECOND = new PlatformBridge();
        THIRD = new PlatformBridge();
        FOURTH = new PlatformBridge();
        FIFTH = new PlatformBridge();
        SIXTH = new PlatformBridge();
        SEVENTH = new PlatformBridge();
        EIGHTH = new PlatformBridge();
        NINTH = new PlatformBridge();
    }
}
