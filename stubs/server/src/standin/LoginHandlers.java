package standin;

/** Backend stand-in endpoints of the app's Login part. */
final class LoginHandlers {
    private LoginHandlers() {
    }

    static void register(Backend b) {
    }
}
