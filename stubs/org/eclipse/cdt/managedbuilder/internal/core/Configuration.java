// Stand-in for the host: an in-memory Eclipse CDT managed-build object that the host would load from a project.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IResource;

/**
 * A configuration: the project that owns it, its toolchain and its tools. setOption stores the
 * value in the option.
 */
public class Configuration implements IConfiguration {
	private final IResource owner;
	private final IToolChain toolChain;
	private final ITool[] tools;

	public Configuration(IResource owner, IToolChain toolChain, ITool... tools) {
		this.owner = owner;
		this.toolChain = toolChain;
		this.tools = tools;
	}

	@Override
	public IResource getOwner() {
		return owner;
	}

	@Override
	public ITool[] getTools() {
		return tools;
	}

	@Override
	public IToolChain getToolChain() {
		return toolChain;
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, boolean value) {
		((Option) option).set(value);
		return option;
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, String value) {
		((Option) option).set(value);
		return option;
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, String[] value) {
		((Option) option).set(value);
		return option;
	}
}
