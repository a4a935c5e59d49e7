/*
 * Checks the new-project wizard's handlers on the two-project master context from
 * HostExample.master(). Each test sets values and data sets with state, calls onInit or onEdit,
 * and turns the returned changes into strings with describe, so that whole change lists compare in
 * order. JUnit builds a new instance for each test by default, so each test starts from fresh
 * contexts.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.freescale.s32ds.cross.core.model.IParameterHandler;
import com.freescale.s32ds.cross.core.model.context.CProjectContext;
import com.freescale.s32ds.cross.core.model.context.CProjectMasterContext;
import com.freescale.s32ds.cross.core.model.context.ChangeResult;
import com.freescale.s32ds.cross.core.model.context.ContextChange;
import com.freescale.s32ds.cross.core.model.data.DataSet;
import com.ralvelor.s32ds.cle.arm.mbs.common.example.HostExample;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The new-project wizard's handlers on a master context with two project contexts.
 */
class ParameterHandlersTest {
	/**
	 * Warning texts that the handlers are expected to return exactly.
	 */
	static final String CONSOLE_WARNING = "Debugger Console option is not compatible with selected debugger";
	static final String RT_WARNING = "Real-time printf with ITM option is not compatible with selected debugger";

	private final CProjectMasterContext master = HostExample.master();
	private final List<CProjectContext> projects = master.getProcessorContext().getProjectContexts();
	private final IoHostedParameterHandler hosted = new IoHostedParameterHandler();
	private final IoRtParameterHandler rt = new IoRtParameterHandler();

	/** Sets the master's debugger, io and io data set, and the io of the first project contexts. */
	private void state(String debugger, String io, String ioSet, String... projectIo) {
		master.setValue("debugger", debugger);
		master.setValue("io", io);
		master.setDataSet("io", master.getRegistry().getDataSet("ioSet", ioSet));
		for (int i = 0; i < projectIo.length; i++) {
			projects.get(i).setValue("io", projectIo[i]);
		}
	}

	/** Each change as "context tag [data set ids] {values}". */
	private List<String> describe(ChangeResult result) {
		List<String> lines = new ArrayList<>();
		for (ContextChange change : result.getChanges()) {
			// A context that is neither the master nor one of the projects would show as
			// "project-1", since indexOf returns -1.
			String context = change.getContext() == master ? "master" : "project" + projects.indexOf(change.getContext());
			lines.add(context + " " + change.getTag() + " "
					+ change.getDataSets().stream().map(DataSet::getId).collect(Collectors.toList()) + " " + change.getValues());
		}
		return lines;
	}

	/**
	 * Every debugger edit is expected to begin with these two changes, in this order, copying the
	 * debugger and the debuggerSet to project 0 and then to project 1.
	 */
	private static List<String> debuggerCopied(String debugger) {
		return List.of("project0 debugger [debuggerSet] {debugger=" + debugger + "}",
				"project1 debugger [debuggerSet] {debugger=" + debugger + "}");
	}

	private static List<String> concat(List<String> first, String... rest) {
		List<String> all = new ArrayList<>(first);
		all.addAll(List.of(rest));
		return all;
	}

	@Test
	void fpuInitGivesTheMasterTheAllNoSpfpSet() {
		assertEquals(List.of("master fpu [all_no_spfp] {}"), describe(new GCCFpuParameterHandler().onInit("fpu", "hard", master)));
	}

	@Test
	void libraryInitGivesTheMasterTheNewLibEwlSet() {
		assertEquals(List.of("master library [newLibEwl] {}"),
				describe(new GCCLibParameterHandler().onInit("library", "newlib", master)));
	}

	@Test
	void initChangesNothingForAnotherContextOrNoValue() {
		// Both handlers act only on the master context and only with a non-null value, and
		// otherwise return null.
		for (IParameterHandler handler : List.of(new GCCFpuParameterHandler(), new GCCLibParameterHandler())) {
			assertNull(handler.onInit("tag", "value", projects.get(0)));
			assertNull(handler.onInit("tag", null, master));
		}
	}

	@Test
	void hostedDebuggerEditToIsystemWarnsOnlyWhenAProjectIsOnHosted() {
		// Only project 1 is on hosted, yet the edit warns; the master ends with the only_noio set
		// and no values.
		state("gdbserver", "hosted", "noio_hosted", "noio", "hosted");
		ChangeResult result = hosted.onEdit("debugger", "isystem", master);
		assertEquals(concat(debuggerCopied("isystem"), "master debugger [only_noio] {}"), describe(result));
		assertEquals(CONSOLE_WARNING, result.getWarningMessage());

		// The master's io is still hosted, so this shows that the warning follows the projects'
		// io, not the master's.
		state("gdbserver", "hosted", "noio_hosted", "noio", "noio");
		assertNull(hosted.onEdit("debugger", "isystem", master).getWarningMessage());
	}

