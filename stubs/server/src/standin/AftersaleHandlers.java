package standin;

/** Backend stand-in endpoints of the app's Aftersale part. */
final class AftersaleHandlers {
    private AftersaleHandlers() {
    }

    static void register(Backend b) {
    }
}
