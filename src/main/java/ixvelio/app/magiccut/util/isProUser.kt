package ixvelio.app.magiccut.util

import ixvelio.app.magiccut.repository.SubscriptionRepository
import org.koin.core.context.GlobalContext

/** Whether the user has an active subscription (asks the billing service each time). */
suspend fun isProUser(): Boolean = GlobalContext.get().get<SubscriptionRepository>().fetchCount() > 0
