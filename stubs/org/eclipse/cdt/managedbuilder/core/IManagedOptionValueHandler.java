// Stand-in for the host: Eclipse CDT managed build, which no registry serves. Members that the plug-in calls only.
package org.eclipse.cdt.managedbuilder.core;

public interface IManagedOptionValueHandler {
	int EVENT_OPEN = 1;
	int EVENT_APPLY = 2;
	int EVENT_SETDEFAULT = 3;

	boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			int event);

	boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option,
			String extraArgument, String enumValue);
}
