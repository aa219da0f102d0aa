/*
 * Holds the suspended progress of ProjectRepository.loadProjects so that call can continue later.
 * It keeps two saved values, the result handed back on resumption, and the label that records
 * where to continue.
 */
package ixvelio.app.magiccut.screen.home.project;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProjectLoadContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public ProjectRepository L$1;
    public Object result;
    public int label;
    public final ProjectRepository this$0;

    public ProjectLoadContinuation(ProjectRepository projectRepository, Continuation completion) {
        super(completion);
        this.this$0 = projectRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value where loadProjects can read it on re-entry.
        this.result = obj;
        // sets the sign bit of label before re-entering loadProjects
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProjects(null, this);
    }
}
