/*
 * Checks SetDependencyOptions on configurations from HostExample.configuration(). handleValue is
 * expected to copy a toolchain option's value to each matching tool option, set the sysroot and
 * include lists on a library change, and act only for the right events and prefix.
 * isEnumValueAppropriate is expected to offer a library only where the core, the architecture or
 * the selected project's natures allow it. Helpers set the toolchain's libraries option before
 * each handler call and read tool options back by their superclass ids.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.freescale.s32ds.cdt.core.EclipseUtils;
import com.freescale.s32ds.cdt.core.WorkspaceProject;
import com.ralvelor.s32ds.cle.arm.mbs.common.example.HostExample;
import com.ralvelor.s32ds.cle.arm.mbs.common.internal.ToolChainOptionArm32Definition;
import com.ralvelor.s32ds.cle.arm.mbs.common.option.core.ToolChainOptionValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.FolderInfo;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.junit.jupiter.api.Test;

/**
 * Toolchain options copied to the tools, and only fitting values offered.
 */
class SetDependencyOptionsTest {
	static final String PREFIX = HostExample.PREFIX;
	static final String TARGET = HostExample.TARGET;
	static final String C_NATURE = "org.eclipse.cdt.core.cnature";
	static final String CC_NATURE = "org.eclipse.cdt.core.ccnature";
	static final String C_COMPILER = ToolChainIdentifiers.C_COMPILER_TOOL_NAME;
	static final String PROJECT_INCLUDE = "\"${ProjDirPath}/include\"";
	static final List<String> TOOLS = List.of(C_COMPILER, ToolChainIdentifiers.CPP_COMPILER_TOOL_NAME,
			ToolChainIdentifiers.ASSEMBLER_TOOL_NAME, ToolChainIdentifiers.C_LINKER_TOOL_NAME,
			ToolChainIdentifiers.CPP_LINKER_TOOL_NAME);

	/**
	 * The validator supplies the EWL include lists that the expected values are built from, and
	 * the definition supplies library enum values.
	 */
	private final SetDependencyOptions handler = new SetDependencyOptions();
	private final ToolChainOptionValidator validator = ToolChainOptionValidator.getInstance();
	private final ToolChainOptionArm32Definition definition = new ToolChainOptionArm32Definition();

	private static Configuration configuration(String... natures) {
		return HostExample.configuration(WorkspaceProject.create("project", natures));
	}

	private static IOption toolChainOption(IConfiguration config, String name) {
		return config.getToolChain().getOptionBySuperClassId(TARGET + "." + name);
	}

	/**
	 * The first tool whose base id is PREFIX plus the suffix wins; an AssertionError naming the
	 * suffix marks a tool that was never built.
	 */
	private static Object toolValue(IConfiguration config, String tool, String optionId) {
		for (ITool each : config.getTools()) {
			if (each.getBaseId().equals(PREFIX + tool)) {
				return each.getOptionBySuperClassId(optionId).getValue();
			}
		}
		throw new AssertionError(tool);
	}

	private static String library(IConfiguration config, String tool) {
		return (String) toolValue(config, tool, PREFIX + tool + ".option.target.libraries");
	}

	private static List<String> includes(IConfiguration config, String tool, String includeOption) {
		return Arrays.asList((String[]) toolValue(config, tool, includeOption));
	}

	/**
	 * EWL entries come first and the project's own entry last; assertEquals on lists makes this
	 * order part of the check.
	 */
	private static List<String> withProjectInclude(List<String> ewl) {
		List<String> all = new ArrayList<>(ewl);
		all.add(PROJECT_INCLUDE);
		return all;
	}

	/**
	 * Sets the full enum id on the toolchain option before the call, because handleValue reads the
	 * option's current value; target may be a FolderInfo rather than the configuration.
	 */
	private boolean apply(IBuildObject target, IConfiguration config, String library, String prefix, int event)
			throws BuildException {
		IOption libraries = toolChainOption(config, "libraries");
		libraries.setValue(TARGET + ".libraries." + library);
		return handler.handleValue(target, config.getToolChain(), libraries, prefix, event);
	}

	private boolean apply(IConfiguration config, String library) throws BuildException {
		return apply(config, config, library, PREFIX, IManagedOptionValueHandler.EVENT_APPLY);
	}

	private boolean appropriate(IConfiguration config, String option, String value) {
		return handler.isEnumValueAppropriate(config, config.getToolChain(), toolChainOption(config, option), PREFIX, value);
	}

