// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.context;

import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.List;

/**
 * The context of the processor, holding the contexts of its projects.
 */
public class ProcessorContext extends AbstractContext {
	private final List<CProjectContext> projectContexts;

	public ProcessorContext(ModelRegistry registry, CProjectContext... projectContexts) {
		super(registry);
		this.projectContexts = List.of(projectContexts);
	}

	public List<CProjectContext> getProjectContexts() {
		return projectContexts;
	}
}
