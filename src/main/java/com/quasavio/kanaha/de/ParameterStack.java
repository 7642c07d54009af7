package com.quasavio.kanaha.de;

import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RuntimeContextVariable;
import com.quasavio.kanaha.de.workflow.TransitionExecution;
import com.quasavio.kanaha.de.workflow.VariableMap;
import com.quasavio.kanaha.de.workflow.WorkflowExecution;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.util.MacroSubstitution;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;


/**
 * <p>This class holds the parameters for a workflow or other code which
 *    executes any given unit of work for a workflow.  Other code calls the
 *    ParameterStack's methods to add and access parameters.</p>
 * 
 * <p>The ParameterStack maintains 2 values for each parameter.  They are the
 *    "new" value and the "old" value.  The old value does exactly what the
 *    name implies.  It stores the original value passed as input into the
 *    ParameterStack before the work of a Step is done.  It then makes the 
 *    original value easily accessible later, after Step execution by supplying
 *    both sets of values for comparison.</p>
 * 
 * <p>The processing behind the scenes assumes that one ParameterStack will
 *    be assigned for each workflow and each step (equivalent to each workflow
 *    transition) in the workflow.
 */
public class ParameterStack extends MacroSubstitution
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor Ltd\n5724-F75\n(C) Copyright Example Vendor Ltd  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";


    /**
     * <p>This is the HashMap of RuntimeContextVariables keyed by parameter name.</p>
     */
    private HashMap params = null;


    /**
     * <p>Constructor. Creates a new ParameterStack.</p>
     */
    public ParameterStack()
    {
       // A stack built this way has no execution record or step. save(), processOutputValues(),
       // getOutputValuesFromEmbeddedRequest() and getCurrentDeploymentRequestId() then do nothing
       // or return null, and addParameter() sets no execution id.
       this(null, null);
    }

    /**
     * The current workflow transition (<code>Step</code>).
     */
    private WorkflowTransition workflowTransition = null;

    /**
     * <p>Returns the current workflow step.</p>
     * 
     * @return The current workflow transition.
     */
    private WorkflowTransition getWorkflowTransition() {
        return this.workflowTransition;
    }

    /**
     * The current workflow transition execution record.
     */
    private TransitionExecution transitionExecution = null;

    /**
     * <p>Returns the current workflow step execution record.</p>
     * 
     * @return The current workflow step execution record.
     */
    public TransitionExecution getTransitionExecution() {
        return this.transitionExecution;
    }

    /**
     * <p>Constructor. Creates a new ParameterStack encapsulating the current
     *    workflow.</p>
     * 
     * @see    com.quasavio.kanaha.de.workflow.TransitionExecution
     * 
     * @param  transitionExecution  The step execution record for the current
     *                              workflow.
     * @param  workflowTransition   The current workflow step.
     */
    ParameterStack(TransitionExecution transitionExecution, WorkflowTransition workflowTransition)
    {
        // Either argument may be null; see the no-argument constructor for the effect.
        this.transitionExecution = transitionExecution;
        this.workflowTransition = workflowTransition;

        // Create the HashMap in which to hold the parameters.
        params = new HashMap();
    }


    /**
     * <p>Adds a new run-time context variable to the stack.</p>
     * 
     * <p>This method makes sure to set the transition execution ID on the
     *    object if not already set and the ParameterStack has one internally.
     *    Then it places the object into the HashMap keyed by name (lower case).</p>
     * 
     * @param  parameter     The run-time context variable to add to the stack.
     */
    public void addParameter(RuntimeContextVariable parameter)
    {
        // An existing execution id is kept; only a missing one is filled in.
        if (parameter.getTransitionExecutionId() == null && (getTransitionExecution() != null))
        {
           parameter.setTransitionExecutionId((getTransitionExecution()).getId());
        }

        // Store the object keyed by its lower case name.
        params.put(parameter.getName().toLowerCase(), parameter);
    }


    /**
     * <p>Returns the "new" value of a parameter on the stack.</p>
     * 
     * <p>This method gets the internal value in the HashMap keyed by the input
     *    name (normalized to lower case).  It may actually return null if no
     *    parameter could be found. </p>
     * 
     * @param   variableName  The name of the variable whose value you want to
     *                        get.
     * 
     * @return  The new value of the variable (which may be null).
     */
    public String getVariableNewValue(String variableName)
    {
        // The name must not be null. A null result means either that no such parameter exists or
        // that its value is null; callers cannot tell which.
        RuntimeContextVariable param = 
            (RuntimeContextVariable)params.get(variableName.toLowerCase());
        if (param == null)
            return null;
        else
            return param.getNewValue();
    }


    /**
     * <p>Returns the "old" value of a parameter on the stack.</p>
     * 
     * <p>This method gets the internal value of the parameter keyed in the HashMap
     *    by the name of the input variable (normalized to lower case).  It
     *    returns null if no parameter could be found.<p>
     * 
     * @param   variableName  The name of the variable whose value you want to
     *                        get.
     * 
     * @return  The old value of the variable (which may be null).
     */
    public String getVariableOldValue(String variableName)
    {
        RuntimeContextVariable param = 
            (RuntimeContextVariable)params.get(variableName.toLowerCase());
        if (param == null)
            return null;
        else
            return param.getOldValue();
    }


    /**
     * <p>Sets the new value of the parameter keyed by the variable name to
     *    the input value.</p>
     * 
     * <p>This method gets the internal value of the parameter keyed in the HashMap
     *    by the name of the input variable (normalized to lower case).<p>
     * 
     * @param   variableName  The name of the variable to set the value on.
     * @param   value         The new value to set in the variable.
     */
    public void setVariableNewValue(String variableName, String value)
    {
        RuntimeContextVariable param = 
            (RuntimeContextVariable)params.get(variableName.toLowerCase());
        // Unknown names are ignored. This and the other setters never add a parameter.
        if (param != null)
        {
            param.setNewValue(value);
        }
    }


    /**
     * <p>Sets the old value of the parameter keyed by the variable name to
     *    the input value.</p>
     * 
     * <p>This method gets the internal value of the parameter keyed in the HashMap
     *    by the name of the input variable (normalized to lower case).<p>
     * 
     * @param   variableName  The name of the variable to set the value on.
     * @param   value         The old value to set in the variable.
     */
    public void setVariableOldValue(String variableName, String value)
    {
        RuntimeContextVariable param = 
            (RuntimeContextVariable)params.get(variableName.toLowerCase());
        if (param != null)
        {
            param.setOldValue(value);
        }
    }
    
    /**
     * <p>Sets whether the parameter keyed by the variable name is encrypted.</p>
     * 
     * <p>This method gets the internal value of the parameter keyed in the HashMap
     *    by the name of the input variable (normalized to lower case).</p>
     * 
     * @param   variableName  The name of the variable.
     * @param   encrypted     Whether the variable is encrypted.
     */
    private void setEncryptedFlag(String variableName, boolean encrypted)
    {
        // Private, yet processOutputValues() calls it on another stack, which Java allows within
        // the same class.
        RuntimeContextVariable param = 
            (RuntimeContextVariable)params.get(variableName.toLowerCase());
        if (param != null)
        {
            param.setEncrypted(encrypted);
        }
    }
    
    
    /**
     * <p>Determines whether the parameter keyed by the variable name is encrypted.</p>
     * 
     * <p>This method gets the internal value of the parameter keyed in the HashMap
     *    by the name of the input variable (normalized to lower case).  If the
     *    parameter is not found, the method simply returns false.<p>
     * 
     * @param   variableName  The variable name.
     * 
     * @return  True if the parameter associated with the input variable name
     *          is encrypted.
     */
     boolean isEncrypted(String variableName)
     {
        RuntimeContextVariable param = 
            (RuntimeContextVariable)params.get(variableName.toLowerCase());
        // An unknown name counts as not encrypted.
        if (param != null)
            return param.isEncrypted();
        else
            return false;
     }


    /**
     * <p>Saves all RuntimeContextVariables associated with the current step
     *    execution to the database.</p>
     * 
     * <p>The method ensures that a transition execution is set.  Then it
     *    iterates through all values in the hashmap, encrypts and saves each
     *    one and decrypts it again.</p>
     * 
     * @exception   DeploymentSystemException
     *                   An unexpected deployment engine error occurred while
     *                   saving the parameters to the database.  Most likely
     *                   one of several possible problems with objectview
     *                   persistence occurred.
     */
    void save()
    {
        // Without an execution record nothing is persisted, and no error is raised.
        if (getTransitionExecution() == null)
            return;
            
        try
        {
            Collection paramList = params.values();
            Iterator iterParam = paramList.iterator();
            while (iterParam.hasNext())
            {
                RuntimeContextVariable param =
                    (RuntimeContextVariable)iterParam.next();
                // Each variable is stored in encrypted form and decrypted again so this stack
                // keeps working with plain values. If save() throws, decrypt() is skipped and that
                // variable stays encrypted in memory.
                param.encrypt();
                param.save();
                param.decrypt();
            }
        }
        catch (ObjectViewApplicationException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
        catch (SQLException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
    }


    /**
     * <p>Processes the output parameters of a workflow step by seeing if they
     *    need to be written back into a top level parameter holder.</p>
     * 
     * <p>The method processes the output parameters as follows:</p>
     * 
     * <ol>
     *    <li>Validates that we have a workflow execution and step</li>
     *    <li>Steps through each output variable on this stack.
     *      <ol>
     *         <li>For each output variable that the step maps to a variable
     *             of the workflow stack, it sets the new value on the workflow
     *             stack and carries the encrypted flag over.</li>
     *      </ol></li>
     * </ol>
     * 
     * @param   workflowParameterStack  The parameter holder for the conductor
     *                                  workflow.
     * 
     * @exception   DeploymentSystemException
     *                   An unexpected deployment engine error occurred while
     *                   looking up a variable mapping.  Most likely one of
     *                   several possible problems with objectview persistence
     *                   occurred.
     */
    void processOutputValues(ParameterStack workflowParameterStack)
    {
        // Both the execution record and the step are needed, because the mapping comes from the
        // step.
        if (getTransitionExecution() == null) return;
        if (getWorkflowTransition() == null) return;

        try {
            WorkflowTransition workflowTransition = getWorkflowTransition();
            
            Collection paramList = params.values();
            Iterator iterParam = paramList.iterator();
            while (iterParam.hasNext())
            {               
                // Process for each variable mapped (see comment above)
                RuntimeContextVariable param = 
                    (RuntimeContextVariable)iterParam.next();
                // Only output variables with a mapping on this step are copied. Others stay local
                // to the step.
                if (param.isOutput())
                {
                    VariableMap mapping = workflowTransition.getVariableMapByMappedVariableName(param.getName());

                    if (mapping != null)
                    {
                    		// If the workflow stack has no variable of the mapped name, the value
                    		// and the flag are silently dropped. The flag is only ever set to true
                    		// here and is never cleared.
                    		workflowParameterStack.setVariableNewValue(mapping.getStackVariableDescriptor().getName(),
                                                                     param.getNewValue());
                    		if ( param.isEncrypted() )
                    		{	
                    			// track the fact that the stack
                    			// variable is encrypted
                    			workflowParameterStack.setEncryptedFlag(mapping.getStackVariableDescriptor().getName(),
                                                                           true);
                    		}
                    }
                }
            }
        }
        catch (ObjectViewApplicationException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
        catch (SQLException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
    }


    /**
     * <p>Adjusts the output parameters of an executing workflow that has a
     *    workflow step that calls another workflow.</p>
     * 
     * <p>The method refreshes the current workflow transition execution record,
     *    retrieves its embedded request, if any, and iterates through all of
     *    the request's context variables processing any that are marked output.
     *    The output value of each is decrypted and set as the new value of the
     *    variable of the same name on this stack.</p>
     * 
     * @exception   DeploymentSystemException
     *                   An unexpected deployment engine error occurred while
     *                   retrieving the current transition execution record
     *                   from the objectview database.  Most likely one of
     *                   several possible problems with objectview persistence
     *                   occurred.
     */
    void getOutputValuesFromEmbeddedRequest()
    {
        if (getTransitionExecution() == null) return;
        
        try
        {
            TransitionExecution transitionExecution = getTransitionExecution();
            // Reloads the record so the embedded request id reflects what is stored, not the copy
            // held in memory.
            transitionExecution.refresh();
            
            Integer embeddedRequestId = transitionExecution.getEmbeddedRequestId();
            // A step that called no other workflow leaves this stack unchanged.
            if (embeddedRequestId == null)
                return;

            Request embeddedRequest =
                Request.retrieve(embeddedRequestId.intValue());
                
            Collection requestParams =
                embeddedRequest.getRequestContextVariables();
            
            Iterator iterRequestParam = requestParams.iterator();
            while (iterRequestParam.hasNext())
            {
                RequestContextVariable requestParam = 
                    (RequestContextVariable)iterRequestParam.next();
                if (requestParam.isOutput())
                {                
                    // Decrypted before reading, so this stack gets the plain value. The encrypted
                    // flag is carried over so the variable is still marked as encrypted.
                    requestParam.decrypt();
            		// Request variables with no variable of the same name on this stack are
            		// ignored.
            		setVariableNewValue(requestParam.getName(),
                                            requestParam.getOutputValue());
            		if ( requestParam.isEncrypted() )
            		{
            			setEncryptedFlag(requestParam.getName(),
                                            true);
            		}
                }
            }
        }
        catch (ObjectViewApplicationException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
        catch (SQLException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
    }


    /**
     * <p>This method is called by MacroSubstitution when a variable substitution
     *    is required on an attribute value.</p>
     * 
     * <p>This method simply returns the new value of the input variable name.</p>
     * 
     * @param   variableName     The name of the variable to substitute the value of.
     * 
     * @return  The new value of the input variable, or null if there is no
     *          such variable.
     */
    protected String evaluateMacroDefinition(String variableName)
    {
        return this.getVariableNewValue(variableName);
    }


    /**
     * <p>This method is called to perform macro substitution on all
     *    parameters on the stack.</p>
     * 
     * <p>It iterates through all parameters doing a macro substitution on the
     *    new value.  It then sets both the "new" and "old" values of the
     *    variable to the result.</p>
     * 
     */
    public void doMacroSubstitutions()
    {
        Collection paramList = params.values();
        Iterator iterParam = paramList.iterator();
        while (iterParam.hasNext())
        {
            RuntimeContextVariable param = 
                (RuntimeContextVariable)iterParam.next();

            // Substitution reads other variables' new values from this same stack during the loop.
            // HashMap order is undefined, so a referenced variable may be seen before or after its
            // own substitution. Old and new are set to the same result, which becomes the baseline
            // for comparing after the step.
            String value = this.substitute(getVariableNewValue(param.getName()));
            setVariableNewValue(param.getName(), value);
            setVariableOldValue(param.getName(), value);
        }
    }


    /**
     * <p>Returns the id of the current deployment request.</p>  Steps up
     *    from the current workflow until one is found that has a request
     *    associated with it.
     * 
     * @return  The requestId, or null if none is found.
     * 
     * @exception   DeploymentSystemException
     *                   An unexpected deployment error occurred while
     *                   getting a workflow execution's request id.  Most
     *                   likely one of several possible problems with
     *                   objectview persistence occurred.
     */
    public Integer getCurrentDeploymentRequestId()
    {
        if (getTransitionExecution() == null)
        {
           return null;
        }

        try
        {
            WorkflowExecution workflowExecution = getTransitionExecution().getWorkflowExecution();
            Integer currentDeploymentRequestId = null;
            // Walks up the parent executions. The nearest one triggered by a request wins; if none
            // is found, the result stays null.
            while (workflowExecution != null)
            {
                currentDeploymentRequestId = workflowExecution.getTriggeredByRequestId();
                if (currentDeploymentRequestId != null) break;
                workflowExecution = workflowExecution.getParentWorkflowExecution();
            }
            return currentDeploymentRequestId;
        }
        catch (SQLException ex)
        {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentError,
                ex.getMessage(),
                ex);
        } catch ( ObjectViewApplicationException e ) {
			throw new DeploymentSystemException(
				ErrorCode.unexpectedDeploymentError,
				e.getMessage(),
				e);
		}
    }
}
