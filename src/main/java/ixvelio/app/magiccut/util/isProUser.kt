/*
 * Reports a pro user when SubscriptionRepository.fetchCount(), taken from the global Koin context,
 * is above zero.
 */
package ixvelio.app.magiccut.util

import ixvelio.app.magiccut.repository.SubscriptionRepository
import org.koin.core.context.GlobalContext

suspend fun isProUser(): Boolean = GlobalContext.get().get<SubscriptionRepository>().fetchCount() > 0
