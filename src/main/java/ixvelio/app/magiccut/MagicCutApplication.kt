/*
 * Starts the app's dependency graph: onCreate records the instance for getInstance, then starts
 * Koin with the Android context and the modules from koinModules.
 */
package ixvelio.app.magiccut

import android.app.Application
import app.di.AppModule
import di.ModuleInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The app: keeps its instance for the static lookups and starts Koin with every module. */
class MagicCutApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is set before Koin starts, so anything created during startup can already call
        // getInstance.
        instance = this
        // Robolectric makes a new application per test: drop the previous Koin so singletons are fresh.
        if (GlobalContext.getOrNull() != null) stopKoin()
        // startKoin throws when a Koin context already exists, which is why the stop above comes
        // first.
        startKoin {
            androidContext(this@MagicCutApplication)
            modules(koinModules(this@MagicCutApplication))
        }
    }

    companion object {
        /**
         * Reading it through getInstance before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MagicCutApplication

        @JvmStatic
        fun getInstance(): MagicCutApplication = instance

        /** AppModule kind 0 (the application as Context and Application) and ModuleInitializer's four kinds. */
        @JvmStatic
        fun koinModules(app: MagicCutApplication) = listOf(
            module { AppModule(app, 0)(this) },
            module { ModuleInitializer.coreModule(this) },
            module { ModuleInitializer.dataModule(this) },
            module { ModuleInitializer.domainModule(this) },
            module { ModuleInitializer.viewModelModule(this) },
        )
    }
}
