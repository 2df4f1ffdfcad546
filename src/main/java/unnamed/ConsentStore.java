/*
 * Serves several unrelated roles, fixed by which constructor ran and recorded in kind, with the
 * four Object fields holding different types in each role and each method casting them to one
 * layout. As a scope, bindings are looked up, assigned and defined along a parent chain that the
 * interpreter executes statements against. As an action handler, it applies "write" and "clear"
 * actions to SharedPreferences files and, after tracked integer consent keys are written, pushes
 * the mapped consent state to Firebase Analytics through reflection. As a response processor, it
 * turns a server response into status codes, persists flags, and queues write and clear tasks for
 * a handler held in third.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsentStore implements ComponentFactory, ActionHandler {
    /**
     * Set once per constructor: 0 for the XML index, 6 for the runtime root, 7 for a scope, and
     * whatever the caller passes otherwise; get() treats 1 specially and copy() builds kind 9.
     */
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Builds a runtime: first is the interpreter, second a root scope with no parent, third a
     * child of that root, and fourth the registry that the require function is built around.
     */
    public ConsentStore() {
        this.kind = 6;
        this.first = new Interpreter((byte) 9);
        ConsentStore rootScope = new ConsentStore(null, (Interpreter) this.first);
        this.second = rootScope;
        this.third = rootScope.createChild();
        Registry registry = new Registry((byte) 1);
        this.fourth = registry;
        // Builtins are bound in the root, so the child in third sees them through getBinding's
        // walk up the parent chain.
        rootScope.setBinding("require", new RequireFunction(registry));
        Platform platform = Platform.INSTANCE;
        registry.modules.put("internal.platform", platform);
        rootScope.setBinding("runtime.counter", new CounterFunction(0.0));
    }

    public ConsentStore(byte kind) {
        this.kind = kind;
    }

    /**
     * Arguments arrive in the order first, third, second, fourth; copy() relies on this so that
     * handleResponse finds the prefs state in second and the event sink in fourth.
     */
    public ConsentStore(Object first, Object third, Object second, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * first collects every element path, third maps path to element, fourth is the segment stack
     * used during the walk, and second maps a last segment to its trie; all must exist before
     * collectNodes runs.
     */
    public ConsentStore(XmlNode xmlNode) {
        this.kind = 0;
        this.first = new ArrayList();
        this.third = new HashMap();
        this.fourth = new Stack();
        this.second = new HashMap();
        collectNodes(xmlNode);
    }

    /**
     * third holds this scope's own bindings, while names in second can be neither set nor removed
     * through setBinding or setLocalBinding; first is the enclosing scope, null for a root.
     */
    public ConsentStore(ConsentStore parent, Interpreter interpreter) {
        this.kind = 7;
        this.third = new HashMap();
        this.second = new HashMap();
        this.first = parent;
        this.fourth = interpreter;
    }

    /**
     * Expects first to be the Application, second the Firebase holder and third the prefs state.
     * Returns true for either action name even when nothing could be written, and false for any
     * other name.
     */
    @Override
    public final boolean handleAction(String action, JSONObject args) {
        PrefsState prefsState = (PrefsState) this.third;
        Application application = (Application) this.first;
        // The case is picked by hash and then confirmed with equals; a different string sharing a
        // hash breaks out and returns false.
        switch (action.hashCode()) {
            case 94746189:
                if (action.equals("clear")) {
                    JSONArray keyArray = args.optJSONArray("keys");
                    // A missing, non-array or empty "keys" entry only logs the arguments; the
                    // action still counts as handled.
                    if (keyArray != null && keyArray.length() != 0) {
                        // The set drops duplicates and empty names are skipped, so ["a", "", "a"]
                        // removes just a, once.
                        HashSet hashSet = new HashSet();
                        int length = keyArray.length();
                        for (int i = 0; i < length; i++) {
                            String key = keyArray.optString(i);
                            if (TextUtils.isEmpty(key)) {
                                Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + i);
                            } else {
                                hashSet.add(key);
                            }
                        }
                        ConsentWriter clearWriter = new ConsentWriter(application);
                        Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            String keyName = (String) it.next();
                            // Resolves a key name to a preferences file and a key inside it; names
                            // that resolve to null are skipped with a log.
                            StorageKey storageKey = KeyResolver.resolve(application, keyName);
                            if (storageKey == null) {
                                Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".concat(String.valueOf(keyName)));
                                continue;
                            }
                            String fileName = storageKey.fileName;
                            HashMap editors = clearWriter.editors;
                            if (!editors.containsKey(fileName)) {
                                editors.put(fileName, clearWriter.context.getSharedPreferences(fileName, 0).edit());
                            }
                            ((SharedPreferences.Editor) editors.get(fileName)).remove(storageKey.key);
                        }
                        // commit() writes synchronously, so the removals are on disk before true
                        // is returned.
                        for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) clearWriter.editors.values()) {
                            editor.commit();
                        }
                        return true;
                    }
                    Log.d("UserMessagingPlatform", "Action[clear]: wrong args.".concat(String.valueOf(args.toString())));
                    return true;
                }
                break;
            case 113399775:
                if (action.equals("write")) {
                    ConsentWriter consentWriter = new ConsentWriter(application);
                    Iterator<String> keys = args.keys();
                    HashMap editors = consentWriter.editors;
                    HashMap integers = consentWriter.integers;
                    while (keys.hasNext()) {
                        String next = keys.next();
                        Object value = args.opt(next);
                        Log.d("UserMessagingPlatform", "Writing to storage: [" + next + "] " + value);
                        Context context = consentWriter.context;
                        StorageKey storageKey = KeyResolver.resolve(context, next);
                        if (storageKey != null) {
                            String key = storageKey.key;
                            String fileName = storageKey.fileName;
                            if (!editors.containsKey(fileName)) {
                                editors.put(fileName, context.getSharedPreferences(fileName, 0).edit());
                            }
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) editors.get(fileName);
                            // Only Integer values can feed the Firebase update, and only when
                            // their resolved key is in TRACKED_KEYS; every stored value records
                            // the original key name in writtenKeys.
                            if (value instanceof Integer) {
                                Integer num = (Integer) value;
                                editor.putInt(key, num);
                                if (ConsentWriter.TRACKED_KEYS.contains(key)) {
                                    integers.put(key, num);
                                }
                                prefsState.writtenKeys.add(next);
                                continue;
                            }
                            if (value instanceof Long) {
                                editor.putLong(key, (Long) value);
                                prefsState.writtenKeys.add(next);
                                continue;
                            }
                            // JSON numbers with a fraction come back as Double and are stored
                            // narrowed to float, so digits beyond float precision are lost.
                            if (value instanceof Double) {
                                editor.putFloat(key, ((Double) value).floatValue());
                                prefsState.writtenKeys.add(next);
                                continue;
                            }
                            if (value instanceof Float) {
                                editor.putFloat(key, (Float) value);
                                prefsState.writtenKeys.add(next);
                                continue;
                            }
                            if (value instanceof Boolean) {
                                editor.putBoolean(key, (Boolean) value);
                                prefsState.writtenKeys.add(next);
                                continue;
                            }
                            // Values of any other type, such as JSON null, nested objects or
                            // arrays, fall out of the branch chain to the failure log below, as do
                            // unresolved keys.
                            if (value instanceof String) {
                                editor.putString(key, (String) value);
                                prefsState.writtenKeys.add(next);
                                continue;
                            }
                        }
                        Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(next)));
                    }
                    // The accumulated written-key set is saved under "written_values" before the
                    // per-file editors commit, on every write action even if no key succeeded.
                    prefsState.sharedPrefs.edit().putStringSet("written_values", prefsState.writtenKeys).commit();
                    for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) editors.values()) {
                        editor.commit();
                    }
                    // Firebase is updated whenever a tracked integer key was written in this
                    // action.
                    if (!integers.isEmpty()) {
                        // The cache's AtomicReferences memoize the reflective Firebase handles and
                        // the app metadata across actions; each stays null until first filled.
                        FirebaseHolder holder = (FirebaseHolder) this.second;
                        FirebaseCache firebaseCache = holder.cache;
                        AtomicReference available = firebaseCache.available;
                        AtomicReference metadata = firebaseCache.metadata;
                        AtomicReference consentTypeValueOf = firebaseCache.consentTypeValueOf;
                        AtomicReference consentStatusValueOf = firebaseCache.consentStatusValueOf;
                        AtomicReference setConsent = firebaseCache.setConsent;
                        AtomicReference analytics = firebaseCache.analytics;
                        boolean firebaseAvailable = false;
                        // A null reference means untested; once true or false is stored the
                        // reflection below is not repeated, and a cache without context is marked
                        // unavailable for good.
                        if (available.get() != null) {
                            firebaseAvailable = (Boolean) available.get();
                        } else {
                            Context cacheContext = firebaseCache.context;
                            if (cacheContext == null) {
                                available.set(Boolean.FALSE);
                            } else {
                                try {
                                    // Any Exception while looking up getInstance, setConsent or
                                    // the two enum valueOf methods marks Firebase unavailable and
                                    // skips the update.
                                    analytics.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class).invoke(null, cacheContext));
                                    setConsent.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
                                    Method statusValueOf = ConsentStatusEnum.class.getDeclaredMethod("valueOf", String.class);
                                    Method typeValueOf = ConsentTypeEnum.class.getDeclaredMethod("valueOf", String.class);
                                    consentStatusValueOf.set(statusValueOf);
                                    consentTypeValueOf.set(typeValueOf);
                                    available.set(Boolean.TRUE);
                                    firebaseAvailable = true;
                                } catch (Exception e) {
                                    Log.w("UserMessagingPlatform", "No Firebase class found. ", e);
                                    available.set(Boolean.FALSE);
                                    firebaseAvailable = false;
                                }
                            }
                        }
                        if (firebaseAvailable) {
                            Context holderContext = holder.context;
                            // Fetched once; if the lookup fails the reference stays null and the
                            // fetch is tried again on the next write.
                            if (metadata.get() == null) {
                                try {
                                    metadata.set(PackageInfoLoader.get(holderContext).getApplicationInfo(128, holderContext.getPackageName()).metaData);
                                } catch (PackageManager.NameNotFoundException | NullPointerException e2) {
                                    Log.w("UserMessagingPlatform", "Failed to get metadata. ", e2);
                                }
                            }
                            // Null unless the gdprApplies key was written in this same action,
                            // which limits the eu_consent_policy default below.
                            Integer gdprApplies = (Integer) integers.get("IABTCF_gdprApplies");
                            HashMap consents = new HashMap();
                            for (String integerKey : (Set<String>) integers.keySet()) {
                                if (!integerKey.equals("IABTCF_gdprApplies")) {
                                    String metadataKey;
                                    String consentType;
                                    // Only these four status keys map to a metadata default and a
                                    // consent type; other tracked keys add nothing.
                                    switch (integerKey) {
                                        case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                                            metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                                            consentType = "AD_PERSONALIZATION";
                                            break;
                                        case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                                            metadataKey = "google_analytics_default_allow_analytics_storage";
                                            consentType = "ANALYTICS_STORAGE";
                                            break;
                                        case "UMP_CoMoAdStoragePurposeConsentStatus":
                                            metadataKey = "google_analytics_default_allow_ad_storage";
                                            consentType = "AD_STORAGE";
                                            break;
                                        case "UMP_CoMoAdUserDataPurposeConsentStatus":
                                            metadataKey = "google_analytics_default_allow_ad_user_data";
                                            consentType = "AD_USER_DATA";
                                            break;
                                        default:
                                            continue;
                                    }
                                    int intValue = (Integer) integers.get(integerKey);
                                    // -1 and 4 are skipped, 1 grants, 2 denies, 5 uses the
                                    // manifest default, anything else logs; e.g. 2 for the ad
                                    // storage key gives AD_STORAGE DENIED.
                                    if (intValue == -1) {
                                        continue;
                                    } else if (intValue == 1) {
                                        consents.put(consentType, "GRANTED");
                                    } else if (intValue == 2) {
                                        consents.put(consentType, "DENIED");
                                    } else if (intValue != 4) {
                                        if (intValue != 5) {
                                            Log.w("UserMessagingPlatform", "Invalid CoMo consent status: ".concat(String.valueOf(intValue)));
                                        } else {
                                            // status 5 falls back to the default declared in the app's manifest metadata
                                            Object obj = null;
                                            // Only Boolean or String values in the bundle are
                                            // used; anything else, or no bundle, leaves obj null
                                            // and only logs.
                                            Bundle bundle = (Bundle) metadata.get();
                                            if (bundle != null) {
                                                Object stored = bundle.get(metadataKey);
                                                if (stored != null) {
                                                    if (stored instanceof Boolean) {
                                                        obj = (Boolean) stored;
                                                    } else if (stored instanceof String) {
                                                        obj = (String) stored;
                                                    }
                                                }
                                            }
                                            if (obj == null) {
                                                Log.w("UserMessagingPlatform", "No default metadata");
                                            } else if (obj instanceof Boolean) {
                                                consents.put(consentType, true == ((Boolean) obj).booleanValue() ? "GRANTED" : "DENIED");
                                            } else if ((obj instanceof String) && obj.equals("eu_consent_policy") && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA")) && gdprApplies != null) {
                                                consents.put(consentType, gdprApplies.intValue() == 1 ? "DENIED" : "GRANTED");
                                            } else {
                                                Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                                            }
                                        }
                                    }
                                }
                            }
                            Log.d("UserMessagingPlatform", "Update Firebase: ".concat(consents.toString()));
                            // Names become Firebase enum constants through the cached valueOf
                            // methods; a pair that fails to convert is dropped alone while the
                            // rest are still sent.
                            HashMap consentMap = new HashMap();
                            for (String type : (Set<String>) consents.keySet()) {
                                try {
                                    consentMap.put((Enum) ((Method) consentTypeValueOf.get()).invoke(null, type), (Enum) ((Method) consentStatusValueOf.get()).invoke(null, consents.get(type)));
                                } catch (Exception e3) {
                                    Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e3);
                                }
                            }
                            // setConsent is invoked on the cached analytics instance only with at
                            // least one converted pair; a failure is logged and the action still
                            // returns true.
                            if (setConsent.get() != null && !consentMap.isEmpty()) {
                                try {
                                    ((Method) setConsent.get()).invoke(analytics.get(), consentMap);
                                } catch (Exception e4) {
                                    Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e4);
                                }
                            }
                        }
                        integers.clear();
                        return true;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Walks element children depth first, giving each a segment name[i], where i counts earlier
     * same-named siblings under this parent, and records the stack joined with dots; e.g. children
     * a, a, b give a[0], a[1], b[0]. Null input does nothing.
     */
    public final void collectNodes(XmlNode xmlNode) {
        if (xmlNode == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        for (XmlNode child = xmlNode.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Node type 1 is the DOM element type, so text and comment nodes are skipped and do
            // not advance sibling counts.
            if (child.getNodeType() == 1) {
                // escape dots in the node name so they are not read as path separators
                String name = child.getLocalName();
                if (name == null) {
                    name = "";
                } else {
                    // 46 is the char code of '.'; each dot is kept with a backslash put before it,
                    // so x.y becomes x\.y.
                    int dot = name.indexOf(46);
                    if (dot >= 0) {
                        StringBuilder builder = new StringBuilder();
                        int start = 0;
                        while (dot >= 0) {
                            builder.append(name.substring(start, dot));
                            builder.append('\\');
                            start = dot;
                            dot = name.indexOf(46, dot + 1);
                        }
                        name = builder.append(name.substring(start)).toString();
                    }
                }
                Integer num = (Integer) hashMap.get(name);
                Integer index = num == null ? 0 : num.intValue() + 1;
                hashMap.put(name, index);
                Stack stack = (Stack) this.fourth;
                stack.push(name + "[" + index.toString() + "]");
                XmlNode dataNode = child.getAttributes().getNamedItemNS("http://www.xfa.org/schema/xfa-data/1.0/", "dataNode");
                // descend into data groups, or into unmarked nodes that have element children
                boolean descend = false;
                String dataNodeType = dataNode == null ? null : dataNode.getNodeValue();
                // A dataValue mark never descends, even with element children.
                if ("dataGroup".equals(dataNodeType)) {
                    descend = true;
                } else if (!"dataValue".equals(dataNodeType) && child.hasChildNodes()) {
                    for (XmlNode grandChild = child.getFirstChild(); grandChild != null; grandChild = grandChild.getNextSibling()) {
                        if (grandChild.getNodeType() == 1) {
                            descend = true;
                            break;
                        }
                    }
                }
                // Recursion runs while this segment is still on the stack, so descendants get this
                // path as prefix and are recorded before their ancestor.
                if (descend) {
                    collectNodes(child);
                }
                String path;
                // Joins the stack from bottom to top, e.g. [a[0], b[1]] gives a[0].b[1].
                if (stack.size() == 0) {
                    path = "";
                } else {
                    StringBuilder pathBuilder = new StringBuilder();
                    for (int i = 0; i < stack.size(); i++) {
                        pathBuilder.append('.');
                        pathBuilder.append((String) stack.get(i));
                    }
                    path = pathBuilder.substring(1);
                }
                ((List) this.first).add(path);
                // The trie's edges are ancestor segments from nearest parent outward, ending at a
                // "" entry holding the full path; e.g. a[0].b[1] is filed under b[1], then a[0],
                // then "", so equal last segments under different parents share one root node.
                HashMap nodeIndex = (HashMap) this.second;
                String str = (String) stack.peek();
                TrieNode trieNode = (TrieNode) nodeIndex.get(str);
                if (trieNode == null) {
                    trieNode = new TrieNode();
                    nodeIndex.put(str, trieNode);
                }
                for (int size = stack.size() - 2; size >= 0; size--) {
                    String segment = (String) stack.get(size);
                    ArrayList keys = trieNode.keys;
                    ArrayList values = trieNode.values;
                    int indexOf = keys.indexOf(segment);
                    if (indexOf < 0) {
                        trieNode.keys.add(segment);
                        trieNode = new TrieNode();
                        values.add(trieNode);
                    } else {
                        trieNode = (TrieNode) values.get(indexOf);
                    }
                }
                trieNode.keys.add("");
                trieNode.values.add(path);
                ((HashMap) this.third).put(path, child);
                stack.pop();
            }
        }
    }

    /**
     * Resolves each provider afresh and builds a kind 9 instance: dispatcher in first, prefs state
     * in second, the factory's handler in third and event sink in fourth, the layout
     * handleResponse reads.
     */
    public final ConsentStore copy() {
        Dispatcher dispatcher = (Dispatcher) ((Provider) this.first).get();
        ConsentStore scope = ((ScopeFactory) this.third).create();
        PrefsState prefsState = (PrefsState) ((Provider) this.second).get();
        EventSink eventSink = (EventSink) ((Provider) this.fourth).get();
        return new ConsentStore(dispatcher, scope, prefsState, eventSink, (byte) 9);
    }

    /**
     * Executes only function and identifier references in the given scope, keeping other parsed
     * values as they are; returns the last result, or UNDEFINED for no statements.
     */
    public final Request evaluate(ConsentStore scope, Statement... statementArr) {
        Request result = Request.UNDEFINED;
        for (Statement statement : statementArr) {
            result = Parser.parse(statement);
            Debugger.check((ConsentStore) this.second);
            if ((result instanceof FunctionRef) || (result instanceof IdentifierRef)) {
                result = ((Interpreter) this.first).execute(scope, result);
            }
        }
        return result;
    }

    /**
     * Executes the request with this instance as its scope, using the interpreter that the scope
     * layout keeps in fourth.
     */
    public final Request apply(Request request) {
        return ((Interpreter) this.fourth).execute(this, request);
    }

    /**
     * Invalid statuses throw RequestException; valid ones also persist the token and stored info
     * and queue each write or clear action for the handler in third.
     */
    public final ResultHolder handleResponse(Response response) {
        try {
            PrefsState prefsState = (PrefsState) this.second;
            EventSink eventSink = (EventSink) this.fourth;
            byte status = response.status;
            boolean misconfigured = status == 8;
            // Committed before the status is checked, so a status of 8 stores true and then still
            // throws the misconfiguration error below.
            prefsState.sharedPrefs.edit().putBoolean("is_pub_misconfigured", misconfigured).commit();
            int statusIndex = status - 1;
            if (status == 0) {
                throw null;
            }
            int formCode = 3;
            int statusCode;
            // statusIndex is status minus one: statuses 2 to 4 give 3, 5 gives 2, 6 gives 1, 7 and
            // 8 throw with codes 1 and 3, 0 raises NullPointerException and any other value
            // throws.
            switch (statusIndex) {
                case 1:
                case 2:
                case 3:
                    statusCode = 3;
                    break;
                case 4:
                    statusCode = 2;
                    break;
                case 5:
                    statusCode = 1;
                    break;
                case 6:
                    throw new RequestException(1, "Invalid response from server: ".concat(String.valueOf(response.message)));
                case 7:
                    throw new RequestException(3, "Publisher misconfiguration: ".concat(String.valueOf(response.message)));
                default:
                    throw new RequestException(1, "Invalid response from server.");
            }
            byte formStatus = response.formStatus;
            int formIndex = formStatus - 1;
            if (formStatus == 0) {
                throw null;
            }
            // Form status 2 keeps formCode 3, 3 gives 2, 0 raises NullPointerException and any
            // other value throws.
            if (formIndex != 1) {
                if (formIndex != 2) {
                    throw new RequestException(1, "Invalid response from server.");
                }
                formCode = 2;
            }
            String metadataValue = response.metadataValue;
            GDPRClientMetadata metadata = metadataValue == null ? null : new GDPRClientMetadata(response.metadataKey, metadataValue);
            eventSink.current.set(response.token);
            HashSet storedInfo = new HashSet(response.storedInfo);
            prefsState.sharedPrefs.edit().putStringSet("stored_info", storedInfo).commit();
            // Entry type 1 is ignored, 2 queues write, 3 queues clear, 0 raises
            // NullPointerException and any other type throws RuntimeException, stopping later
            // entries while earlier tasks stay queued.
            for (ResponseEntry entry : (List<ResponseEntry>) response.actions) {
                byte type = entry.type;
                int typeIndex = type - 1;
                if (type == 0) {
                    throw null;
                }
                String actionName;
                if (typeIndex == 0) {
                    actionName = null;
                } else if (typeIndex == 1) {
                    actionName = "write";
                } else if (typeIndex == 2) {
                    actionName = "clear";
                } else {
                    throw new RuntimeException(null, null);
                }
                if (actionName != null) {
                    Dispatcher dispatcher = (Dispatcher) this.first;
                    String payload = entry.payload;
                    ActionHandler[] handlers = {(ConsentStore) this.third};
                    Task task = new Task(actionName, payload, handlers, (byte) 5, false);
                    // When the action runs relative to the returned result depends on the
                    // dispatcher's executor.
                    dispatcher.executor.execute(task);
                }
            }
            return new ResultHolder(statusCode, formCode, metadata);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs entries in the index iterator's order and stops at the first ReturnSignal, returning
     * it; otherwise returns the last result, or UNDEFINED for an empty block.
     */
    public final Request evaluateBlock(ArgList block) {
        Request result = Request.UNDEFINED;
        Iterator iterator = block.indices();
        while (iterator.hasNext()) {
            int intValue = (Integer) iterator.next();
            result = ((Interpreter) this.fourth).execute(this, block.get(intValue));
            if (result instanceof ReturnSignal) {
                break;
            }
        }
        return result;
    }

    public final ConsentStore createChild() {
        return new ConsentStore(this, (Interpreter) this.fourth);
    }

    /**
     * Checks only the binding maps up the chain; a name present only in a protected-name map does
     * not count.
     */
    public final boolean hasBinding(String str) {
        if (((HashMap) this.third).containsKey(str)) {
            return true;
        }
        ConsentStore parent = (ConsentStore) this.first;
        if (parent != null) {
            return parent.hasBinding(str);
        }
        return false;
    }

    /**
     * When this scope lacks the name but an ancestor has it, the nearest such ancestor is updated;
     * otherwise it is defined here, and null removes it. E.g. with x only in the parent, setting x
     * on the child changes the parent's x. Protected names in the target scope stay unchanged.
     */
    public final void setBinding(String str, Request request) {
        HashMap bindings = (HashMap) this.third;
        if (!bindings.containsKey(str)) {
            ConsentStore parent = (ConsentStore) this.first;
            if (parent != null && parent.hasBinding(str)) {
                parent.setBinding(str, request);
                return;
            }
        }
        if (((HashMap) this.second).containsKey(str)) {
            return;
        }
        if (request == null) {
            bindings.remove(str);
        } else {
            bindings.put(str, request);
        }
    }

    /**
     * Always acts on this scope, shadowing any ancestor binding of the same name, and skips
     * protected names like setBinding.
     */
    public final void setLocalBinding(String str, Request request) {
        if (((HashMap) this.second).containsKey(str)) {
            return;
        }
        HashMap bindings = (HashMap) this.third;
        if (request == null) {
            bindings.remove(str);
        } else {
            bindings.put(str, request);
        }
    }

    /**
     * Returns the nearest binding, searching outward to the root; a name found nowhere throws
     * IllegalArgumentException.
     */
    public final Request getBinding(String str) {
        HashMap bindings = (HashMap) this.third;
        if (bindings.containsKey(str)) {
            return (Request) bindings.get(str);
        }
        ConsentStore parent = (ConsentStore) this.first;
        if (parent == null) {
            throw new IllegalArgumentException(str + " is not defined");
        }
        return parent.getBinding(str);
    }

    @Override
    public final Executor executor() {
        return (ExecutorImpl) this.fourth;
    }

    /**
     * kind 1 produces a fresh copy(); any other kind builds a ProcessorResult, resolving the
     * providers in first, third, second and fourth on every call.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return copy();
            default:
                return new ProcessorResult((PrefsState) ((Provider) this.first).get(), ((HolderProvider) this.third).get(), (Vendor) ((Provider) this.second).get(), (EventSink) ((Provider) this.fourth).get());
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the original throwable
        // propagates as is; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
