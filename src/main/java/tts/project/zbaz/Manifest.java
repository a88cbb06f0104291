package tts.project.zbaz;

/**
 * Explicitly declares the permissions which this project uses.
 */

public final class Manifest {

    /**
     * The permission string here lives in the tts.project.yzb namespace, not in this class's
     * package.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="tts.project.yzb.permission.JPUSH_MESSAGE";
    }
}
