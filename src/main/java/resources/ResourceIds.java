package resources;

/**
 * Holds a resource id.
 */
public abstract class ResourceIds {

    /**
     * This is a compile-time constant that callers inline, so changing it requires recompiling
     * them.
     */
    public static final int resourceId = 2131296870;

}
