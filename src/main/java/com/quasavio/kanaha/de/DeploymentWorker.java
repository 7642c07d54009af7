/*
 * Runs one deployment request on its own thread. run() loads the request inside a JAAS privileged
 * action and marks it in progress. processRequest then creates the top-level workflow execution
 * and an initial parameter stack, built from the request variables and the workflow defaults.
 * executeWorkflow walks the chain of workflow transitions, and executeTransition runs each one's
 * command inside its own transition parameter stack, whose outputs are copied back to the
 * enclosing stack; a nested workflow recurses into executeWorkflow. The instance fields
 * executionMode, firstTransitionError and the timing counters carry state across these calls. At
 * the end the request's output values, success flag and error are saved, the result is published
 * through JMSMessageSender, and RequestDispatcher is notified.
 */
package com.quasavio.kanaha.de;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.ejb.dcm.interaction.DcmInteractionException;
import com.quasavio.kanaha.de.command.Command;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.command.SimpleCommandCommon;
import com.quasavio.kanaha.de.command.VariableDescriptor;
import com.quasavio.kanaha.de.jms.JMSMessageSender;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.RuntimeContextVariable;
import com.quasavio.kanaha.de.workflow.TransitionExecution;
import com.quasavio.kanaha.de.workflow.VariableMap;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowExecution;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;
import com.quasavio.kanaha.util.exception.KanahaException;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.users.JaasClientProxy;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * Each worker handles a single request id. run() and the methods it reaches read and write the
 * instance fields below without synchronization.
 */
class DeploymentWorker extends Thread {
  public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  /**
   * Shared by all workers; transition and request outcomes are logged at info level, and failures
   * at error level through getLogString().
   */
  private static Logger log = Logger.getLogger(DeploymentWorker.class.getName());

  /**
   * Set by the constructor. It is the id run() loads, and it appears in the thread name, the JMS
   * result and the finish notification.
   */
  private int    requestId = -1;
  /**
   * Reset to DO_MODE at the start of processRequest. It becomes RECOVER_MODE once a transition
   * fails with no ignore or retry left. Every workflow and transition execution created afterwards
   * is stamped with it, as is each transition that ends normally.
   */
  private String executionMode;

  /**
   * Assigned in processRequest. Its finally block uses it to store the exception when no error was
   * recorded on the execution yet.
   */
  WorkflowExecution     topWorkflowExecution = null;
  /**
   * Holds the first transition failure that was neither ignored nor retried. run() reports it as
   * the request result in place of any later exception.
   */
  KanahaException       firstTransitionError = null;
  /**
   * Passed back unchanged with the published deploy result so the reply can be matched to the
   * message that started the request.
   */
  String                originalJMSMessageId = null;

  /**
   * Converts retryWaitSeconds to the milliseconds sleep() expects, e.g. 5 seconds gives 5000 ms.
   */
  private static final int MILLISECONDS_PER_SECOND = 1000;


  /**
   * The thread name carries the request id, e.g. "Deployment Request 42", so log lines and thread
   * dumps identify the request.
   */
  DeploymentWorker(int requestId, String jmsMessageId) {
    super();
    this.requestId = requestId;
    this.originalJMSMessageId = jmsMessageId;
    this.setName("Deployment Request " + requestId);
  }

