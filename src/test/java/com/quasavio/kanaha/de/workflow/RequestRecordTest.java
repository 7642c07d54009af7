/*
 * Exercises storage of requests with their context variables, error info and lock keys, of
 * workflow executions with their steps and runtime variables, and of links between DCM objects and
 * workflows. Each test saves rows, reads them back through the static retrieve methods and asserts
 * what returns, so the expected behaviour of those methods is stated here. Configuration must be
 * loaded once, by configure, before any test touches the database. Counts such as the single
 * in-progress execution assume no other test in this JVM left matching rows behind.
 */
package com.quasavio.kanaha.de.workflow;

import static org.junit.Assert.*;

import com.objectview.jdb.JDBSession;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.system.DESystem;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 12, request and execution records, against the fresh in-memory database of this test JVM.
 */
public class RequestRecordTest {

	@BeforeClass
	public static void configure() throws Exception {
		// Loads the configuration, which the database access in every test below depends on.
		GenericConfig.init();
	}

	/**
	 * Builds an unsaved input variable; the caller attaches it to a request so saveAll stores it
	 * with that request.
	 */
	static RequestContextVariable variable(String name, String value) {
		RequestContextVariable variable = new RequestContextVariable();
		variable.setName(name);
		variable.setValue(value);
		variable.setInput(true);
		return variable;
	}

	/**
	 * Saves a request in the unknown domain holding three input variables and one output variable,
	 * four in all, which is the count the first test expects back.
	 */
	static Request newRequest() throws Exception {
		Request request = new Request();
		request.setRequestDomainId(RequestDomain.UNKNOWN_ID);
		request.setInProgressB(true);
		request.addToRequestContextVariables(variable("host", "web1"));
		request.addToRequestContextVariables(variable("count", "3"));
		request.addToRequestContextVariables(variable("force", "TRUE"));
		// The output variable has a null input value; only its output value "42" is set, and it is
		// read back through the output getter.
		RequestContextVariable result = variable("result", null);
		result.setOutputValue("42");
		request.addToRequestContextVariables(result);
		request.saveAll();
		return request;
	}

	@Test
	public void requestIsStoredWithItsVariablesErrorAndLocks() throws Exception {
		Request request = newRequest();
		Request stored = Request.retrieve(request.getId());
		assertEquals(4, stored.getRequestContextVariables().size());
		// The variable was stored as "host", so looking up "HOST" expects names to match without
		// regard to case.
		assertEquals("web1", stored.getStringRequestVariableValue("HOST"));
		// The stored string "3" is expected back as the int 3, and "TRUE" as boolean true.
		assertEquals(3, stored.getIntRequestVariableValue("count"));
		assertTrue(stored.getBooleanRequestVariableValue("force"));
		assertEquals(42, stored.getIntRequestOutputVariableValue("result"));
		// An unknown name gives null, not an exception.
		assertNull(stored.getStringRequestVariableValue("missing"));

		DeploymentException error = new DeploymentException(ErrorCode.deInvalidArgument, "bad argument");
		// setErrorInfo is expected to fill the error code, message and detail from the exception,
		// and to make isSuccessful false once saved.
		stored.setErrorInfo(error);
		stored.save();
		Request failed = Request.retrieve(request.getId());
		assertFalse(failed.isSuccessful());
		// The error code is stored as the name of the ErrorCode constant.
		assertEquals("deInvalidArgument", failed.getErrorCode());
		assertEquals(error.getMessage(), failed.getErrorMessage());
		assertEquals(error.getLogString(), failed.getErrorDetail());

		// A lock key pointing at the request, so the delete below can be checked for removing it
		// as well.
		ResourceRequestLockKey lock = new ResourceRequestLockKey();
		lock.setRequestId(request.getId());
		lock.setDcmObjectId(Integer.valueOf(77));
		lock.setLockKey(Long.valueOf(5L));
		lock.save();
		// Deleting the request is expected to take its context variables and lock keys with it.
		failed.delete();
		assertNull(Request.retrieve(request.getId()));
		// The same filter on ATTR_requestId is used for both the variable and the lock key
		// queries.
		Hashtable<String, Integer> where = new Hashtable<String, Integer>();
		where.put(RequestContextVariable.ATTR_requestId, request.getId());
		assertTrue(RequestContextVariable.retrieveAll(where).isEmpty());
		assertTrue(ResourceRequestLockKey.retrieveAll(where).isEmpty());
	}

