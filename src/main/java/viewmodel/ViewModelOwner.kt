package viewmodel

/** A screen whose toolbar title can be set; the fragments hand it on to their activity. */
interface ViewModelOwner {
    fun setToolbarTitle(withTitle: String, isSubTitle: Boolean)
}
