package modelslist;

/** The key of the models list's view model in AppComponent's view model map. */
public final class ModelsViewModelKeyProvider {
    private ModelsViewModelKeyProvider() {}

    public static String getViewModelKey() {
        // Must equal the view model's fully qualified class name, or the map lookup finds nothing.
        return "com.seldelix.appmodes.home.modeles.ModelsFragmentViewModel";
    }
}