  /**
   * Looks the workflow up by the request's workflow id. A missing id, an unknown workflow and
   * persistence errors all become DeploymentSystemException, so callers never receive null.
   */
  private Workflow
  getTopLevelWorkflow(Request request) {

    try {
      String workflowId = request.getWorkflowId();
      if (workflowId == null) {
        throw new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          "Deployment request (id=" + request.getId() + ") does not specify a workflow id."
        );
      }
      Workflow topLevelWorkflow = (Workflow) Workflow.retrieve(workflowId);
      if (topLevelWorkflow == null) {
        throw new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          "Cannot find workflow (id=" + workflowId + ")."
        );
      }
      return topLevelWorkflow;
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
  }


  /**
   * Runs one transition and returns its failure instead of throwing it. It returns null on
   * success, when the transition ignores errors, or when a retry succeeds. Only failures while
   * building the stack or while recording the outcome are thrown. The finally block decides, in
   * this order, whether to ignore the failure, retry it or fail the transition.
   */
  private KanahaException
  executeTransition(
    TransitionExecution transitionExecution,
    WorkflowTransition workflowTransition,
    ParameterStack workflowParameterStack,
    boolean        executeAsErrorHandler)
  {
    KanahaException transitionException = null;
    int retryCount = 0;
    boolean retryLoop;
    // A value of -1 means "not measured yet". Simple commands report their own duration; otherwise
    // the finally block measures elapsed time from startTime.
    long duration = -1;
    long startTime = System.currentTimeMillis();
    boolean isSimpleCommand = false;

    // first create a parameter stack for the transition level (so that we can remember
    // what were the parameter values
    ParameterStack transitionParameterStack = null;
    Command command = null;
    try {
      // The stack is saved before the command runs, so the stored values are the transition's
      // inputs even if the command fails.
      transitionParameterStack = createTransitionParameterStack(transitionExecution, workflowTransition, workflowParameterStack);
      transitionParameterStack.save();
      command = workflowTransition.getCommand();
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }

    // The loop repeats only when the finally block set retryLoop. Each pass reuses the same
    // transitionExecution and transitionParameterStack, so values written by a failed attempt are
    // still present on the next one.
    do {
      retryLoop = false;

      try {
        // Until now, we were preparing things for running a transition, but the real
        // work starts below

        // If the command is a Workflow then recursively call executeWorkflow()
        if (command instanceof Workflow) {
          // Restarting the clock here leaves the parameter-stack setup out of a nested workflow's
          // measured time.
          startTime = System.currentTimeMillis();
          Workflow embeddedWorkflow = (Workflow) command;
          // The embedded execution is saved as in progress and linked to this transition before
          // the recursive call, so the link exists while the nested workflow runs. executeWorkflow
          // clears the in-progress flag in its own finally.
          WorkflowExecution embeddedWorkflowExecution = createWorkflowExecution(embeddedWorkflow);

          embeddedWorkflowExecution.setInProgress(true);
          embeddedWorkflowExecution.save();

          transitionExecution.setEmbeddedWorkflowExecution(embeddedWorkflowExecution);
          transitionExecution.save();

          // The nested workflow works directly on this transition's stack, so its results reach
          // the caller's stack through processOutputValues further down.
          executeWorkflow(embeddedWorkflow, embeddedWorkflowExecution, transitionParameterStack, executeAsErrorHandler);
        }

        // if command is a SimpleCommand, run it.
        else if (command instanceof SimpleCommand) {
          isSimpleCommand = true;
          // Counted before doIt, so failed commands count too. run() divides the engine overhead
          // by this count.
          executedCommandsCount++;
          ((SimpleCommand) command).doIt(transitionParameterStack);
          // Skipped when doIt throws; the finally block then measures the wall time instead.
          duration = ((SimpleCommandCommon) command).getLastDoDuration();
        }

        // if command is a RequestDomain, run it.
        else if (command instanceof RequestDomain) {
          RequestDomain ldo = (RequestDomain) command;
          // Only required LDO parameters are passed, as positional arguments.
          Object[] ldoParameters = createLDOParameterList(ldo, transitionParameterStack);
          RequestDispatcher.callLogicalDeviceOperation(
            transitionExecution, ldo, ldoParameters
          );

          // The transition execution is reread before its embedded request id is used, so a value
          // stored during the dispatched call is picked up.
          transitionExecution.refresh();
          Request ldoRequest = Request.retrieve(transitionExecution.getEmbeddedRequestId());

          // process output values of the LDO embedded request here
          transitionParameterStack.getOutputValuesFromEmbeddedRequest();
          if (!ldoRequest.isSuccessful()) {
            // Turns an unsuccessful embedded request into a transition failure that carries the
            // embedded request's error message.
            throw new DeploymentException(
              ErrorCode.deErrorInEmbeddedWorkflowExecution,
              ldoRequest.getErrorMessage()
            );
          }
        }

        // if command type is not any of the above, we don't know how to run it
        else {
          // If command is null, every instanceof test is false and getClass() throws
          // NullPointerException. That is caught below as a RuntimeException and wrapped.
          throw new DeploymentSystemException(
            ErrorCode.unexpectedDeploymentEngineError,
            "Unknown command type: " + command.getClass().getName()
          );
        }

        // Success path. Save the transition's values, copy its outputs into the enclosing stack,
        // then record the current mode on the execution.
        transitionParameterStack.save();
        transitionParameterStack.processOutputValues(workflowParameterStack);
        transitionExecution.setExecutionMode(executionMode);
        transitionExecution.save();
      }
      catch (DcmInteractionException ex) {
        // Each catch stores the failure instead of rethrowing, so the finally block can decide
        // between ignoring, retrying and failing. Persistence errors, RuntimeException and Error
        // are wrapped as DeploymentSystemException with the unexpected-engine-error code.
        transitionException = ex;
      }
      catch (DeploymentException ex) {
        transitionException = ex;
      }
      catch (KanahaApplicationException ex) {
        // the command cannot run
        transitionException = ex;
      }
      catch (ObjectViewApplicationException ex) {
        DeploymentSystemException kEx = new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          ex.getMessage(), ex
        );
        transitionException = kEx;
      }
      catch (SQLException ex) {
        DeploymentSystemException kEx = new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          ex.getMessage(), ex
        );
        transitionException = kEx;
      }
      catch (DeploymentSystemException ex) {
        // the command cannot run
        transitionException = ex;
      }
      catch (RuntimeException ex) {
        DeploymentSystemException kEx = new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          ex.getMessage(), ex
        );
        transitionException = kEx;
      }
      catch (Error ex) {
        // Even an Error is converted and returned, so it does not leave this method from the
        // command run.
        DeploymentSystemException kEx = new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          ex.getMessage(), ex
        );
        transitionException = kEx;
      }
      finally {
        // Logged before the ignore or retry decision, so ignored and retried failures also appear
        // in the error log.
        if (transitionException != null) {
          log.error(transitionException.getLogString());
        }
        // Example: a nested workflow started at 1000 ms and finishing at 4500 ms logs 3500 ms.
        if (duration == -1) {
          duration = System.currentTimeMillis() - startTime;
        }
        // Only simple-command time goes into the total that run() subtracts from the request time
        // to compute the overhead per transition.
        if (isSimpleCommand) {
          totalCommandExecutionDuration += duration;
        }
        log.info("Transition " +
        (
          transitionException == null ?
          "succeded" :
          "FAILED"
        ) + ": " + workflowTransition +
        ", Execution time: " + Command.millisecondsToString(duration)
        );

        if (transitionException != null) {
          // update the parameter stack with any values that were generated
          // until now, so that onError transitions can use them
          if (transitionParameterStack != null) {
            transitionParameterStack.save();
            transitionParameterStack.processOutputValues(workflowParameterStack);
          }

          try {
            // The exception stays recorded on the execution even when it is ignored, and a later
            // successful retry does not clear it.
            transitionExecution.setExceptionInfo(transitionException);
            transitionExecution.save();
          }
          catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(
              ErrorCode.unexpectedDeploymentEngineError,
              ex.getMessage(), ex
            );
          }
          catch (SQLException ex) {
            throw new DeploymentSystemException(
              ErrorCode.unexpectedDeploymentEngineError,
              ex.getMessage(), ex
            );
          }

          // Ignoring errors takes precedence over retrying, and retrying over failing.
          if (workflowTransition != null
            && workflowTransition.isIgnoreDoFail()
          ) {
            log.info("Workflow transition is configured to ignore errors. Ignored error: " + transitionException.getMessage());
            // With the exception cleared, the method returns null and the workflow moves on to the
            // next transition.
            transitionException = null;
            try {
              transitionExecution.setExecutionMode(executionMode);
              transitionExecution.save();
            }
            catch (ObjectViewApplicationException ex) {
              throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
            }
            catch (SQLException ex) {
              throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
            }
          }

          else if (workflowTransition != null
            && retryCount < workflowTransition.getMaxDoRetry()
          ) {
            // Example: getMaxDoRetry() of 2 allows three attempts. The first two failures retry
            // (retryCount goes 0 to 1, then 1 to 2), and the third falls through to the failure
            // branch.
            retryCount++;
            retryLoop = true;
            log.info("Workflow transition is configured to retry in case of errors. Ignored error: " + transitionException.getMessage());
            transitionException = null;
            try {
              // Marks this execution as retried. The same execution row is reused by the next
              // attempt.
              transitionExecution.setRetryRequested(true);
              transitionExecution.setExecutionMode(executionMode);
              transitionExecution.save();
            }
            catch (ObjectViewApplicationException ex) {
              throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
            }
            catch (SQLException ex) {
              throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
            }

            // wait a little if the transition is configured so
            int retryWait = workflowTransition.getRetryWaitSeconds();
            // A zero or negative wait retries immediately.
            if (retryWait > 0) {
              log.info("Will wait " + retryWait + " seconds before retrying.");
              try {
                // An interrupt only shortens the wait; the retry still happens.
                sleep(retryWait * MILLISECONDS_PER_SECOND);
              }
              catch (InterruptedException ex) {
                // it is ok if we are waking up early for no reason
                log.debug("Ignored exception: ", ex);
              }
            }
            // The retry is timed on its own.
            duration = -1;
            // Resetting startTime here means each retry is timed from after the wait.
            startTime = System.currentTimeMillis();
          }

          else {
            // the current transition failed, will need to run the error handling sequence if any

            // memorize the error of the first transition that failed in order to repost it
            // as the final error of the entire workflow request
            if (firstTransitionError == null) {
              firstTransitionError = transitionException;
            }

            // change the execution mode so that we don't run subsequent transitions
            try {
              // The transition and the workflow execution that contains it are both stored in
              // EXCEPTION_MODE, and the failure is stored on the workflow execution.
              transitionExecution.setExecutionMode(TransitionExecution.EXCEPTION_MODE);
              transitionExecution.save();

              WorkflowExecution wfExecution = transitionExecution.getWorkflowExecution();
              wfExecution.setExecutionMode(TransitionExecution.EXCEPTION_MODE);
              wfExecution.setExceptionInfo(transitionException);
              wfExecution.save();
            }
            catch (ObjectViewApplicationException ex) {
              throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
            }
            catch (SQLException ex) {
              throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
            }
            // The change affects every execution created later in this request, including
            // transitions of enclosing workflows. Only processRequest sets DO_MODE again.
            executionMode = TransitionExecution.RECOVER_MODE;
          }
        }
      }
    } while (retryLoop);

    // Null means the transition succeeded or its failure was ignored or recovered by a retry.
    return transitionException;
  }


  /**
   * Follows next links from the initial transition until none is left. After the first failure, it
   * continues from the initial transition's recover link. A failure inside that recover chain
   * stops the loop. The first failure is kept even when recovery succeeds, so a recovered workflow
   * is still marked unsuccessful and its first failure is rethrown.
   */
  private void
  executeWorkflow(
    Workflow workflow,
    WorkflowExecution workflowExecution,
    ParameterStack parameterStack,
    boolean alreadyExecutingAsErrorHandler)
  throws KanahaApplicationException {
    WorkflowTransition currentTransition;

    boolean     executingAsErrorHandler = false;
    // Advances once per transition execution, not per retry. Example: if the transition at
    // position 2 fails, the first recover transition gets position 3.
    int         transitionExecutionIndex = 0;
    KanahaException workflowException = null;
    // Stays false when an exception leaves the loop, so the execution is not saved as successful.
    boolean completed = false;
    try {
      for (
        currentTransition = workflow.getInitialWorkflowTransition();
        currentTransition != null;
      ) {
        // The execution is saved as in progress before it runs, and executeTransition overwrites
        // the mode when it ends.
        TransitionExecution currentTransitionExecution = createTransitionExecution(currentTransition);

        currentTransitionExecution.setWorkflowExecutionId(workflowExecution.getId());
        currentTransitionExecution.setPositionInWorkflowExecution(transitionExecutionIndex++);
        currentTransitionExecution.setExecutionMode(TransitionExecution.IN_PROGRESS_MODE);
        currentTransitionExecution.save();

        KanahaException transitionException = executeTransition(currentTransitionExecution, currentTransition, parameterStack, executingAsErrorHandler);
        // Only the first failure is kept. Later failures in the recover chain are returned but not
        // rethrown from here.
        if (workflowException == null) {
          workflowException = transitionException;
        }

        if (transitionException == null) {
          currentTransition = currentTransition.getNextWorkflowTransition();
        }
        else {
          if (executingAsErrorHandler) {
            // a failure while running the error handling sequence stops the workflow
            currentTransition = null;
          }
          else {
            // execute onError transition, if any
            executingAsErrorHandler = true;
            // Recovery always starts from the initial transition's recover link, whichever
            // transition failed.
            currentTransition = workflow.getInitialWorkflowTransition().getRecoverWorkflowTransition();
          }
        }
      }
      completed = true;
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    finally {
      try {
        // Rereading first means the save below writes the stored state plus these two flags, not
        // this object's older copy.
        workflowExecution.refresh();  // reread from DB
        // Success needs both a loop that ended normally and no failed transition, recovered or
        // not.
        workflowExecution.setSuccessful(completed && workflowException == null);
        workflowExecution.setInProgress(false);
        workflowExecution.save();
      }
      catch (ObjectViewApplicationException ex) {
        throw new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          ex.getMessage(), ex
        );
      }
      catch (SQLException ex) {
        throw new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          ex.getMessage(), ex
        );
      }
    }
    // Rethrown only after the finally block has saved the execution's final state.
    if (workflowException != null) {
      if (workflowException instanceof KanahaApplicationException) {
        throw (KanahaApplicationException) workflowException;
      }
      else {
        throw (KanahaSystemException) workflowException;
      }
    }
  }

  /**
   * Writes the parameter stack's results back into the request variables. Descriptors come from
   * the request's domain, or from the top-level workflow when the domain is the unknown one. A
   * missing variable is created. Published variables get the stack's new value; others keep their
   * input value. Each variable is encrypted for saving, then decrypted, so the object in memory
   * keeps the plain value.
   */
  private void
  saveRequestOutputValues(
    Request request,
    ParameterStack parameterStack) {
    try {
      Collection requestParameterDescriptors = null;
      RequestDomain requestType = request.getRequestDomain();
      if (requestType.getId().equalsIgnoreCase(RequestDomain.UNKNOWN_ID)) {
        requestType = null;
      }
      if (requestType != null) {
        requestParameterDescriptors = requestType.getCommandVariableDescriptors();
      }
      else {
        Workflow workflow = getTopLevelWorkflow(request);
        requestParameterDescriptors = workflow.getCommandVariableDescriptors();
      }

      // No descriptors means nothing is written back.
      if (requestParameterDescriptors == null) {
        return;
      }

      for (
        Iterator iterRequestParamDescriptor =
          requestParameterDescriptors.iterator();
        iterRequestParamDescriptor.hasNext();
      ) {
        CommandVariableDescriptor requestParamDescriptor
          = (CommandVariableDescriptor) iterRequestParamDescriptor.next();
        RequestContextVariable requestParam
          = request.getRequestContextVariable(
          requestParamDescriptor.getName());

        // A variable the request did not supply is created for this request, so its output is
        // still stored.
        if (requestParam == null) {
          requestParam = new RequestContextVariable(requestParamDescriptor);
          requestParam.setRequestId(request.getId());
        }

        // published variables get the new value, the others keep their input value
        if (requestParamDescriptor.isPublished()) {
          requestParam.setOutputValue(
            parameterStack.getVariableNewValue(
              requestParamDescriptor.getName()
            )
          );
        }
        else {
          requestParam.setOutputValue(
            requestParam.getValue()
          );
        }

        // keep the encryption of the stack variable for the output value
        if(parameterStack.isEncrypted(requestParamDescriptor.getName())) {
          requestParam.setEncrypted(true);
        }
        requestParam.encrypt();
        requestParam.save();
        requestParam.decrypt();
      }
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
  }

  // execute the workflow attached to a request
  private void
  processRequest(Request request)
  throws KanahaApplicationException {
    KanahaException processException = null;

    // at the end, we have to write back the newly calculated values
    // for the request parameter stack into the parameters of the request
    executionMode = TransitionExecution.DO_MODE;
    ParameterStack requestParameterStack = null;
    try {
      // A request that already has a workflow execution is rejected before any new execution is
      // created.
      if (request.getWorkflowExecution() != null) {
        throw new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          "Deployment request (id=" + request.getId() + ") was executed already."
        );
      }
      Workflow workflow = getTopLevelWorkflow(request);
      // Rejected before anything is saved, since executeWorkflow recurses into embedded workflows.
      if (workflow.isRecursive()) {
        throw new DeploymentSystemException(
          ErrorCode.unexpectedDeploymentEngineError,
          "Cannot execute recursive workflow (id=" + workflow.getId() + ")."
        );
      }

      // Saved as in progress first, which gives it the id that the finally block checks before
      // storing an error.
      topWorkflowExecution = createWorkflowExecution(workflow);
      topWorkflowExecution.setTriggeredByRequest(request);
      topWorkflowExecution.setInProgress(true);
      topWorkflowExecution.save();

      // Built only after the execution is saved. If building it fails, requestParameterStack stays
      // null and no output values are written back.
      requestParameterStack = createInitialParameterStack(
        workflow,
        topWorkflowExecution.getTriggeredByRequest()
      );

      executeWorkflow(workflow, topWorkflowExecution, requestParameterStack, false);
    }
    catch (ObjectViewApplicationException ex) {
      DeploymentSystemException kEx = new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
      // Each catch records the exception for the finally block and then rethrows it to run().
      processException = kEx;
      throw kEx;
    }
    catch (SQLException ex) {
      DeploymentSystemException kEx = new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
      processException = kEx;
      throw kEx;
    }
    catch (KanahaApplicationException ex) {
      processException = ex;
      throw ex;
    }
    catch (KanahaSystemException ex) {
      processException = ex;
      throw ex;
    }
    catch (RuntimeException ex) {
      DeploymentSystemException kEx = new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
      processException = kEx;
      throw kEx;
    }
    finally {
      if (processException != null) {
        log.error(processException.getLogString());
        // Only an execution that was saved, and so has an id, gets the error stored.
        if (topWorkflowExecution != null
          && topWorkflowExecution.getId() != null
        ) {
          try {
            // record the exception only if no error was stored for the workflow execution yet
            topWorkflowExecution.refresh();
            // An error already stored by executeTransition's failure branch is kept rather than
            // overwritten.
            if (topWorkflowExecution.getErrorCode() == null
              && topWorkflowExecution.getErrorMessage() == null
            ) {
              topWorkflowExecution.setExceptionInfo(processException);
              topWorkflowExecution.setInProgress(false);
              topWorkflowExecution.save();
            }
          }
          catch (ObjectViewApplicationException ex) {
            // Persistence errors here are only logged, so the original exception keeps
            // propagating.
            log.error(ex.getMessage(), ex);
          }
          catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
          }
        }
      }

      // Runs on success and on failure whenever the stack was built. An exception thrown here
      // replaces the one already in flight.
      if (requestParameterStack != null) {
        // in case of failure, save output values of all new parameters, even of
        // the ones that failed, just in case
        saveRequestOutputValues(request, requestParameterStack);
      }
    }
  }


