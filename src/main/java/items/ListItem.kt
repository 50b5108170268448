package items

/** One row of a list adapter: the object it shows and the kind of row (0 a model, 1 load more). */
class ListItem @JvmOverloads constructor(val data: Any, var viewType: Int = 0)
