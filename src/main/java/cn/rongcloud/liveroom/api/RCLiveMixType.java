package cn.rongcloud.liveroom.api;

/**
 * Built-in layouts of the room's video. Values above RCMixTypeGridNine's are custom layouts
 * (IRCLiveEngine.setCustomerLayout); RCMixTypeDefault stands for "none" or "custom".
 */
public enum RCLiveMixType {
    RCMixTypeDefault(-1),
    /** The host full screen, one guest in a small window. */
    RCMixTypeOneToOne(0),
    /** The host full screen, up to six guests in a column. */
    RCMixTypeOneToSix(1),
    /** Two halves side by side (PK). */
    RCMixTypeGridTwo(2),
    /** The host over the top half, two guests below. */
    RCMixTypeGridThree(3),
    /** A three-by-three grid. */
    RCMixTypeGridNine(4);

    private final int value;

    RCLiveMixType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** A value no built-in layout has gives RCMixTypeDefault. */
    public static RCLiveMixType valueOf(int value) {
        for (RCLiveMixType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return RCMixTypeDefault;
    }

    /** The same for a stored value; one that is not a number gives RCMixTypeDefault. */
    public static RCLiveMixType strValueOf(String value) {
        try {
            return valueOf(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return RCMixTypeDefault;
        }
    }
}
