package standin;

/** Backend stand-in endpoints of the app's Mine part. */
final class MineHandlers {
    private MineHandlers() {
    }

    static void register(Backend b) {
    }
}
