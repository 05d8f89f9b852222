package renrevel.library.quamedex;

// Build settings of the player library.
public final class BuildConfig {
    public static final boolean ENABLELOG = false;
}
