/*
 * Each constant except Default is a distinct power of two, so flags can be OR-ed into one int
 * mask.
 */
package tornado.AisVessels;

enum UAisPositionMessageDescFlags {
    /**
     * Zero sets no bit, so masking never detects Default.
     */
    Default(0),
    IsPositionPresent(1),
    IsCogPresent(2),
    IsSogPresent(4),
    IsTrueHeadingPresent(8),
    IsRotPresent(16),
    IsStatusPresent(32),
    HighAccuracy(64);

    private int flags;

    UAisPositionMessageDescFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }
}
