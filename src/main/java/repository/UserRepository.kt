package repository

import android.content.Context

/** The user's data (a Koin single). */
class UserRepository(val context: Context)
