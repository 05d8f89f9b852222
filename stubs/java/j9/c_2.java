// Stand-in for the platform-services SDK's token callback (obfuscated as j9.c_2): a gets the
// token, b the error.
package j9;

public interface c_2 {
    void a(String value);

    void b(Exception e);
}
