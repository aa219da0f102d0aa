/*
 * Returns the count fetched from the screen view model's subscriptionRepository.
 */
package viewmodel

suspend fun ScreenViewModel.loadSubscription(): Int {
    val value = this.subscriptionRepository.fetchCount()
    return value
}
