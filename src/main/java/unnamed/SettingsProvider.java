/*
 * A singleton INSTANCE creates one SettingsComponent at construction and wraps it in an
 * InstanceHolder; get returns whatever that holder's instance field holds, cast to
 * SettingsComponent.
 */
package unnamed;

public final class SettingsProvider implements InstanceProvider {
    public static final SettingsProvider INSTANCE = new SettingsProvider();
    public final InstanceHolder provider;

    public SettingsProvider() {
         SettingsComponent component = new SettingsComponent();
         this.provider = new InstanceHolder(component);
    }

    @Override
    public final SettingsComponent get() {
         return (SettingsComponent)this.provider.instance;
    }
}
