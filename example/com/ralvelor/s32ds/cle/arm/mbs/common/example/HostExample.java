/*
 * Builds what the plug-in's handlers expect from the IDE, calls them, and prints what they return,
 * in two independent runs that main makes in turn. newProjectModel takes a master context from
 * master() and feeds it to the new-project handlers. It sets the debugger and io values by hand
 * between calls, so each edit starts from a known state. managedBuild takes a configuration from
 * configuration(), sets the toolchain's libraries and mcpu options, asks SetDependencyOptions to
 * copy or judge them, and reads each tool's options back. The test classes reuse master(),
 * configuration(), PREFIX and TARGET.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common.example;

import com.freescale.s32ds.cdt.core.EclipseUtils;
import com.freescale.s32ds.cdt.core.WorkspaceProject;
import com.freescale.s32ds.cross.core.model.context.AbstractContext;
import com.freescale.s32ds.cross.core.model.context.CProjectContext;
import com.freescale.s32ds.cross.core.model.context.CProjectMasterContext;
import com.freescale.s32ds.cross.core.model.context.ChangeResult;
import com.freescale.s32ds.cross.core.model.context.ContextChange;
import com.freescale.s32ds.cross.core.model.context.ProcessorContext;
import com.freescale.s32ds.cross.core.model.data.DataSet;
import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;
import com.ralvelor.s32ds.cle.arm.mbs.common.GCCFpuParameterHandler;
import com.ralvelor.s32ds.cle.arm.mbs.common.GCCLibParameterHandler;
import com.ralvelor.s32ds.cle.arm.mbs.common.IoHostedParameterHandler;
import com.ralvelor.s32ds.cle.arm.mbs.common.IoRtParameterHandler;
import com.ralvelor.s32ds.cle.arm.mbs.common.SetDependencyOptions;
import com.ralvelor.s32ds.cle.arm.mbs.common.ToolChainIdentifiers;

import java.util.Arrays;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.eclipse.core.resources.IProject;

/**
 * Plays the host's part: puts together a new-project model and a managed-build configuration on
 * the stand-ins of stubs/, calls the plug-in's classes as the IDE does, and prints what they return.
 */
public class HostExample {
	/**
	 * Each tool id is this prefix plus an entry of TOOLS, and a tool's library option id is that
	 * tool id plus ".option.target.libraries".
	 */
	public static final String PREFIX = "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare";
	public static final String TARGET = PREFIX + ".option.target";
	/**
	 * Index i pairs TOOLS[i] with INCLUDE_OPTIONS[i], so only the first three, the two compilers
	 * and the assembler, get and print include lists; the two linkers fall past its end.
	 */
	static final String[] TOOLS = { ToolChainIdentifiers.C_COMPILER_TOOL_NAME, ToolChainIdentifiers.CPP_COMPILER_TOOL_NAME,
			ToolChainIdentifiers.ASSEMBLER_TOOL_NAME, ToolChainIdentifiers.C_LINKER_TOOL_NAME,
			ToolChainIdentifiers.CPP_LINKER_TOOL_NAME };
	static final String[] INCLUDE_OPTIONS = { SetDependencyOptions.OPTION_C_INCLUDE_PATH,
			SetDependencyOptions.OPTION_CPP_INCLUDE_PATH, SetDependencyOptions.OPTION_ASM_INCLUDE_PATH };

	public static void main(String[] args) throws BuildException {
		newProjectModel();
		managedBuild();
	}

	/**
	 * @return a master context with a processor of two project contexts, over a registry with the
	 *         data sets that the handlers ask for
	 */
	public static CProjectMasterContext master() {
		ModelRegistry registry = new ModelRegistry();
		// The first argument is the set's id and the rest are its values; print and the tests show
		// the id, such as "all_no_spfp".
		registry.addDataSet("fpuSet", new DataSet("all_no_spfp", "soft", "softfp", "hard"));
		registry.addDataSet("librarySet", new DataSet("newLibEwl", "newlib", "ewl"));
		registry.addDataSet("debuggerSet", new DataSet("debuggerSet", "pne", "isystem", "gdbserver"));
		// Three io sets under one group id, told apart by their own ids; the tests expect
		// only_noio for isystem, noio_hosted for gdbserver and rt_printf_noio_hosted for pne.
		registry.addDataSet("ioSet", new DataSet("only_noio", "noio"));
		registry.addDataSet("ioSet", new DataSet("noio_hosted", "noio", "hosted"));
		registry.addDataSet("ioSet", new DataSet("rt_printf_noio_hosted", "rt_printf", "noio", "hosted"));
		// Exactly two project contexts; the names map here and the tests' indexes 0 and 1 rely on
		// this count and order.
		return new CProjectMasterContext(registry,
				new ProcessorContext(registry, new CProjectContext(registry), new CProjectContext(registry)));
	}

