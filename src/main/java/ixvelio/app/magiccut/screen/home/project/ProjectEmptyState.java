/*
 * Provides one shared StateBase object, INSTANCE, that adds no fields or behavior of its own.
 */
package ixvelio.app.magiccut.screen.home.project;

import states.StateBase;

public final class ProjectEmptyState extends StateBase {
    public static final ProjectEmptyState INSTANCE = new ProjectEmptyState();
}
