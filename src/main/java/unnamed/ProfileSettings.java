/*
 * A protobuf-lite style message carrying two sub-messages, an enabled flag and a text string.
 * Presence is kept as bits in bitField: 1 for settings, 2 for details, 4 for label and 8 for text.
 * The sub-message getters never return null; when the field is unset they fall back to their
 * type's default instance. s is the hook the GeneratedMessageLite base calls with an operation
 * number to get message info, a new instance, a wrapper, the default instance or the result of m.
 */
package unnamed;

public final class ProfileSettings extends GeneratedMessageLite {
    private SettingsData settings;
    private DetailsData details;
    /**
     * Presence bits read by the has methods: 1 settings, 2 details, 4 label, 8 text.
     */
    private int bitField;
    private boolean enabled;
    private static final ProfileSettings DEFAULT_INSTANCE;
    
    static {
        // Registering the default instance in the static block lets the base class find it by
        // class before any instance is built.
        ProfileSettings profileSettings = new ProfileSettings();
        DEFAULT_INSTANCE = profileSettings;
        GeneratedMessageLite.registerDefaultInstance((Class)ProfileSettings.class, (GeneratedMessageLite)profileSettings);
    }
    
    private String text = "";
    public static ProfileSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public final String getText() {
        return this.text;
    }

    public final void setText(String charText) {
        // Sets presence bit 8 before storing the value, so hasText becomes true even for an empty
        // string; for example bitField 0b0001 becomes 0b1001.
        int i = 8;
        this.bitField = i | this.bitField;
        this.text = charText;
    }
    
    @Override
    public final Object s(int object) {
        // The operation number is shifted down by one. An argument of 3 reaches case 2 and 7
        // reaches case 6, while 1, 2, 8 and above all fall to default and return null.
        int i = object + -1;
        switch (i) {
            
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                RawMessageInfo messageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
                return messageInfo;
            }
            case 3: {
                ProfileSettings profileSettings = new ProfileSettings();
                return profileSettings;
            }
            case 4: {
                return new ForwardingWrapper2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return m((Class)ProfileSettings.class);
            }
            default: {
                return null;
            }
        }
    }

    public final boolean hasSettings() {
        boolean hasSettings;
        int i = 1;
        
        int i2 = i&this.bitField;
        if (i2 != 0) {
            
            hasSettings = true;
        } else {
            hasSettings = false;
        }
        return hasSettings;
    }
    
    public final SettingsData getSettings() {
        // A null field yields SettingsData's default instance, so getSettings alone cannot tell
        // unset from default; use hasSettings, which reads bit 1.
        SettingsData value = this.settings;
        if (value == null) {
            
            value = SettingsData.getDefaultInstance();
        }
        return value;
    }
    
    public final boolean hasDetails() {
        boolean hasDetails;
        int i = 2;
        
        int i2 = i&this.bitField;
        if (i2 != 0) {
            
            hasDetails = true;
        } else {
            hasDetails = false;
        }
        return hasDetails;
    }
    
    public final DetailsData getDetails() {
        // Same fallback as getSettings: a null field returns DetailsData's default instance, and
        // presence is read from bit 2.
        DetailsData value = this.details;
        if (value == null) {
            
            value = DetailsData.getDefaultInstance();
        }
        return value;
    }
    
    public final boolean hasLabel() {
        boolean hasLabel;
        // Bit 4 is never set by any setter shown here, so this returns true only if bitField was
        // filled in elsewhere.
        int i = 4;
        
        int i2 = i&this.bitField;
        if (i2 != 0) {
            
            hasLabel = true;
        } else {
            hasLabel = false;
        }
        return hasLabel;
    }
    
    public final boolean isEnabled() {
        // enabled has no presence bit and reads false until it is assigned.
        return this.enabled;
    }
    
    public final boolean hasText() {
        boolean hasText;
        int i = 8;
        
        int i2 = i&this.bitField;
        if (i2 != 0) {
            
            hasText = true;
        } else {
            hasText = false;
        }
        return hasText;
    }
}
