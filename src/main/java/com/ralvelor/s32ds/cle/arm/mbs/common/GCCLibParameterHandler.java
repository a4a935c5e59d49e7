/*
 * Parameter handler that, on initialisation of a master project context with a non-null value,
 * replaces the library data set with the one registered under a fixed set ID. The remaining hooks
 * return false or null and contribute nothing.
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

public class GCCLibParameterHandler implements IParameterHandler {

    /**
     * Set ID looked up inside the library group of the model registry.
     */
    private static final String NEW_LIB_EWL_SET = "newLibEwl"; // $NON-NLS-1$

    @Override
    public boolean isEnabled(String tag, AbstractContext context) {
        return false;
    }

    @Override
    public ChangeResult onInit(String tag, Object newValue, AbstractContext context) {
        if (context instanceof CProjectMasterContext) {
            if (newValue != null) {
                ModelRegistry registry = context.getRegistry();

                ContextChange contextChange = new ContextChange(context, tag);

                // The non-null value that arrived is not inspected, so the same registered set is
                // chosen every time.
                DataSet dataSet = registry.getDataSet("librarySet", NEW_LIB_EWL_SET); // $NON-NLS-1$

                contextChange.addDataSet(dataSet);

                return new ChangeResult(Arrays.asList(contextChange));
            }
        }
        // Reached for non-master contexts or a null value, giving no change.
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
