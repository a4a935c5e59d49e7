/*
 * Keeps the io options offered by a master project context in line with the selected debugger.
 * When the io or debugger tag is edited, onEdit reads the current debugger, io value and io data
 * set. It then chooses between a set without the hosted option and one with it, and applies that
 * set to the master context, to every project context under the processor through
 * changeGlobalContext, or to both. A debugger edit also copies the new debugger value into every
 * project context. The isWarningSet field records, within one onEdit call, whether the result
 * carries the incompatibility warning.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common;

import com.freescale.s32ds.cross.core.model.IParameterHandler;
import com.freescale.s32ds.cross.core.model.context.AbstractContext;
import com.freescale.s32ds.cross.core.model.context.CProjectContext;
import com.freescale.s32ds.cross.core.model.context.CProjectMasterContext;
import com.freescale.s32ds.cross.core.model.context.ChangeResult;
import com.freescale.s32ds.cross.core.model.context.ContextChange;
import com.freescale.s32ds.cross.core.model.context.ProcessorContext;
import com.freescale.s32ds.cross.core.model.data.DataSet;
import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.ArrayList;
import java.util.List;

public class IoHostedParameterHandler implements IParameterHandler {

    /*
     * hosted io option
     */
    private static final String HOSTED_IO = "hosted"; // $NON-NLS-1$

    /*
     * no io and hosted io options
     * 
     */

    private static final String NOIO_HOSTED_SET = "noio_hosted"; // $NON-NLS-1$

    /*
     * only no io option
     */
    private static final String NOIO_SET = "only_noio"; // $NON-NLS-1$

    /**
     * Debugger option
     */
    private static final String ISYSTEM_DEBUGGER = "isystem"; // $NON-NLS-1$

    /**
     * Set as the change result's warning when isystem is chosen while some project context still
     * has hosted io selected.
     */
    private static final String WARNING_MSG = "Debugger Console option is not compatible with selected debugger"; // $NON-NLS-1$

    /**
     * Flag to determine if warning should be set
     */
    private boolean isWarningSet = false;

    @Override
    public boolean isEnabled(String tag, AbstractContext context) {
        return false;
    }

    @Override
    public ChangeResult onInit(String tag, Object newValue, AbstractContext context) {
        return null;
    }

    /**
     * Adjusts the available io options to the selected debugger.
     */
    @Override
    public ChangeResult onEdit(String tag, Object newValue, AbstractContext context) {
        // Reset on every call so a warning from an earlier edit is not carried into this result.
        isWarningSet = false;

        if (context instanceof CProjectMasterContext) {
            if (newValue != null) {
                CProjectMasterContext projectContext = (CProjectMasterContext) context;

                ModelRegistry registry = context.getRegistry();

                List<ContextChange> cChange = new ArrayList<ContextChange>();

                ContextChange contextChange = new ContextChange(context, tag);

                String currentDebugger = projectContext.getStringValue("debugger");
                // Collects the io value of each project context under the processor, one entry per
                // context, for the warning check below.
                List<String> ioOptions = getOptionsByGlobalContext(projectContext, "io"); //$NON-NLS-1$
                String currentIO = projectContext.getStringValue("io");
                DataSet dataSetIO = projectContext.getDataSet("io"); //$NON-NLS-1$

                
                // An io edit only touches the project contexts. With isystem the hosted option is
                // removed if offered; with any other debugger it is restored if missing. When the
                // offered set already fits, nothing is added here.
                if ("io".equals(tag)) { //$NON-NLS-1$
                    if (ISYSTEM_DEBUGGER.equals(currentDebugger)) {
                        if (dataSetIO.getValues().contains(HOSTED_IO)) {
                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_SET); //$NON-NLS-1$

                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }
                    } else {
                        if (!dataSetIO.getValues().contains(HOSTED_IO)) {
                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_HOSTED_SET); //$NON-NLS-1$

                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }
                    }
                }

                if ("debugger".equals(tag)) { //$NON-NLS-1$
                    if (newValue instanceof String) {
                        String debuggerValue = (String) newValue;
                        // The group and set ID are the same string here.
                        DataSet dbgDataSet = registry.getDataSet("debuggerSet", "debuggerSet");
                        // Copies the new debugger value and set into every project context, so
                        // they follow the master.
                        cChange.addAll(changeGlobalContext(projectContext, dbgDataSet, "debugger", debuggerValue));
                    }

                    if (ISYSTEM_DEBUGGER.equals(newValue)) {
                        if (dataSetIO.getValues().contains(HOSTED_IO)) {
                            // Display warning
                            if (ioOptions.contains(HOSTED_IO)) {
                                isWarningSet = true;
                            }

                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_SET); //$NON-NLS-1$

                            // In the isystem case the narrowed set goes only to the master
                            // context's own change.
                            contextChange.addDataSet(dataSet);
                        }

                    } else {
                        if (!dataSetIO.getValues().contains(HOSTED_IO)) {
                            // Keeps the current io value alongside the widened set, which is
                            // applied to the master and then to every project context.
                            contextChange.addValue("io", currentIO);

                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_HOSTED_SET); //$NON-NLS-1$

                            contextChange.addDataSet(dataSet);
                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }

                    }

                }

                // The master's change is appended last, after any per-project changes. It is
                // included even when it carries no data set or value.
                cChange.add(contextChange);

                ChangeResult result = new ChangeResult(cChange);

                if (isWarningSet) {
                    result.setWarningMessage(WARNING_MSG);
                }

                return result;

            }
        }

        return null;
    }

    @Override
    public Object parseValue(String tag, String value, AbstractContext context) {
        return null;
    }

    /**
     * Builds one change per project context under the processor, each carrying the same data set
     * under the given tag. Each context is registered as related to the master before its change
     * is created.
     */
    public List<ContextChange> changeGlobalContext(CProjectMasterContext projectContext, DataSet dataSet, String contextTag) {

        ProcessorContext processorContext = projectContext.getProcessorContext();

        List<CProjectContext> projectContexts = processorContext.getProjectContexts();

        List<ContextChange> changes = new ArrayList<ContextChange>();

        for (CProjectContext pcontext : projectContexts) {
            projectContext.addRelatedContext(pcontext);
            ContextChange contextLocalChange = new ContextChange(pcontext, contextTag);
            contextLocalChange.addDataSet(dataSet);
            changes.add(contextLocalChange);
        }

        return changes;
    }

    /**
     * Same as the three-argument form, but it also sets the tag's value in each project context.
     * The tag names both the change and the value.
     */
    public List<ContextChange> changeGlobalContext(CProjectMasterContext projectContext, DataSet dataSet, String tag, String value) {

        ProcessorContext processorContext = projectContext.getProcessorContext();

        List<CProjectContext> projectContexts = processorContext.getProjectContexts();

        List<ContextChange> changes = new ArrayList<ContextChange>();

        for (CProjectContext pcontext : projectContexts) {
            projectContext.addRelatedContext(pcontext);
            ContextChange contextLocalChange = new ContextChange(pcontext, tag);
            contextLocalChange.addDataSet(dataSet);
            contextLocalChange.addValue(tag, value);
            changes.add(contextLocalChange);
        }

        return changes;
    }

    /**
     * Values follow the processor's project context order. A processor with no project contexts
     * gives an empty list.
     */
    public List<String> getOptionsByGlobalContext(CProjectMasterContext projectContext, String tag) {
        ProcessorContext processorContext = projectContext.getProcessorContext();

        List<CProjectContext> projectContexts = processorContext.getProjectContexts();
        List<String> result = new ArrayList<String>();

        for (CProjectContext pcontext : projectContexts) {
            result.add(pcontext.getStringValue(tag));
        }

        return result;
    }

}
