/*
 * Holds Koin build lambdas for the core and data services. The constructor dependencies chain:
 * RemoteRepository needs TemplateService, which needs NetworkClient, which needs a Context.
 */
package providers

import context.ContextService
import network.NetworkClient
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.new
import repository.ImageRepository
import repository.ProjectRepository
import repository.RemoteRepository
import services.ServiceModule
import template.TemplateService

/**
 * Koin definitions (build lambdas) of the core and data services that ModuleInitializer registers;
 * new(::X) resolves each constructor parameter with get().
 */
object ServiceDefinitions {
    val contextService: Definition<ContextService> = { new(::ContextService) }
    val serviceModule: Definition<ServiceModule> = { new(::ServiceModule) }
    /**
     * Needs a Context definition in the graph, because new resolves the constructor parameter with
     * get().
     */
    val networkClient: Definition<NetworkClient> = { new(::NetworkClient) }
    val templateService: Definition<TemplateService> = { new(::TemplateService) }
    /**
     * Resolving this needs a ProjectStore definition in the same Koin graph.
     */
    val projectRepository: Definition<ProjectRepository> = { new(::ProjectRepository) }
    val imageRepository: Definition<ImageRepository> = { new(::ImageRepository) }
    val remoteRepository: Definition<RemoteRepository> = { new(::RemoteRepository) }
}
