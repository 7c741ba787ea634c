package standin;

/** Backend stand-in endpoints of the app's Customized part. */
final class CustomizedHandlers {
    private CustomizedHandlers() {
    }

    static void register(Backend b) {
    }
}
