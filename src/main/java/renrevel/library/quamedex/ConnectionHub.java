/*
 * Declares no methods, so it serves only as a type that classes implement.
 */
package renrevel.library.quamedex;

public interface ConnectionHub {
}