	static void newProjectModel() {
		CProjectMasterContext master = master();
		ModelRegistry registry = master.getRegistry();
		CProjectContext core0 = master.getProcessorContext().getProjectContexts().get(0);
		// AbstractContext doesn't override equals, so lookups go by identity; a change on any
		// other context prints as "null".
		Map<AbstractContext, String> names = Map.of(master, "master", core0, "project 0",
				master.getProcessorContext().getProjectContexts().get(1), "project 1");

		print("GCCFpuParameterHandler.onInit(fpu, hard)", new GCCFpuParameterHandler().onInit("fpu", "hard", master), names);
		print("GCCLibParameterHandler.onInit(library, newlib)", new GCCLibParameterHandler().onInit("library", "newlib", master), names);

		// Project 0 is on hosted here, and the tests show that a project on hosted is what makes
		// the edit to isystem warn about the debugger console.
		master.setValue("debugger", "gdbserver");
		master.setValue("io", "hosted");
		master.setDataSet("io", registry.getDataSet("ioSet", "noio_hosted"));
		core0.setValue("io", "hosted");
		IoHostedParameterHandler hosted = new IoHostedParameterHandler();
		print("IoHostedParameterHandler.onEdit(debugger, isystem), project 0 on hosted",
				hosted.onEdit("debugger", "isystem", master), names);
		// The returned changes are only printed, never applied, so the debugger that the last edit
		// chose is set by hand before the io edit is judged under it.
		master.setValue("debugger", "isystem");
		print("IoHostedParameterHandler.onEdit(io, noio) under isystem", hosted.onEdit("io", "noio", master), names);

		IoRtParameterHandler rt = new IoRtParameterHandler();
		master.setValue("io", "noio");
		print("IoRtParameterHandler.onEdit(debugger, pne)", rt.onEdit("debugger", "pne", master), names);
		master.setValue("io", "rt_printf");
		master.setDataSet("io", registry.getDataSet("ioSet", "rt_printf_noio_hosted"));
		print("IoRtParameterHandler.onEdit(debugger, isystem), io on rt_printf", rt.onEdit("debugger", "isystem", master), names);
	}

	/**
	 * A null result means the handler had nothing to change, as onInit gives on a project context
	 * or for a null value.
	 */
	static void print(String call, ChangeResult result, Map<AbstractContext, String> names) {
		System.out.println(call + ":");
		if (result == null) {
			System.out.println("  no change");
			return;
		}
		for (ContextChange change : result.getChanges()) {
			StringBuilder line = new StringBuilder("  " + names.get(change.getContext()) + " [" + change.getTag() + "]");
			for (DataSet dataSet : change.getDataSets()) {
				line.append(" set ").append(dataSet.getId()).append(dataSet.getValues());
			}
			// Values are shown only when there are any; the tests show them as a map, such as
			// {io=noio}.
			line.append(change.getValues().isEmpty() ? "" : " values " + change.getValues());
			System.out.println(line);
		}
		// With no warning set, string concatenation prints "warning: null".
		System.out.println("  warning: " + result.getWarningMessage());
	}

