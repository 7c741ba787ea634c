package standin;

/** Backend stand-in endpoints of the app's Base part. */
final class BaseHandlers {
    private BaseHandlers() {
    }

    static void register(Backend b) {
    }
}