	@Test
	void anEwlCppLibraryReachesTheToolsWithItsSysrootAndIncludes() throws BuildException {
		Configuration config = configuration(C_NATURE, CC_NATURE);
		assertTrue(apply(config, "ewl_c9x_c++_noio"));
		for (String tool : TOOLS) {
			// Tools whose suffix starts ".tool.c." get the C variant ewl_c9x_noio; the C++
			// compiler, C++ linker and assembler keep ewl_c9x_c++_noio.
			String expected = tool.startsWith(".tool.c.") ? "ewl_c9x_noio" : "ewl_c9x_c++_noio";
			assertEquals(PREFIX + tool + ".option.target.libraries." + expected, library(config, tool));
		}
		assertEquals("--sysroot=\"${S32DS_ARM32_EWL_DIR}\"", toolChainOption(config, "sysroot").getValue());
		// All three include lists should equal the EWL C++ includes followed by the project
		// include.
		List<String> expected = withProjectInclude(validator.getEWLCPPIncludes());
		assertEquals(expected, includes(config, C_COMPILER, SetDependencyOptions.OPTION_C_INCLUDE_PATH));
		assertEquals(expected, includes(config, ".tool.cpp.compiler", SetDependencyOptions.OPTION_CPP_INCLUDE_PATH));
		assertEquals(expected, includes(config, ".tool.assembler", SetDependencyOptions.OPTION_ASM_INCLUDE_PATH));
	}

	@Test
	void aCProjectGetsTheEwlCIncludes() throws BuildException {
		Configuration config = configuration(C_NATURE);
		apply(config, "ewl_c_noio");
		// Applying twice and expecting one copy of the EWL C includes shows that a repeat apply
		// adds no duplicates.
		apply(config, "ewl_c_noio");
		assertEquals(withProjectInclude(validator.getEWLCIncludes()),
				includes(config, C_COMPILER, SetDependencyOptions.OPTION_C_INCLUDE_PATH));
	}

	@Test
	void aNewlibLibrarySetsTheNewlibSysrootAndTakesOutTheEwlIncludes() throws BuildException {
		Configuration config = configuration(CC_NATURE);
		// After an EWL library, newlib is expected to remove the EWL includes while keeping the
		// project entry, and to switch the sysroot to the newlib directory.
		apply(config, "ewl_c9x_c++_hosted");
		assertTrue(apply(config, "newlib_nano_hosted"));
		assertEquals("--sysroot=\"${S32DS_ARM32_NEWLIB_DIR}\"", toolChainOption(config, "sysroot").getValue());
		assertEquals(List.of(PROJECT_INCLUDE), includes(config, ".tool.cpp.compiler", SetDependencyOptions.OPTION_CPP_INCLUDE_PATH));
		assertEquals(PREFIX + C_COMPILER + ".option.target.libraries.newlib_nano_hosted", library(config, C_COMPILER));
	}

	@Test
	void aBooleanOptionIsCopiedToEachTool() {
		// The tool option's id is the tool id plus ".option.target." plus the toolchain option's
		// last part; here every tool starts false and is expected to become true.
		Option thumb = new Option(TARGET + ".thumb", IOption.BOOLEAN, true, null);
		List<Tool> tools = new ArrayList<>();
		for (String tool : TOOLS) {
			tools.add(new Tool(PREFIX + tool, null, new Option(PREFIX + tool + ".option.target.thumb", IOption.BOOLEAN, false, null)));
		}
		Configuration config = new Configuration(WorkspaceProject.create("project"), new ToolChain(thumb),
				tools.toArray(new Tool[0]));
		// EVENT_SETDEFAULT is handled as EVENT_APPLY is.
		assertTrue(handler.handleValue(config, config.getToolChain(), thumb, PREFIX, IManagedOptionValueHandler.EVENT_SETDEFAULT));
		for (String tool : TOOLS) {
			assertEquals(true, toolValue(config, tool, PREFIX + tool + ".option.target.thumb"));
		}
	}

	@Test
	void aFolderInfoWorksAsItsConfigurationDoes() throws BuildException {
		Configuration config = configuration(CC_NATURE);
		// The FolderInfo target is expected to change the same configuration's tools and sysroot.
		assertTrue(apply(new FolderInfo(config, config.getTools()), config, "ewl_c9x_c++_noio", PREFIX,
				IManagedOptionValueHandler.EVENT_APPLY));
		assertEquals(PREFIX + C_COMPILER + ".option.target.libraries.ewl_c9x_noio", library(config, C_COMPILER));
		assertEquals("--sysroot=\"${S32DS_ARM32_EWL_DIR}\"", toolChainOption(config, "sysroot").getValue());
	}

