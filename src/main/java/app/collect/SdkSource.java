/*
 * Single-value enum whose code is compared with SdkConfig.sdkType to choose the action payload
 * format.
 */
package app.collect;

public enum SdkSource {
    PULU;
    public final int code;

    SdkSource()
    {
        code = 66728279;
    }
    public final int getCode() {
        return this.code;
    }
}