	@Test
	void hostedDebuggerEditToAnotherDebuggerKeepsTheMastersIo() {
		// Away from isystem, both projects and the master get noio_hosted, and the master's last
		// change resends its own io=noio, so the master keeps its choice.
		state("isystem", "noio", "only_noio");
		ChangeResult result = hosted.onEdit("debugger", "gdbserver", master);
		assertEquals(concat(debuggerCopied("gdbserver"), "project0 debugger [noio_hosted] {}",
				"project1 debugger [noio_hosted] {}", "master debugger [noio_hosted] {io=noio}"), describe(result));
		assertNull(result.getWarningMessage());
	}

	@Test
	void hostedIoEditFitsTheProjectsToTheDebugger() {
		// For an io edit, the projects' set follows the debugger, isystem giving only_noio and
		// gdbserver giving noio_hosted, and the master gets an empty change.
		state("isystem", "noio", "noio_hosted");
		assertEquals(List.of("project0 io [only_noio] {}", "project1 io [only_noio] {}", "master io [] {}"),
				describe(hosted.onEdit("io", "noio", master)));

		state("gdbserver", "noio", "only_noio");
		assertEquals(List.of("project0 io [noio_hosted] {}", "project1 io [noio_hosted] {}", "master io [] {}"),
				describe(hosted.onEdit("io", "noio", master)));
	}

	@Test
	void rtDebuggerEditToPneOffersRtPrintfWithTheMastersIo() {
		// Moving to pne puts the projects' io on rt_printf_noio_hosted and carries the master's
		// io=hosted to each project.
		state("gdbserver", "hosted", "noio_hosted");
		ChangeResult result = rt.onEdit("debugger", "pne", master);
		assertEquals(concat(debuggerCopied("pne"), "project0 io [rt_printf_noio_hosted] {io=hosted}",
				"project1 io [rt_printf_noio_hosted] {io=hosted}", "master debugger [] {}"), describe(result));
		assertNull(result.getWarningMessage());
	}

	@Test
	void rtDebuggerEditToIsystemNamesTheLostChoice() {
		// The master's io picks the warning: rt_printf gives RT_WARNING, hosted gives
		// CONSOLE_WARNING, and noio gives none and keeps io=noio at index 2, just after the two
		// debugger copies.
		state("pne", "rt_printf", "rt_printf_noio_hosted");
		ChangeResult result = rt.onEdit("debugger", "isystem", master);
		assertEquals(concat(debuggerCopied("isystem"), "master debugger [only_noio] {}"), describe(result));
		assertEquals(RT_WARNING, result.getWarningMessage());

		state("pne", "hosted", "rt_printf_noio_hosted");
		assertEquals(CONSOLE_WARNING, rt.onEdit("debugger", "isystem", master).getWarningMessage());

		state("pne", "noio", "rt_printf_noio_hosted");
		result = rt.onEdit("debugger", "isystem", master);
		assertEquals("master debugger [only_noio] {io=noio}", describe(result).get(2));
		assertNull(result.getWarningMessage());
	}

	@Test
	void rtDebuggerEditToAnotherDebuggerWarnsWhenAProjectIsOnRtPrintf() {
		// Here the master is on noio, and project 1 being on rt_printf is what brings the warning.
		state("pne", "noio", "rt_printf_noio_hosted", "noio", "rt_printf");
		ChangeResult result = rt.onEdit("debugger", "gdbserver", master);
		assertEquals(concat(debuggerCopied("gdbserver"), "project0 debugger [noio_hosted] {}",
				"project1 debugger [noio_hosted] {}", "master debugger [noio_hosted] {}"), describe(result));
		assertEquals(RT_WARNING, result.getWarningMessage());

		state("pne", "noio", "rt_printf_noio_hosted", "noio", "noio");
		result = rt.onEdit("debugger", "gdbserver", master);
		assertEquals("master debugger [noio_hosted] {io=noio}", describe(result).get(4));
		assertNull(result.getWarningMessage());
	}

	@Test
	void rtIoEditOffersTheDebuggersSet() {
		// The rt io edit offers project sets by debugger: pne gives rt_printf_noio_hosted, isystem
		// gives only_noio, and gdbserver gives noio_hosted; index 1 is project 1.
		state("pne", "noio", "noio_hosted");
		assertEquals("project0 io [rt_printf_noio_hosted] {}", describe(rt.onEdit("io", "noio", master)).get(0));

		state("isystem", "noio", "rt_printf_noio_hosted");
		assertEquals("project1 io [only_noio] {}", describe(rt.onEdit("io", "noio", master)).get(1));

		state("gdbserver", "noio", "rt_printf_noio_hosted");
		assertEquals("project0 io [noio_hosted] {}", describe(rt.onEdit("io", "noio", master)).get(0));
	}
}
