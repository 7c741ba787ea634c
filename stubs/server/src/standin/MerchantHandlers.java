package standin;

/** Backend stand-in endpoints of the app's Merchant part. */
final class MerchantHandlers {
    private MerchantHandlers() {
    }

    static void register(Backend b) {
    }
}
