package standin;

/** Backend stand-in endpoints of the app's Chat part. */
final class ChatHandlers {
    private ChatHandlers() {
    }

    static void register(Backend b) {
    }
}
