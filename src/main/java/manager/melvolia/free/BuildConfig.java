package manager.melvolia.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
