/*
 * Describes a future by the tag of its completer, read through the future's reference on each
 * call; once that reference is cleared it returns a warning message instead.
 */
package unnamed;

public final class CompleterTagDescription extends AbstractDescription {

    public final ResultFuture completer;

    public CompleterTagDescription(ResultFuture completer) {
        this.completer = completer;
    }

    @Override
    public final String describe() {
        Object obj = this.completer.reference.get();
        if (obj == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + ((Completer) obj).tag + "]";
    }
}
