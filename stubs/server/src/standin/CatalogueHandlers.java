package standin;

/** Backend stand-in endpoints of the app's Catalogue part. */
final class CatalogueHandlers {
    private CatalogueHandlers() {
    }

    static void register(Backend b) {
    }
}
