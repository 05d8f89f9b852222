/*
 * Immutable pair of an identifier string and a tracking-limited flag, both set once in the
 * constructor and exposed as final fields.
 */
package oaid;

import loader.Bootstrap;
import sdk.SdkMark;

@SdkMark(
        code = 532
)
public final class OaidResult {
    public final String oaid;
    public final boolean trackingLimited;

    static {
        Bootstrap.init();
    }

    public OaidResult(String oaid, boolean trackingLimited) {
        this.oaid = oaid;
        this.trackingLimited = trackingLimited;
    }
}
