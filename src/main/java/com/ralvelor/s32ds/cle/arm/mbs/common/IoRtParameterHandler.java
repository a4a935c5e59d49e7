/*
 * Extends the debugger-driven io rules with a third io option, real-time printf, which is only
 * selected for the pne debugger. onEdit picks one of three io sets from the model registry:
 * real-time printf, hosted and no io for pne; no io only for isystem; and no io plus hosted for
 * any other debugger. It applies the chosen set to the master context, to each project context
 * under the processor, or to both. Warnings are gathered through the isWarningSet field and a msg
 * text, then formatted into one message naming the incompatible option.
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

import org.eclipse.osgi.util.NLS;

public class IoRtParameterHandler implements IParameterHandler {

    /*
     * rt_printf io option
     */
    private static final String RT_PRINTF_IO = "rt_printf"; // $NON-NLS-1$
    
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
     * Set ID that offers real-time printf along with no io and hosted.
     */
    private static final String RT_PRINTF_NOIO_HOSTED_SET = "rt_printf_noio_hosted"; // $NON-NLS-1$

    /**
     * Debugger option
     */
    private static final String PNE_DEBUGGER = "pne"; // $NON-NLS-1$
    private static final String ISYSTEM_DEBUGGER = "isystem"; // $NON-NLS-1$

    /**
     * Warning messages
     */
    private static final String WARNING_MSG_OPTION_RT_PRINT = "Real-time printf with ITM"; // $NON-NLS-1$

    private static final String WARNING_MSG_OPTION_DEBUGGER_CONSOLE = "Debugger Console"; // $NON-NLS-1$
    /**
     * Pattern whose placeholder is filled by NLS.bind with one of the two option labels above.
     */
    private static final String WARNING_MSG = "{0} option is not compatible with selected debugger"; // $NON-NLS-1$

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
        // Reset on every call so a warning from a previous edit does not leak into this result.
        isWarningSet = false;

        if (context instanceof CProjectMasterContext) {
            if (newValue != null) {
                CProjectMasterContext projectContext = (CProjectMasterContext) context;

                ModelRegistry registry = context.getRegistry();

                List<ContextChange> cChange = new ArrayList<ContextChange>();

                ContextChange contextChange = new ContextChange(context, tag);

                String currentDebugger = projectContext.getStringValue("debugger");
                String currentIO = projectContext.getStringValue("io");
                DataSet dataSetIO = projectContext.getDataSet("io"); //$NON-NLS-1$
                // One io value per project context under the processor, used to decide whether
                // switching debugger warrants a warning.
                List<String> ioOptions = getOptionsByGlobalContext(projectContext, "io"); //$NON-NLS-1$

                // An io edit only refreshes the project contexts' sets. Pne adds real-time printf
                // if missing, isystem narrows to no io if hosted or real-time printf is offered,
                // and any other debugger drops real-time printf if offered.
                if ("io".equals(tag)) { //$NON-NLS-1$
                    if (PNE_DEBUGGER.equals(currentDebugger)) {
                        if (!dataSetIO.getValues().contains(RT_PRINTF_IO)) {
                            DataSet dataSet = registry.getDataSet("ioSet", RT_PRINTF_NOIO_HOSTED_SET); //$NON-NLS-1$

                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }
                    } else if (ISYSTEM_DEBUGGER.equals(currentDebugger)) {
                        if (dataSetIO.getValues().contains(HOSTED_IO) ||  dataSetIO.getValues().contains(RT_PRINTF_IO) ) {
                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_SET); //$NON-NLS-1$

                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }
                    } else {
                        if (dataSetIO.getValues().contains(RT_PRINTF_IO)) {
                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_HOSTED_SET); //$NON-NLS-1$

                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }
                    }
                }
                // Stays empty unless a warning case below sets it. When both label checks are
                // reached, the later one wins, but currentIO can equal only one of them.
                String msg = ""; //$NON-NLS-1$
                if ("debugger".equals(tag)) { //$NON-NLS-1$
                    if (newValue instanceof String) {

                        String debuggerValue = (String) newValue;

                        DataSet dbgDataSet = registry.getDataSet("debuggerSet", "debuggerSet");

                        // Pushes the new debugger value and its set into every project context.
                        cChange.addAll(changeGlobalContext(projectContext, dbgDataSet, "debugger", debuggerValue));
                    }
                    if (PNE_DEBUGGER.equals(newValue)) {
                        if (!dataSetIO.getValues().contains(RT_PRINTF_IO)) {
                            DataSet ioDataSet = registry.getDataSet("ioSet", RT_PRINTF_NOIO_HOSTED_SET); //$NON-NLS-1$

                            // For pne the widened set and the current io value go to the project
                            // contexts only. The master change gets nothing in this case.
                            cChange.addAll(changeGlobalContext(projectContext, ioDataSet, "io", currentIO));
                        }
                    } else if (ISYSTEM_DEBUGGER.equals(newValue)) {

                        if (dataSetIO.getValues().contains(RT_PRINTF_IO) || dataSetIO.getValues().contains(HOSTED_IO)) {
                            // A current io that is neither option isystem removes is kept.
                            // Otherwise it cannot survive the narrowing, so a warning names it;
                            // for example, currentIO hosted gives the Debugger Console label.
                            if (!RT_PRINTF_IO.equals(currentIO)&& !HOSTED_IO.equals(currentIO)) {
                                contextChange.addValue("io", currentIO);
                            }
                            else {
                                isWarningSet = true;
                                if(RT_PRINTF_IO.equals(currentIO)  ) {
                                    msg =  WARNING_MSG_OPTION_RT_PRINT;
                                }
                                if(HOSTED_IO.equals(currentIO)  ) {
                                    msg =  WARNING_MSG_OPTION_DEBUGGER_CONSOLE;
                                }
                            }
                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_SET); //$NON-NLS-1$

                            // In the isystem case the narrowed set is applied only to the master
                            // change.
                            contextChange.addDataSet(dataSet);
                        }

                    } else {
                        // Entered whenever real-time printf is offered or hosted is not. For
                        // example, a no-io-only set enters this branch, while a no io plus hosted
                        // set does not and is left as it is.
                        if (dataSetIO.getValues().contains(RT_PRINTF_IO) || !dataSetIO.getValues().contains(HOSTED_IO)) {
                            // Warns if any project context has real-time printf selected.
                            // Otherwise the master's current io value is carried along with the
                            // new set.
                            if (ioOptions.contains(RT_PRINTF_IO)) {
                                isWarningSet = true;
                                msg =  WARNING_MSG_OPTION_RT_PRINT;
                            }
                            else {
                                contextChange.addValue("io", currentIO);
                            }
                            

                            DataSet dataSet = registry.getDataSet("ioSet", NOIO_HOSTED_SET); //$NON-NLS-1$

                            contextChange.addDataSet(dataSet);
                            
                            // The same set also goes to every project context, under the edited
                            // tag.
                            cChange.addAll(changeGlobalContext(projectContext, dataSet, tag));
                        }

                    }

                }

                // The master's change is appended after all per-project changes and is always
                // included.
                cChange.add(contextChange);

                ChangeResult result = new ChangeResult(cChange);

                if (isWarningSet) {
                    // For example, currentIO rt_printf under isystem yields the message with the
                    // Real-time printf with ITM label.
                    result.setWarningMessage(NLS.bind(WARNING_MSG,msg));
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
     * Creates one change per project context carrying the given set, after registering each
     * context as related to the master.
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
     * Like the three-argument form, but it also writes the value under the same tag into each
     * project context.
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
     * Values follow the processor's project context order. With no project contexts the list is
     * empty.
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
