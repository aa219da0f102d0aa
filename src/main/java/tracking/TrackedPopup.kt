/*
 * Popups that implement this supply the name their tracked events are logged under.
 */
package tracking

/** A popup that names its own events instead of using its class name. */
interface TrackedPopup {
    fun getCustomPopupName(): String
}
