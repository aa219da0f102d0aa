/*
 * Implementers set their toolbar text, either as the title or as a subtitle.
 */
package viewmodel

interface ViewModelOwner {
    fun setToolbarTitle(withTitle: String, isSubTitle: Boolean)
}