	@Test
	void anotherEventOrAnEmptyPrefixChangesNothing() throws BuildException {
		Configuration config = configuration(CC_NATURE);
		// Neither call may touch anything: the C compiler's library and the sysroot stay empty.
		assertFalse(apply(config, config, "ewl_c9x_noio", PREFIX, IManagedOptionValueHandler.EVENT_OPEN));
		assertFalse(apply(config, config, "ewl_c9x_noio", "", IManagedOptionValueHandler.EVENT_APPLY));
		assertEquals("", library(config, C_COMPILER));
		assertEquals("", toolChainOption(config, "sysroot").getValue());
	}

	@Test
	void anEmptyLibraryIsAppliedWithoutTouchingTheSysroot() throws BuildException {
		Configuration config = configuration(CC_NATURE);
		IOption libraries = toolChainOption(config, "libraries");
		// An empty library still counts as handled but leaves the sysroot empty.
		libraries.setValue("");
		assertTrue(handler.handleValue(config, config.getToolChain(), libraries, PREFIX, IManagedOptionValueHandler.EVENT_APPLY));
		assertEquals("", toolChainOption(config, "sysroot").getValue());
	}

	@Test
	void aToolIsKnownByItsNearestAncestorOfTheFive() throws BuildException {
		Configuration base = configuration(CC_NATURE);
		String cLibraries = PREFIX + C_COMPILER + ".option.target.libraries";
		// The derived tool's option has the C compiler's library option as its superclass, so the
		// C value, ewl_c9x_noio, reaches it. A tool that descends from none of the five keeps its
		// option empty.
		Tool derived = new Tool("my.compiler", base.getTools()[0], new Option("my.compiler.libraries", IOption.STRING, "",
				new Option(cLibraries, IOption.STRING, "", null)));
		Option otherLibraries = new Option("other.tool.option.target.libraries", IOption.STRING, "", null);
		Configuration config = new Configuration(base.getOwner(), base.getToolChain(), derived,
				new Tool("other.tool", null, otherLibraries));
		assertTrue(apply(config, "ewl_c9x_c++_noio"));
		assertEquals(cLibraries + ".ewl_c9x_noio", derived.getOptionBySuperClassId(cLibraries).getValue());
		assertEquals("", otherLibraries.getValue());
	}

	@Test
	void aLibraryIsOfferedOnlyWhereARulePairsItWithTheCore() throws BuildException {
		Configuration config = configuration(CC_NATURE);
		// Cortex-m4 pairs with newlib nano hosted, and cortex-r52 does not.
		EclipseUtils.setSelectedProject(config.getOwner().getProject());
		String nanoHosted = definition.LIBRARY_NEWLIB_NANO_HOSTED.getOptionEnumValue();
		assertTrue(appropriate(config, "libraries", nanoHosted));
		toolChainOption(config, "mcpu").setValue(TARGET + ".mcpu.cortex-r52");
		assertFalse(appropriate(config, "libraries", nanoHosted));
	}

	@Test
	void aLibraryIsOfferedThroughTheArchitecture() throws BuildException {
		Configuration config = configuration(CC_NATURE);
		// With mcpu on default, the armv6-m architecture is what is expected to let newlib nano
		// hosted through.
		toolChainOption(config, "mcpu").setValue(TARGET + ".mcpu.default");
		toolChainOption(config, "architecture").setValue(TARGET + ".architecture.armv6-m");
		assertTrue(appropriate(config, "libraries", definition.LIBRARY_NEWLIB_NANO_HOSTED.getOptionEnumValue()));
	}

	@Test
	void anEwlCppLibraryIsOfferedOnlyToACppProject() {
		String ewlCpp = definition.LIBRARY_EWL_C9X_CPP_NOIO.getOptionEnumValue();
		Configuration config = configuration(C_NATURE);
		// The configuration's owner stays C-only, yet the answer flips with the selected project,
		// so its natures decide whether EWL C++ is offered.
		EclipseUtils.setSelectedProject(WorkspaceProject.create("c project", C_NATURE));
		assertFalse(appropriate(config, "libraries", ewlCpp));
		EclipseUtils.setSelectedProject(WorkspaceProject.create("c++ project", C_NATURE, CC_NATURE));
		assertTrue(appropriate(config, "libraries", ewlCpp));
	}

	@Test
	void aValueThatNoRuleNamesStaysOffered() {
		// A value that no rule mentions is offered.
		assertTrue(appropriate(configuration(CC_NATURE), "libraries", "my own library"));
	}
}