	@Test
	public void executionsAreFoundByStateAndRequestWithTheirRuntimeVariables() throws Exception {
		Request request = newRequest();
		// The execution is tied to the request through triggeredByRequestId, which
		// retrieveByRequestId uses below.
		WorkflowExecution execution = new WorkflowExecution();
		execution.setWorkflowName("deploy");
		execution.setExecutionMode("D");
		execution.setInProgressB(true);
		execution.setInsertDatetime(new Date());
		execution.setTriggeredByRequestId(request.getId());
		TransitionExecution step = new TransitionExecution();
		step.setTransitionName("copy");
		step.setCommandType("S");
		step.setPositionInWorkflowExecution(1);
		RuntimeContextVariable runtime = new RuntimeContextVariable();
		runtime.setName("host");
		runtime.setOldValue("web1");
		runtime.setNewValue("web2");
		step.addToRuntimeContextVariables(runtime);
		execution.addToTransitionExecutions(step);
		// saveAll stores the execution, its one transition execution and that step's runtime
		// variable together.
		execution.saveAll();

		// Exactly one in progress, the execution saved above.
		Collection inProgress = WorkflowExecution.getInProgressWorkflowExecutions();
		assertEquals(1, inProgress.size());
		WorkflowExecution found = WorkflowExecution.retrieveByRequestId(request.getId());
		assertEquals(execution.getWorkflowExecutionId(), found.getWorkflowExecutionId());
		Vector steps = found.getTransitionExecutions();
		assertEquals(1, steps.size());
		// The runtime variable is found by name and its new value, not its old "web1", is
		// returned.
		assertEquals("web2", ((TransitionExecution) steps.get(0)).getRuntimeVariableNewValue("host"));

		// Clearing the flag and saving drops the execution from the in-progress query.
		found.setInProgressB(false);
		found.save();
		assertTrue(WorkflowExecution.getInProgressWorkflowExecutions().isEmpty());

		// A delete in a session also removes the variables that session's transaction added.
		JDBSession session = DESystem.getInstance().acquireConnection();
		// The variable save, the retrieve and the delete all go through this one session so they
		// run inside the open transaction.
		session.beginTransaction();
		RuntimeContextVariable added = new RuntimeContextVariable();
		added.setName("port");
		added.setTransitionExecutionId(step.getId());
		added.save(session);
		TransitionExecution.retrieve(session, step.getId()).delete(session);
		session.commitTransaction();
		// Each acquired connection is handed back after the commit.
		DESystem.getInstance().releaseConnection(session);
		Hashtable<String, Integer> where = new Hashtable<String, Integer>();
		where.put(RuntimeContextVariable.ATTR_transitionExecutionId, step.getId());
		// Neither the "host" variable saved with the step nor the "port" variable added in the
		// transaction may remain.
		assertTrue(RuntimeContextVariable.retrieveAll(where).isEmpty());
	}

	@Test
	public void dcmObjectsAreLinkedToWorkflows() throws Exception {
		// The workflow is saved before the link is built so the link can refer to its id.
		Workflow workflow = new Workflow();
		workflow.setName("onUnknown");
		workflow.setTriggeredByRequestDomainId(RequestDomain.UNKNOWN_ID);
		workflow.save();
		DcmObjectWorkflow link = new DcmObjectWorkflow();
		link.setDcmObjectId(Integer.valueOf(7));
		link.setWorkflow(workflow);
		link.save();

		// Each count of 1 assumes no other link for object 7 or this workflow exists.
		assertEquals(1, DcmObjectWorkflow.retrieveByDcmObject(7).size());
		assertEquals(1, DcmObjectWorkflow.retrieveByWorkflow(workflow.getId()).size());
		assertNotNull(DcmObjectWorkflow.retrieveByDcmObjectAndWorkflow(7, workflow.getId()));
		assertNull(DcmObjectWorkflow.retrieveByDcmObjectAndWorkflow(8, workflow.getId()));
		// The lookup by object and request domain goes through the linked workflow's triggering
		// domain, here the unknown one.
		assertEquals(workflow.getId(),
				DcmObjectWorkflow.retrieveByDcmObjectAndRequestDomain(7, RequestDomain.UNKNOWN_ID).getWorkflowId());
		// No workflow linked to object 7 is triggered by "other", so nothing is found.
		assertNull(DcmObjectWorkflow.retrieveByDcmObjectAndRequestDomain(7, "other"));
	}
}
