package data

/**
 * A category tab of the models list: its title, its numeric type (1 recent, 2 best rated,
 * 3 popular, 4 random) and whether its tab is the selected one.
 */
data class CategoryModel(val name: String, val type: Int) {
    /**
     * Kept out of the constructor, so equals and hashCode ignore selection.
     */
    var isSelected: Boolean = false
}
