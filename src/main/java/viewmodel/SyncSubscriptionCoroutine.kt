/*
 * Suspends while subscriptionRepository syncs; returns nothing and stores no result.
 */
package viewmodel

suspend fun ScreenViewModel.syncSubscription() {
    this.subscriptionRepository.sync()
}
