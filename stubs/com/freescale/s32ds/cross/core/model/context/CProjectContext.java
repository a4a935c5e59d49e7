// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.context;

import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;

/**
 * The context of one project that the wizard creates.
 */
public class CProjectContext extends AbstractContext {
	public CProjectContext(ModelRegistry registry) {
		super(registry);
	}
}
