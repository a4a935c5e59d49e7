// Stand-in for the host: an in-memory Eclipse CDT managed-build object that the host would load from a project.
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;

public abstract class HoldsOptions implements IHoldsOptions {
	private final List<Option> options;

	protected HoldsOptions(Option... options) {
		this.options = List.of(options);
	}

	@Override
	public IOption getOptionBySuperClassId(String id) {
		for (Option option : options) {
			if (option.extendsId(id)) {
				return option;
			}
		}
		return null;
	}
}