// The run() method of the current thread
// This runs the actual deployment in a JAAS context
  public void
  run() {
    // The deployment runs as a privileged action through the proxy. Login and privileged-action
    // failures are only logged, so the thread ends quietly.
    JaasClientProxy jaasClientProxy = new JaasClientProxy();
    try {
      jaasClientProxy.run(
        new PrivilegedExceptionAction()
        {
          public Object
          run()
          {
            // Times the whole request, including the publish; run() logs this as the request
            // execution time.
            long startTime = System.currentTimeMillis();
            KanahaException finalRequestException = null;
            Request cvRequest = null;
            try {
              log.info("Request started: Id=" + requestId + ", at " + new Date());
              cvRequest = Request.retrieve(requestId);
              if (cvRequest == null) {
                throw new DeploymentSystemException(
                  ErrorCode.unexpectedDeploymentEngineError,
                  "Cannot find deployment request (id="
                  + requestId
                  + ")"
                );
              }
              // The attempt count and the in-progress flag are saved before processing, so they
              // are recorded even if processing fails.
              cvRequest.setAttempts(cvRequest.getAttempts() + 1);
              cvRequest.setInProgress(true);
              cvRequest.save();

              processRequest(cvRequest);
            }
            catch (ObjectViewApplicationException ex) {
              DeploymentSystemException kEx = new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
              // Each catch keeps the failure as the request result instead of rethrowing it, so
              // the finally block can report it.
              finalRequestException = kEx;
            }
            catch (SQLException ex) {
              DeploymentSystemException kEx = new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
              finalRequestException = kEx;
            }
            catch (KanahaApplicationException ex) {
              finalRequestException = ex;
            }
            catch (KanahaSystemException ex) {
              finalRequestException = ex;
            }
            catch (RuntimeException ex) {
              DeploymentSystemException kEx = new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex
              );
              finalRequestException = kEx;
            }
            finally {
              try {
                if (finalRequestException != null) {
                  log.error(finalRequestException.getLogString());
                }

                // the error of the first failed transition is reported as the request result
                if (firstTransitionError != null) {
                  finalRequestException = firstTransitionError;
                }
                if (cvRequest != null) {
                  try {
                    // Reread so an error code stored during processing is seen. An existing error
                    // code is never replaced. The run has ended: the request is no longer in
                    // progress, and its success flag says whether it failed.
                    cvRequest = Request.retrieve(cvRequest.getId());
                    cvRequest.setInProgress(false);
                    cvRequest.setSuccessFlag(finalRequestException == null);
                    if (cvRequest.getErrorCode() == null) {
                      // On success finalRequestException is null, which is what is passed here
                      // when no error code was stored yet.
                      cvRequest.setErrorInfo(finalRequestException);
                    }
                    cvRequest.save();
                  }
                  catch (ObjectViewApplicationException ex) {
                    DeploymentSystemException kEx = new DeploymentSystemException(
                            ErrorCode.unexpectedDeploymentEngineError,
                            ex.getMessage(), ex
                    );
                    log.error(kEx.getLogString());
                  }
                  catch (SQLException ex) {
                    DeploymentSystemException kEx = new DeploymentSystemException(
                            ErrorCode.unexpectedDeploymentEngineError,
                            ex.getMessage(), ex
                    );
                    log.error(kEx.getLogString());
                  }
                }

                try {
                  // The request id and the original message id let the receiver correlate the
                  // result with its request.
                  JMSMessageSender.publishPrivateDeployResult(
                          requestId, originalJMSMessageId, finalRequestException
                          );
                }
                catch( DeploymentException ex ) {
                  // Not much we can do if the publish failed.  Just log the failure
                  log.error( ex.getLogString() );
                }

                // Example: 10000 ms in total, 7000 ms spent in commands, 3 commands: (10000 -
                // 7000) / 3 = 1000 ms per transition. With no commands, the whole duration is
                // reported.
                long duration = System.currentTimeMillis() - startTime;
                long overheadPerTransition =
                  executedCommandsCount == 0 ?
                    duration :
                    (duration - totalCommandExecutionDuration) / executedCommandsCount;
                log.info("Request " +
                (
                  finalRequestException == null ?
                  "succeded" :
                  "FAILED"
                ) + ": Id=" + requestId +
                ", at " + new Date() +
                ", Execution time: " + Command.millisecondsToString(duration) +
                ", DE overhead/transition: " + Command.millisecondsToString(overheadPerTransition)
                );
              }
              finally {
                // In an inner finally, so the dispatcher is notified even if saving, publishing or
                // logging throws.
                RequestDispatcher.finishedRequestNotification(requestId);
              }
            }
            return null;
          }
        }
      );

    }
    catch (LoginException e) {
      log.error(e.getMessage(), e);
    }
    catch (PrivilegedActionException e) {
      log.error(e.getMessage(), e);
    }

  }

  /**
   * Package-private accessor for the id this worker was created with.
   */
  int
  getRequestId() {
    return requestId;
  }




  // initialize the stack frame of the transition
  private ParameterStack
  createTransitionParameterStack(
    TransitionExecution transitionExecution,
    WorkflowTransition workflowTransition,
    ParameterStack workflowParameterStack) {
    // Builds one RuntimeContextVariable per command parameter, with old and new values equal. A
    // required parameter takes its mapped workflow variable's new value; if it has no mapping, it
    // takes its default. An optional parameter always takes its default, but a mapping still
    // carries over the encryption flag. Macro substitution runs once, after every parameter has
    // been added.
    try {
      ParameterStack newStack = new ParameterStack(transitionExecution, workflowTransition);
      Command command = workflowTransition.getCommand();
      Collection commandParams = command.getCommandVariableDescriptors();

      for (
        Iterator iterCommandParam = commandParams.iterator();
        iterCommandParam.hasNext();
      ) {
        CommandVariableDescriptor commandParam =
          (CommandVariableDescriptor) iterCommandParam.next();

        VariableMap mapping =
          workflowTransition.getVariableMapByMappedVariableId(
            commandParam.getId()
          );
        CommandVariableDescriptor mappedToWorkflowParam = null;
        if (mapping != null) {
          mappedToWorkflowParam = mapping.getStackVariableDescriptor();
        }
        RuntimeContextVariable newParam =
          new RuntimeContextVariable(commandParam);
        newParam.setTransitionExecution(transitionExecution);

        if (commandParam.isRequired()) {
          if (mappedToWorkflowParam != null) {
            String value =
              workflowParameterStack.getVariableNewValue(
                mappedToWorkflowParam.getName()
              );
            // A mapped required parameter whose workflow value is null stays unset; it does not
            // fall back to its default.
            if (value != null) {
              newParam.setOldValue(value);
              newParam.setNewValue(value);
            }
          }
          else {
            if (commandParam.getDefaultValue() != null) {
              newParam.setOldValue(commandParam.getDefaultValue());
              newParam.setNewValue(commandParam.getDefaultValue());
            }
          }
        }
        else {
          if (commandParam.getDefaultValue() != null) {
            newParam.setOldValue(commandParam.getDefaultValue());
            newParam.setNewValue(commandParam.getDefaultValue());
          }
        }
        if(mappedToWorkflowParam != null && workflowParameterStack.isEncrypted(mappedToWorkflowParam.getName())) {
          newParam.setEncrypted(true);
        }
        newStack.addParameter(newParam);
      }
      newStack.doMacroSubstitutions();
      return newStack;
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
  }


  // The initial values of the parameter stack are copied from the request variables,
  // or from the defaults of the workflow
  private ParameterStack
  createInitialParameterStack(
    Workflow workflow,
    Request  request)
  {
    try {
      // Parameters are added one per workflow descriptor, in the order the descriptors collection
      // returns them.
      ParameterStack parameterStack = new ParameterStack();
      Collection workflowParams = workflow.getCommandVariableDescriptors();

      for (
        Iterator iterParam = workflowParams.iterator();
        iterParam.hasNext();
      ) {
        CommandVariableDescriptor workflowParam = (CommandVariableDescriptor) iterParam.next();
        RuntimeContextVariable newParam = new RuntimeContextVariable(workflowParam);
        RequestContextVariable requestParam =
          request.getRequestContextVariable(
            workflowParam.getName()
          );
        // An existing request variable overrides the default even when its value is null.
        if (requestParam != null) {
          // use the plain (decrypted) value of the request variable
          requestParam.decrypt();
          newParam.setOldValue(requestParam.getValue());
          newParam.setNewValue(requestParam.getValue());
        }
        else {
          if (workflowParam.getDefaultValue() != null) {
            newParam.setOldValue(workflowParam.getDefaultValue());
            newParam.setNewValue(workflowParam.getDefaultValue());
          }
        }
        parameterStack.addParameter(newParam);
      }
      parameterStack.doMacroSubstitutions();
      return parameterStack;
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
  }




  private Object[]
  createLDOParameterList(
    RequestDomain    ldo,
    ParameterStack transitionParameterStack
    ) throws DeploymentException {
    // Descriptors are requested with the argument-position field, which orders the positional
    // arguments.
    Vector ldoParameterDefinitions = null;
    try {
      ldoParameterDefinitions = ldo.getCommandVariableDescriptors(
        RequestDomain.ARGUMENT_POSITION_FIELD
      );
    } catch (ObjectViewApplicationException e) {
      // Lookup failures become DeploymentException, which executeTransition records as a
      // transition failure.
      throw new DeploymentException(
        ErrorCode.deploymentEngineDriverError,
        e.getMessage(), e
      );
    } catch (SQLException e) {
      throw new DeploymentException(
        ErrorCode.deploymentEngineDriverError,
        e.getMessage(), e
      );
    }
    Object[] ldoRuntimeParameters = new Object[ldoParameterDefinitions.size()];
    int iParameter = 0;
    for (
      Iterator iterParameterDefinition =
        ldoParameterDefinitions.iterator();
      iterParameterDefinition.hasNext();
    ) {
      CommandVariableDescriptor designParameter =
        (CommandVariableDescriptor)
          iterParameterDefinition.next();
      // Only required parameters are passed. Example: with four descriptors where the second is
      // optional, the result has three values, in the order of the remaining descriptors.
      if (designParameter.isRequired()) {
        String sValue =
          transitionParameterStack.getVariableNewValue(
            designParameter.getName()
          );
        // The string from the stack is converted to the type the descriptor declares.
        Object value =
          designParameter.getObjectValueFromString(
            sValue
          );
        ldoRuntimeParameters[iParameter++] = value;
      }
    }
    // Trims the array to the number of required parameters actually filled.
    Object[] result = new Object[iParameter];
    System.arraycopy(ldoRuntimeParameters, 0, result, 0, iParameter);
    return result;
  }


  /**
   * Creates an execution record that is not saved; callers set further fields and save it. It
   * takes the current executionMode, so one created after a failure starts in RECOVER_MODE.
   */
  private WorkflowExecution createWorkflowExecution(Workflow workflow) {
    WorkflowExecution workflowExecution = new WorkflowExecution();
    workflowExecution.setWorkflowName(workflow.getName());
    workflowExecution.setWorkflowDescription(workflow.getDescription());
    workflowExecution.setExecutionMode(executionMode);
    return workflowExecution;
  }


  /**
   * Copies the transition's and its command's names and descriptions into a new, unsaved
   * execution. The caller sets the workflow execution id and position before saving.
   */
  private TransitionExecution createTransitionExecution(WorkflowTransition transition) {
    try {
      Command command = transition.getCommand();
      TransitionExecution transitionExecution = new TransitionExecution();
      transitionExecution.setTransitionName(transition.getName());
      transitionExecution.setTransitionDescription(transition.getDescription());

      transitionExecution.setCommandName(command.getName());
      transitionExecution.setCommandDescription(command.getDescription());
      transitionExecution.setCommandType(command.getTypeName());

      transitionExecution.setExecutionMode(executionMode);
      return transitionExecution;
    }
    catch (ObjectViewApplicationException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
    catch (SQLException ex) {
      throw new DeploymentSystemException(
        ErrorCode.unexpectedDeploymentEngineError,
        ex.getMessage(), ex
      );
    }
  }
  /**
   * These totals cover every simple command in the request, nested workflows included. They are
   * used only for run()'s final overhead log.
   */
  private int    executedCommandsCount = 0;
  private long   totalCommandExecutionDuration = 0;
}
