package com.ralvelor.s32ds.cle.arm.mbs.common;

import com.freescale.s32ds.cdt.core.EclipseUtils;
import com.freescale.s32ds.cross.gnu.Activator;
import com.ralvelor.s32ds.cle.arm.mbs.common.option.core.ToolChainOption;
import com.ralvelor.s32ds.cle.arm.mbs.common.option.core.ToolChainOptionApplicability;
import com.ralvelor.s32ds.cle.arm.mbs.common.option.core.ToolChainOptionValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * SetDependencyOptions is a class to set specific dependency options between different toolchain options.
 *
 */
public class SetDependencyOptions extends ManagedOptionValueHandler {
	private static final String CPP_PREFIX = "c++";

	// Toolchain options
	public static final String OPTION_C_INCLUDE_PATH = "gnu.c.compiler.option.include.paths";
	public static final String OPTION_CPP_INCLUDE_PATH = "gnu.cpp.compiler.option.include.paths";
	public static final String OPTION_ASM_INCLUDE_PATH = "gnu.both.asm.option.include.paths";
	public static final String OPTION_LIBRARIES = "libraries";

	/**
	 * handle value change from specialized option
	 *
	 * @param configuration the build object where the settings are being changed
	 * @param holder the holder that contains this option
	 * @param option the option which is changing
	 * @param extraArgument an extra argument that can be used to specify behavior
	 * @param event the event type that triggered the change
	 */
	@Override
	public boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			int event) {
		// The extra argument is the toolchain id prefix that the tool suffixes are appended to,
		// for example "p" gives "p.tool.c.compiler". An empty prefix disables the handler.
		if (extraArgument.isEmpty()) {
			return false;
		}

		final String C_COMPILER_TOOL = extraArgument + ToolChainIdentifiers.C_COMPILER_TOOL_NAME;
		final String CPP_COMPILER_TOOL = extraArgument + ToolChainIdentifiers.CPP_COMPILER_TOOL_NAME;
		final String ASSEMBLER_TOOL = extraArgument + ToolChainIdentifiers.ASSEMBLER_TOOL_NAME;
		final String C_LINKER_TOOL = extraArgument + ToolChainIdentifiers.C_LINKER_TOOL_NAME;
		final String CPP_LINKER_TOOL = extraArgument + ToolChainIdentifiers.CPP_LINKER_TOOL_NAME;

		// Values are propagated only on apply and set-default. Every other event returns false
		// without touching any tool.
		if (event == IManagedOptionValueHandler.EVENT_APPLY
				|| event == IManagedOptionValueHandler.EVENT_SETDEFAULT) {
			IConfiguration config = null;
			ITool[] tools = null;
			IProject selectProject = null;

			// Any build object other than a configuration or folder info leaves config null and is
			// rejected below.
			if (configuration instanceof IConfiguration) {
				config = (IConfiguration) configuration;
				selectProject = config.getOwner().getProject();
				tools = config.getTools();
			} else if (configuration instanceof IFolderInfo) {
				IFolderInfo oFolderInfo = (IFolderInfo) configuration;
				tools = oFolderInfo.getTools();
				IConfiguration parent = oFolderInfo.getParent();
				if (parent == null) {
					return false;
				}
				IResource owner = parent.getOwner();
				if (owner == null) {
					return false;
				}
				config = parent;
				selectProject = owner.getProject();
				if (selectProject == null) {
					return false;
				}
			}

			if (config == null) {
				return false;
			}
			IToolChain toolChain = config.getToolChain();

			try {
				String baseId = option.getBaseId();
				// The value is read from the toolchain-level option with the same base id, not
				// from the changing option itself.
				IOption srcOption = toolChain.getOptionBySuperClassId(baseId);

				int optionValueType = srcOption.getBasicValueType();
				Object objValue = null;

				// List-valued and other types leave objValue null, so such options are never
				// propagated.
				switch (optionValueType) {
				case IOption.BOOLEAN:
					objValue = Boolean.valueOf(srcOption.getBooleanValue());
					break;
				case IOption.STRING:
					objValue = srcOption.getStringValue();
					break;
				case IOption.ENUMERATED:
					objValue = srcOption.getStringValue();
					break;
				default:
					break;
				}
				if (objValue == null) {
					return false;
				}
				// This is the text after the last ".option.target" in the base id, kept with its
				// leading dot. For example, "a.option.target.x" gives ".x". setOption later
				// appends it to each tool id.
				String optionName = baseId.substring(baseId.lastIndexOf(ToolChainIdentifiers.OPTION_TARGET) +
						ToolChainIdentifiers.OPTION_TARGET.length());
				if (objValue instanceof String) {
					String strValue = (String) objValue;
					if (!strValue.isEmpty() && srcOption.getBasicValueType() == IOption.STRING) {
						// The first baseId.length() characters are dropped without checking that
						// they equal baseId. For example, baseId "p.o" and value "p.o.v" give
						// ".v". setOption re-prefixes this with the destination option id.
						if (strValue.length() > baseId.length()) {
							objValue = strValue.substring(baseId.length(), strValue.length());
						}
					}
				}

				ToolChainOptionValidator validator = ToolChainOptionValidator.getInstance();

				// A CoreException from hasNature below leaves this loop early through the catch,
				// and the handler returns false.
				for (ITool tool : tools) {
					String toolName = tool.getBaseId();
					if (null == toolName || toolName.isEmpty()) {
						continue;
					}
					// A tool whose own id matches none of the five tool ids is identified by its
					// nearest matching ancestor. If no ancestor matches, toolName ends as the root
					// ancestor's id and the tool is skipped.
					if (!(toolName.startsWith(C_COMPILER_TOOL)) && !(toolName.startsWith(CPP_COMPILER_TOOL))
							&& !(toolName.startsWith(ASSEMBLER_TOOL)) && !(toolName.startsWith(C_LINKER_TOOL))
							&& !(toolName.startsWith(CPP_LINKER_TOOL))) {
						ITool parentTool = tool.getSuperClass();
						while (parentTool != null) {
							toolName = parentTool.getBaseId();
							if ((toolName.startsWith(C_COMPILER_TOOL)) || (toolName.startsWith(CPP_COMPILER_TOOL))
									|| (toolName.startsWith(ASSEMBLER_TOOL)) || (toolName.startsWith(C_LINKER_TOOL))
									|| (toolName.startsWith(CPP_LINKER_TOOL))) {
								break;
							}
							parentTool = parentTool.getSuperClass();
						}
					}
					if ((toolName.startsWith(C_COMPILER_TOOL)) || (toolName.startsWith(CPP_COMPILER_TOOL))
							|| (toolName.startsWith(ASSEMBLER_TOOL)) || (toolName.startsWith(C_LINKER_TOOL))
							|| (toolName.startsWith(CPP_LINKER_TOOL))) {
						String tmpObjValue = null;

						// Library values containing "c++" on a C compiler or linker are replaced
						// by the first EWL rule whose value is a suffix of them. The "." keeps the
						// same form as a stripped value.
						if (optionName.endsWith(OPTION_LIBRARIES)
								&& objValue.toString().contains(CPP_PREFIX)
								&& (toolName.startsWith(C_COMPILER_TOOL) || toolName.startsWith(C_LINKER_TOOL))) {
							for (ToolChainOptionApplicability rule: validator.getEWLSpecificRules()) {
								if (objValue.toString().endsWith(rule.getApplicWithOption().getOptionValue())) {
									tmpObjValue = "." + rule.getOption().getOptionValue();
									break;
								}
							}
						}
						if (tmpObjValue != null) {
							// C++ library selected for a C tool: use the value given by the matching EWL rule
							setOption(config, tmpObjValue, tool, toolName, optionName);
						} else {
							setOption(config, objValue, tool, toolName, optionName);
						}
					}

					if ((configuration instanceof IFolderInfo) || (configuration instanceof IConfiguration)) {
						IOption includeOption = null;
						// Without the C++ nature the C include set is used.
						String natureProject = "org.eclipse.cdt.core.cnature"; //Default value
						if (selectProject != null) {
							if (selectProject.hasNature("org.eclipse.cdt.core.ccnature")) {
								natureProject = "org.eclipse.cdt.core.ccnature";
							}
						}
						if (toolName.startsWith(CPP_COMPILER_TOOL)) {
							// Manage include paths when C++ compiler is used
							includeOption = tool.getOptionBySuperClassId(OPTION_CPP_INCLUDE_PATH);
						} else if (toolName.startsWith(C_COMPILER_TOOL)) {
							// Manage include paths when C compiler is used
							includeOption = tool.getOptionBySuperClassId(OPTION_C_INCLUDE_PATH);
						} else if (toolName.startsWith(ASSEMBLER_TOOL)) {
							// Manage include paths when ASM assembler is used
							includeOption = tool.getOptionBySuperClassId(OPTION_ASM_INCLUDE_PATH);
						}

						if (includeOption != null) {
							List<String> includes = null;
							if (natureProject.equals("org.eclipse.cdt.core.ccnature")) {
								// C++ project nature
								includes = validator.getEWLCPPIncludes();
							}
							else {
								includes = validator.getEWLCIncludes();
							}
							// This runs for every tool that has an include option, even if the
							// option was not propagated to it.
							checkSysRootOptionValue(config, toolChain, tool, includeOption, includes,
									baseId, objValue);
						}
					}
				}
				// This is returned even when no tool matched.
				return true;
			} catch (BuildException e) {
				Activator.logWarning("handleValue " + e.getMessage());
			} catch (CoreException e) {
				Activator.log(e.getStatus());
			}
		}
		return false;
	}

	/**
	 * @param config the CDT configuration holding the tool to use
	 * @param toolChain the CDT tool chain
	 * @param tool the CDT tool to be changed
	 * @param includeOption the option to change
	 * @param includes the list of values to use
	 * @param baseId changed option id
	 * @param objValue changed option value
	 * @throws BuildException Build exception
	 */
	private void checkSysRootOptionValue(IConfiguration config, IToolChain toolChain, ITool tool,
			IOption includeOption, Collection<String> includes, String baseId, Object objValue)
			throws BuildException {
		ToolChainOptionValidator validator = ToolChainOptionValidator.getInstance();
		// Only the first rule matching both the base id and the value takes effect.
		for (ToolChainOptionApplicability rule: validator.getSpecificRules()) {
			ToolChainOption applyOption = rule.getApplicWithOption();
			if (!applyOption.getOptBaseId().equals(baseId)) {
				continue;
			}
			// The leading character is dropped to match the rule value. For example, ".v" is
			// compared as "v".
			String value = transformValue(objValue);
			if (!applyOption.getOptionValue().equals(value)) {
				continue;
			}
			ToolChainOption ruleOption = rule.getOption();
			IOption sysOption = toolChain.getOptionBySuperClassId(ruleOption.getOptBaseId());
			// The sysroot option is set on the toolchain directly. It stays set even if the
			// include switch below fails.
			sysOption.setValue(ruleOption.getOptionValue());
			try {
				// A CoreException here is only logged. The rule loop still ends.
				switchIncludes(config, tool, includeOption, includes, applyOption.isApplyParams());
			} catch (CoreException e) {
				Activator.log(e.getStatus());
			}
			break;
		}

	}

	/**
	 * @param config the CDT configuration holding the tool to use
	 * @param tool the CDT tool to be changed
	 * @param includeOption the option to change
	 * @param extIncludes The list of values to use
	 * @param isApply true to add the values, false to remove them
	 * @throws CoreException Core exception
	 * @throws BuildException Build exception
	 */
	private void switchIncludes(IConfiguration config, ITool tool, IOption includeOption,
			Collection<String> extIncludes, boolean isApply) throws CoreException, BuildException {
		// An empty list leaves the include option untouched.
		if (extIncludes.isEmpty()) {
			return;
		}
		if (includeOption != null) {
			String[] includes = includeOption.getBasicStringListValue();
			if (isApply) {
				String[] result = splitValues(extIncludes, includes);
				config.setOption(tool, includeOption, result);
			}
			else {
				String[] result = unSplitValues(extIncludes, includes);
				config.setOption(tool, includeOption, result);
			}
		}
	}

	/**
	 * @param addedIncl The list of values to add
	 * @param currentIncl The existing values
	 * @return The updated list of values
	 */
	private String[] splitValues(Collection<String> addedIncl, String[] currentIncl) {
		// New entries not already present are placed before the existing ones, in their given
		// order. For example, added [a,b] and current [b,c] give [a,b,c]. Duplicates within the
		// added list are kept.
		List<String> resultInclLst = new ArrayList<String>();
		List<String> currentIncLst = Arrays.asList(currentIncl);
		for (String incl : addedIncl) {
			if (!currentIncLst.contains(incl)) {
				resultInclLst.add(incl);
			}
		}
		resultInclLst.addAll(currentIncLst);
		return resultInclLst.toArray(new String[resultInclLst.size()]);
	}

	/**
	 * @param rmvIncl The list of values to remove
	 * @param currentIncl The existing values
	 * @return The updated list of values
	 */
	private String[] unSplitValues(Collection<String> rmvIncl, String[] currentIncl) {
		// The values are copied into an ArrayList because the list from Arrays.asList is
		// fixed-size and cannot remove.
		List<String> currentIncLst = new ArrayList<String>();
		currentIncLst.addAll(Arrays.asList(currentIncl));
		for (String incl : rmvIncl) {
			if (currentIncLst.contains(incl)) {
				// This removes only the first occurrence. For example, removing [a] from [a,b,a]
				// gives [b,a].
				currentIncLst.remove(incl);
			}
		}
		return currentIncLst.toArray(new String[currentIncLst.size()]);
	}

	private static String transformValue(Object objValue) {
		String value = "";
		if (objValue instanceof String && !((String) objValue).isEmpty()) {
			value = ((String) objValue);
			value = value.substring(1);
		}
		return value;
	}

	/**
	 * @param config the CDT configuration holding the tool to use
	 * @param objValue the source option value
	 * @param tool the CDT tool to be changed
	 * @param dstOptionId the destination option ID to be changed
	 * @param optionName the option to look for
	 * @throws BuildException Build exception
	 */
	public static void setOption(IConfiguration config, Object objValue, ITool tool,
			String dstOptionId, String optionName) throws BuildException {
		// The destination id is the tool id plus ".option.target" plus the option name, for
		// example "p.tool.c.compiler.option.target.x".
		StringBuilder dstOptionValueId = new StringBuilder(dstOptionId);
		dstOptionValueId.append(ToolChainIdentifiers.OPTION_TARGET + optionName);
		IOption dstOption = tool.getOptionBySuperClassId(dstOptionValueId.toString());
		String sourceValue = "";
		// A tool without the matching option is left unchanged.
		if (dstOption == null) {
			return;
		}

		int optionValueType = dstOption.getBasicValueType();
		switch (optionValueType) {
		case IOption.BOOLEAN:
			// The destination type must match the value's type. Here objValue must be a Boolean;
			// for strings it must be a String.
			boolean boolValue = ((Boolean) objValue).booleanValue();
			config.setOption(tool, dstOption, boolValue);
			break;
		case IOption.STRING:
			sourceValue = (String) objValue;
			// String options store the destination id followed by the suffix. Enumerated values
			// are stored as-is.
			config.setOption(tool, dstOption, dstOptionValueId.append(sourceValue).toString());
			break;
		case IOption.ENUMERATED:
			sourceValue = (String) objValue;
			config.setOption(tool, dstOption, sourceValue);
			break;
		default:
			break;
		}
	}

	/**
	 * isEnumValueAppropriate is invoked before value of enumerated type option is changed to a particular value.
	 *
	 * @param configuration the build object where the settings are being changed
	 * @param holder the holder that contains this option
	 * @param option the option which is changing
	 * @param extraArgument an extra argument that can be used to specify behavior
	 * @param enumValue the new value for this option
	 * @return true if the new value of the option is appropriate, false if not.
	 */ 
	@Override
	public boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option,
			String extraArgument, String enumValue) {
		IConfiguration config = null;

		if (configuration instanceof IConfiguration) {
			config = (IConfiguration) configuration;
		} else if (configuration instanceof IFolderInfo) {
			IFolderInfo oFolderInfo = (IFolderInfo) configuration;
			config = oFolderInfo.getParent();
		}
		if (config == null) {
			return false;
		}
		IToolChain toolChain = config.getToolChain();
		IProject selection = EclipseUtils.getSelectedProject();
		ToolChainOptionValidator validator = ToolChainOptionValidator.getInstance();

		// First check common rules
		boolean isApplicable = true;
		for (ToolChainOptionApplicability rule : validator.getCommonRules()) {
			if (!isRuleAdaptive(option, enumValue, rule.getOption())) {
				continue;
			}
			isApplicable = isValidDependency(option, enumValue, toolChain, rule.getOption(), rule.getApplicWithOption());
			if (isApplicable) {
				break;
			}
		}

		// Nature rules are checked only when the common rules allow the value. They use the
		// project selected in the workbench, not the configuration's owner.
		if (isApplicable && selection != null) {
			for (ToolChainOptionApplicability rule : validator.getRulesByNature()) {
				try {
					if (!isRuleAdaptive(option, enumValue, rule.getOption())) {
						continue;
					}
					String natureProject = "org.eclipse.cdt.core.cnature";
					if (selection.hasNature("org.eclipse.cdt.core.ccnature")) {
						natureProject = "org.eclipse.cdt.core.ccnature";
					}
					// When matching nature rules exist but none names the project's nature, the
					// value is rejected. A rule whose nature check throws keeps the previous
					// result.
					isApplicable = natureProject.equals(rule.getApplicNature());
					if (isApplicable) {
						// a rule matching the project nature makes the value appropriate
						return isApplicable;
					}
				} catch (CoreException e) {
					Activator.log(e.getStatus());
				}
			}
		}
		return isApplicable;
	}

	/**
	 * isRuleAdaptive Check if adaptation is possible between current and expected enumValue.
	 *
	 * @param cdtOption the option which is changing
	 * @param enumValue the new value for this option
	 * @param opt the action to process on this option
	 * @return true if the new value of the option is appropriate, false if not.
	 */ 
	private boolean isRuleAdaptive(IOption cdtOption, String enumValue, ToolChainOption opt) {
		if (cdtOption.getBaseId().equals(opt.getOptBaseId()) && enumValue.equals(opt.getOptionEnumValue())) {
			return true;
		}
		return false;
	}

	/**
	 * isValidDependency Check if a specific option depends on another one.
	 *
	 * @param cdtOption the option which is changing
	 * @param enumValue the new value for this option
	 * @param toolChain the CDT tool chain
	 * @param opt the action to process on this option
	 * @param applicOpts the action to process on another option
	 * @return true if the new value of the option is appropriate, false if not.
	 */ 
	private boolean isValidDependency(IOption cdtOption, String enumValue, IToolChain toolChain, ToolChainOption opt,
			ToolChainOption applicOpts) {
		boolean isApplicable = false;
		if (cdtOption.getBaseId().equals(opt.getOptBaseId()) && enumValue.equals(opt.getOptionEnumValue())) {
			IOption armOption = toolChain.getOptionBySuperClassId(applicOpts.getOptBaseId());
			Object curOptionValue = armOption.getValue();
			String applicableValue = applicOpts.getOptionIdValue();
			// The other option's current value must equal the rule's id value exactly.
			if (curOptionValue.equals(applicableValue)) {
				isApplicable = true;
			}
		}
		return isApplicable;
	}
}
