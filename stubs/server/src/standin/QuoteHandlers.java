package standin;

/** Backend stand-in endpoints of the app's Quote part. */
final class QuoteHandlers {
    private QuoteHandlers() {
    }

    static void register(Backend b) {
    }
}
