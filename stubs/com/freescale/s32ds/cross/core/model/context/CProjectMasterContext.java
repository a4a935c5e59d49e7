// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.context;

import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The context whose choices lead those of the processor's project contexts.
 */
public class CProjectMasterContext extends AbstractContext {
	private final ProcessorContext processorContext;
	private final Set<AbstractContext> relatedContexts = new LinkedHashSet<>();

	public CProjectMasterContext(ModelRegistry registry, ProcessorContext processorContext) {
		super(registry);
		this.processorContext = processorContext;
	}

	public ProcessorContext getProcessorContext() {
		return processorContext;
	}

	public void addRelatedContext(AbstractContext context) {
		relatedContexts.add(context);
	}

	public Set<AbstractContext> getRelatedContexts() {
		return relatedContexts;
	}
}
