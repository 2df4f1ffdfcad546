/*
 * Binds a request under a key in a ConsentStore, chosen by actionType: type 0 binds it in a new
 * child store and marks the key there, and any other type binds directly in the target and returns
 * it.
 */
package unnamed;

import java.util.HashMap;

public final class MapPutAction implements Modifier {
    public final byte actionType;
    public final ConsentStore target;
    public final String key;

    public MapPutAction(ConsentStore consentStore, String str, byte b) {
        this.actionType = b;
        this.target = consentStore;
        this.key = str;
    }

    @Override
    public final ConsentStore apply(final Request request) {
        return switch (this.actionType) {
            default -> {
                final ConsentStore target = this.target;
                final String key = this.key;
                target.setLocalBinding(key, request);
                yield target;
            }
            case 0 -> {
                final ConsentStore createChild = this.target.createChild();
                final String key2 = this.key;
                createChild.setLocalBinding(key2, request);
                ((HashMap) createChild.second).put(key2, Boolean.TRUE);
                yield createChild;
            }
        };
    }
}
