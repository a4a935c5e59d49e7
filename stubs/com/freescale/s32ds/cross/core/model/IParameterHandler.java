// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model;

import com.freescale.s32ds.cross.core.model.context.AbstractContext;
import com.freescale.s32ds.cross.core.model.context.ChangeResult;

/**
 * Reacts to a parameter of the new-project wizard, named by its tag, being set up or edited.
 */
public interface IParameterHandler {
	boolean isEnabled(String tag, AbstractContext context);

	ChangeResult onInit(String tag, Object newValue, AbstractContext context);

	Object parseValue(String tag, String value, AbstractContext context);

	ChangeResult onEdit(String tag, Object newValue, AbstractContext context);
}
