package unnamed;

/**
 * A permission was refused: nothing more happens; the user was already told.
 */
public final class ModelConfig implements Action {
    public final byte kind;

    public ModelConfig(byte kind) {
        this.kind = kind;
    }

    @Override
    public void invoke() {
    }
}