	/**
	 * @return a configuration of the toolchain PREFIX on cortex-m4 with an EWL C++ library: the
	 *         toolchain's target options and the five tools, each with its library option, the
	 *         compilers and the assembler also with an include-path list
	 */
	public static Configuration configuration(IProject owner) {
		// The toolchain starts on cortex-m4 with the EWL C++ no-io library and an empty sysroot. A
		// null last argument means no superclass, so these options are found under their own ids.
		ToolChain toolChain = new ToolChain(
				new Option(TARGET + ".mcpu", IOption.ENUMERATED, TARGET + ".mcpu.cortex-m4", null),
				new Option(TARGET + ".architecture", IOption.ENUMERATED, TARGET + ".architecture.default", null),
				new Option(TARGET + ".fpu.abi", IOption.ENUMERATED, TARGET + ".fpu.abi.default", null),
				new Option(TARGET + ".fpu.unit", IOption.ENUMERATED, TARGET + ".fpu.unit.default", null),
				new Option(TARGET + ".libraries", IOption.STRING, TARGET + ".libraries.ewl_c9x_c++_noio", null),
				new Option(TARGET + ".sysroot", IOption.STRING, "", null));
		Tool[] tools = new Tool[TOOLS.length];
		for (int i = 0; i < tools.length; i++) {
			String id = PREFIX + TOOLS[i];
			Option library = new Option(id + ".option.target.libraries", IOption.STRING, "", null);
			// The include option has its own id, ending ".option.include.paths", and holds the
			// project's include entry. Its superclass is the INCLUDE_OPTIONS entry, so reads by
			// that id land on this list; after an EWL apply, the tests see the EWL entries placed
			// before the project entry.
			tools[i] = i < INCLUDE_OPTIONS.length
					? new Tool(id, null, library, new Option(id + ".option.include.paths", IOption.STRING_LIST,
							new String[] { "\"${ProjDirPath}/include\"" },
							new Option(INCLUDE_OPTIONS[i], IOption.STRING_LIST, new String[0], null)))
					: new Tool(id, null, library);
		}
		return new Configuration(owner, toolChain, tools);
	}

	static void managedBuild() throws BuildException {
		Configuration config = configuration(
				WorkspaceProject.create("blinky", "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature"));
		IOption mcpu = config.getToolChain().getOptionBySuperClassId(TARGET + ".mcpu");
		IOption libraries = config.getToolChain().getOptionBySuperClassId(TARGET + ".libraries");
		ITool[] tools = config.getTools();
		SetDependencyOptions handler = new SetDependencyOptions();

		// One configuration serves both libraries in turn. The EWL C++ run copies the library, the
		// EWL sysroot and the EWL includes; the newlib nano run is expected to switch the sysroot
		// and leave only the project include.
		for (String library : new String[] { "ewl_c9x_c++_noio", "newlib_nano_noio" }) {
			// The option holds the full enum id, TARGET + ".libraries." + name, not the short
			// name.
			libraries.setValue(TARGET + ".libraries." + library);
			// The tests expect true for EVENT_APPLY with this prefix, and false for EVENT_OPEN or
			// an empty prefix.
			boolean handled = handler.handleValue(config, config.getToolChain(), libraries, PREFIX,
					IManagedOptionValueHandler.EVENT_APPLY);
			System.out.println("SetDependencyOptions.handleValue(libraries = " + library + ", EVENT_APPLY): " + handled);
			for (int i = 0; i < tools.length; i++) {
				String id = PREFIX + TOOLS[i];
				System.out.println("  " + id + " library " + tools[i].getOptionBySuperClassId(id + ".option.target.libraries").getValue());
				if (i < INCLUDE_OPTIONS.length) {
					System.out.println("    includes " + Arrays.toString(
							(String[]) tools[i].getOptionBySuperClassId(INCLUDE_OPTIONS[i]).getValue()));
				}
			}
			System.out.println("  sysroot " + config.getToolChain().getOptionBySuperClassId(TARGET + ".sysroot").getValue());
		}

		// isEnumValueAppropriate judges by the selected project, so it must be set first; the
		// tests show a C-only selected project losing the EWL C++ libraries.
		EclipseUtils.setSelectedProject(config.getOwner().getProject());
		String nanoHosted = "newlib_nano Debugger Console (-specs=nano.specs -specs=rdimon.specs)";
		// Only mcpu changes between the two calls, so any difference in the answer comes from the
		// core.
		for (String core : new String[] { "cortex-m4", "cortex-r52" }) {
			mcpu.setValue(TARGET + ".mcpu." + core);
			System.out.println("SetDependencyOptions.isEnumValueAppropriate(libraries, " + nanoHosted + ") on " + core
					+ ": " + handler.isEnumValueAppropriate(config, config.getToolChain(), libraries, PREFIX, nanoHosted));
		}
	}
}
