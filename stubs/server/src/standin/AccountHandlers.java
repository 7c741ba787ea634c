package standin;

/** Backend stand-in endpoints of the app's Account part. */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(Backend b) {
    }
}
