// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.context;

import java.util.List;

/**
 * The changes that a handler returns to the host, with a warning to show, if any.
 */
public class ChangeResult {
	private final List<ContextChange> changes;
	private String warningMessage;

	public ChangeResult(List<ContextChange> changes) {
		this.changes = changes;
	}

	public List<ContextChange> getChanges() {
		return changes;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	public void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}
}
