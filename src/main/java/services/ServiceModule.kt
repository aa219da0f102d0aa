package services

import android.content.Context

/** Entry point for app services that need the application context (a Koin factory). */
class ServiceModule(val context: Context)
