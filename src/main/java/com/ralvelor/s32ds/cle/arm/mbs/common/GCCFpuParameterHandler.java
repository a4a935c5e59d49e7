/*
 * Parameter handler that swaps in a fixed FPU data set when a master project context is
 * initialised with a non-null value. Every other hook returns false or null, so initialisation is
 * the only point where it changes anything.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common;

import com.freescale.s32ds.cross.core.model.IParameterHandler;
import com.freescale.s32ds.cross.core.model.context.AbstractContext;
import com.freescale.s32ds.cross.core.model.context.CProjectMasterContext;
import com.freescale.s32ds.cross.core.model.context.ChangeResult;
import com.freescale.s32ds.cross.core.model.context.ContextChange;
import com.freescale.s32ds.cross.core.model.data.DataSet;
import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.Arrays;

/**
 * Change FPU Data Set for GCC
 * 
 */
public class GCCFpuParameterHandler implements IParameterHandler {

    /**
     * FPU Data Set Name
     */
    private static final String FPU_SET = "fpuSet"; // $NON-NLS-1$

    /**
     * SPFP option ID
     */
    private static final String ALL_NO_SPFLOAT = "all_no_spfp"; // $NON-NLS-1$

    @Override
    public boolean isEnabled(String tag, AbstractContext context) {
        return false;
    }

    @Override
    public ChangeResult onInit(String tag, Object newValue, AbstractContext context) {
        // Only the master project context is handled. Any other context type, or a null value,
        // falls through to null, which means no change.
        if (context instanceof CProjectMasterContext) {
            if (newValue != null) {
                ModelRegistry registry = context.getRegistry();

                ContextChange contextChange = new ContextChange(context, tag);

                // The set is looked up by group name and option ID. The incoming value is only
                // checked for null, so any non-null value selects this same set.
                DataSet fpuDataSet = registry.getDataSet(FPU_SET, ALL_NO_SPFLOAT);
                contextChange.addDataSet(fpuDataSet);

                // The result holds a single change, bound to the initialised context and tag, that
                // carries the set.
                return new ChangeResult(Arrays.asList(contextChange));
            }
        }
        return null;
    }

    @Override
    public Object parseValue(String tag, String value, AbstractContext context) {
        return null;
    }

    @Override
    public ChangeResult onEdit(String tag, Object newValue, AbstractContext context) {
        return null;
    }
}
