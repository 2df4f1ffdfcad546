/*
 * A message with a count, a nested ProfileSettings, three booleans and a text, plus a bit field
 * that records which fields are set. A single default instance is created and registered with
 * ProtoMessage when the class loads. newBuilder and dynamicMethod draw on that instance, so
 * instances made afterwards share its registration.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 backs hasCount, 2 is set by setText, and 32 backs hasFlag.
     */
    private int bitField0;
    private int count;
    private ProfileSettings config;
    private boolean enabled;
    private boolean active;
    private boolean ready;
    private String text = "";

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static ViewStateWrapperAlt newBuilder() {
        return (ViewStateWrapperAlt) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Selectors are 1-based: 1 returns the byte 1, 4 a new empty instance, 5 a builder over
        // the default instance, 6 the default instance itself, and 7 a parser; others give null or
        // message info.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ViewStateWrapperAlt(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessage.parserFor(SettingsMessage.class);
            default:
                return null;
        }
    }

    public final ProfileSettings getConfig() {
        ProfileSettings profileSettings = this.config;
        // An unset config reads as ProfileSettings' default instance, never null.
        return profileSettings == null ? ProfileSettings.getDefaultInstance() : profileSettings;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasFlag() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setText(String str) {
        this.bitField0 |= 2;
        this.text = str;
    }
}
