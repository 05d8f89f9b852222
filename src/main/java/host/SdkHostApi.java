/*
 * The identifier SDK's host as SdkEntry is given it.
 */
package host;

public interface SdkHostApi {
}
