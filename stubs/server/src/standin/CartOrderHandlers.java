package standin;

/** Backend stand-in endpoints of the app's CartOrder part. */
final class CartOrderHandlers {
    private CartOrderHandlers() {
    }

    static void register(Backend b) {
    }
}
