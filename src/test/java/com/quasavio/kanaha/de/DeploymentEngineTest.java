/*
 * Exercises the whole engine end to end: EngineFixture starts it in this JVM, each test saves
 * workflows built from the echo driver, publishes a request and waits for the result message
 * carrying that request's id, then checks the message properties and the stored request, execution
 * and step records. The echo driver type is saved once per class and shared by every test.
 * EchoDriver.calls is a static list that records driver inputs across the JVM, so it is cleared
 * before each test and compared as an exact sequence. Tests that stop the engine rely on the
 * per-test start() to leave it running for the next one.
 */
package com.quasavio.kanaha.de;

import static com.quasavio.kanaha.de.EngineFixture.*;
import static org.junit.Assert.*;

import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.jms.JMSMessageSender;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.RuntimeContextVariable;
import com.quasavio.kanaha.de.workflow.TransitionExecution;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowExecution;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.util.CryptoUtils;

import java.util.List;

import javax.jms.Message;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine runs in this JVM, requests go through the private queue and come back
 * as PRIVATE DEPLOY RESULTs on the output topic, and the records are read from the database.
 */
public class DeploymentEngineTest {

	/**
	 * Saved once in startEngine; every command built from it gets a unique name through the
	 * fixture, so all tests can share it.
	 */
	private static DriverType echo;

	@BeforeClass
	public static void startEngine() throws Exception {
		// start() must come first: its first call runs GenericConfig.init and opens the result
		// consumer before echoDriverType saves anything, and later calls only restart the same
		// engine.
		start();
		echo = echoDriverType();
	}

	@AfterClass
	public static void stopEngine() throws Exception {
		// Stops the engine but keeps the fixture's engine object and result connection, so another
		// test class in the same JVM restarts the same instance.
		stop();
	}

	@Before
	public void running() throws Exception {
		// The first test stops and restarts the engine, and a test that fails midway could leave
		// it stopped; starting here keeps each test independent of that.
		start();
		// Tests compare the whole list, so inputs left by an earlier test would break the equality
		// checks.
		EchoDriver.calls.clear();
	}

	/**
	 * SuccessStatus is the string "true" or "false", hence String.valueOf; a null message means
	 * the fixture gave up after WAIT. The stored request must agree with the message and no longer
	 * be in progress.
	 */
	private static void assertResult(Message result, Request request, boolean success) throws Exception {
		assertNotNull("no result for " + request, result);
		assertEquals(String.valueOf(request.getId()), result.getStringProperty("OriginalRequestID"));
		assertEquals(String.valueOf(success), result.getStringProperty("SuccessStatus"));
		Request stored = Request.retrieve(request.getId().intValue());
		assertEquals(success, stored.isSuccessful());
		assertFalse(stored.isInProgress());
	}

	/** A workflow "w" of one echo step per input value, each mapping nothing. */
	private static Workflow echoes(String... ins) throws Exception {
		// The workflow declares no variables, so each step's "in" comes only from its command
		// default; echoes("a", "b") makes EchoDriver.calls read [a, b], since step() appends at
		// the end of the chain.
		Workflow workflow = workflow("w");
		for (String in : ins) {
			step(workflow, in, command(echo, "in=" + in));
		}
		return workflow;
	}

	@Test
	public void job1StartFailsLeftoverExecutionsAndStopWaitsForRunningWorkers() throws Exception {
		stop();
		assertEquals("Stopped", engine.getState());
		assertFalse(engine.isRunning());
		// A request with no workflow, marked in progress and paired with an in-progress execution,
		// looks like work cut off by a stop; the next start must close both.
		Request left = request(null);
		left.setInProgress(true);
		left.save();
		WorkflowExecution leftover = new WorkflowExecution();
		leftover.setWorkflowName("left over");
		leftover.setInProgress(true);
		leftover.setTriggeredByRequestId(left.getId());
		leftover.save();

		start();
		assertEquals("Running", engine.getState());
		assertTrue(engine.isRunning());
		assertEquals("DE is available", engine.testResponse());
		// Startup publishes a failed result for the abandoned request, stores the same error code
		// on it and closes the execution as unsuccessful.
		Message abandoned = result(left.getId().intValue());
		assertNotNull(abandoned);
		assertEquals("false", abandoned.getStringProperty("SuccessStatus"));
		assertEquals("deAbandonedUnfinishedRequest", abandoned.getStringProperty("ErrorCode"));
		Request failed = Request.retrieve(left.getId().intValue());
		assertEquals("deAbandonedUnfinishedRequest", failed.getErrorCode());
		assertFalse(failed.isInProgress());
		WorkflowExecution closed = WorkflowExecution.retrieve(leftover.getId());
		assertFalse(closed.isInProgress());
		assertFalse(closed.isSuccessful());

		Workflow slow = workflow("slow");
		// The step sleeps 1500 ms inside the driver, long enough for stop() to arrive while the
		// worker is still running.
		step(slow, "slow", command(echo, "in=slow", "sleep=1500"));
		Request request = request(slow.getId());
		JMSMessageSender.publishTranslatedDeploy(request);
		// Polls every 50 ms, bounded by WAIT, until the driver has recorded its input, so stop()
		// is known to come after the step started rather than before the request was picked up.
		long end = System.currentTimeMillis() + WAIT;
		while (!EchoDriver.calls.contains("slow") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		stop();
		assertEquals("Stopped", engine.getState());
		// isExecutionFinished being true right after stop() returns shows stop() blocked until the
		// sleeping worker completed.
		assertTrue("stop() returned before the worker finished",
				Request.retrieve(request.getId().intValue()).isExecutionFinished());

		start();
		assertTrue(engine.isRunning());
		// The result was published around shutdown; the fixture's topic consumer stays connected
		// across stop and start, so the message is still there to be read.
		assertResult(result(request.getId().intValue()), request, true);
		// A fresh request after the restart proves the engine accepts new work again.
		Request next = request(echoes("again").getId());
		assertResult(run(next), next, true);
	}

	@Test
	public void job2TwoStepsRunInOrderWithVariablesMapsAndRecords() throws Exception {
		// host is required, greeting defaults to "hello ${host}", port defaults to 80 and result
		// is published. With host=web1, greeting becomes "hello web1", the first step echoes it as
		// "hello web1!" into result, and the second reads result and writes "hello web1!!".
		Workflow workflow = workflow("deploy", "host", "greeting=hello ${host}", "port=80", "out:result");
		// Both steps share this one command; only their variable maps differ.
		SimpleCommand command = command(echo);
		step(workflow, "first", command, "greeting:in", "result:out");
		step(workflow, "second", command, "result:in", "result:out");
		Request request = request(workflow.getId(), "host=web1");

		assertResult(run(request), request, true);
		assertEquals(List.of("hello web1", "hello web1!"), EchoDriver.calls);
		Request stored = Request.retrieve(request.getId().intValue());
		assertTrue(stored.isExecutionFinished());
		assertEquals("hello web1!!", stored.getStringRequestOutputVariableValue("result"));
		assertEquals("web1", stored.getStringRequestOutputVariableValue("host"));
		// The request never set port, so only its default applied and no output value is recorded
		// for it, while host, given by the request, is recorded.
		assertNull("a default became a request value", stored.getStringRequestOutputVariableValue("port"));

		WorkflowExecution execution = WorkflowExecution.retrieveByRequestId(request.getId());
		assertTrue(execution.isSuccessful());
		assertFalse(execution.isInProgress());
		// steps() orders the records by position, so index 0 is the first step to run.
		List<TransitionExecution> steps = steps(execution);
		assertEquals(2, steps.size());
		assertEquals("first", steps.get(0).getTransitionName());
		assertEquals("hello web1", steps.get(0).getRuntimeVariableOldValue("in"));
		assertEquals("hello web1!", steps.get(0).getRuntimeVariableNewValue("out"));
		assertEquals("hello web1!!", steps.get(1).getRuntimeVariableNewValue("out"));
	}

	@Test
	public void job3IgnoredFailureGoesOnAndRetriedStepRunsThreeTimes() throws Exception {
		Workflow workflow = workflow("ignore");
		WorkflowTransition failing = step(workflow, "ignored", command(echo, "in=ignored", "fail=deInvalidArgument"));
		// With the failure ignored, the step runs once even though maxDoRetry is 2, the next step
		// still runs and the request succeeds.
		failing.setIgnoreDoFail(true);
		failing.setMaxDoRetry(2);
		failing.save();
		step(workflow, "after", command(echo, "in=after"));
		Request request = request(workflow.getId());
		assertResult(run(request), request, true);
		assertEquals(List.of("ignored", "after"), EchoDriver.calls);

		EchoDriver.calls.clear();
		workflow = workflow("retry");
		WorkflowTransition retried = step(workflow, "retried", command(echo, "in=retried", "fail=deInvalidArgument"));
		// maxDoRetry 2 gives one run plus two retries, three calls in all; with a 1 s wait before
		// each retry the request takes at least 2000 ms.
		retried.setMaxDoRetry(2);
		retried.setRetryWaitSeconds(1);
		retried.save();
		request = request(workflow.getId());
		long started = System.currentTimeMillis();
		assertResult(run(request), request, false);
		assertEquals(List.of("retried", "retried", "retried"), EchoDriver.calls);
		assertTrue("no wait between retries", System.currentTimeMillis() - started >= 2000);
		TransitionExecution step = steps(WorkflowExecution.retrieveByRequestId(request.getId())).get(0);
		// After the last retry fails, the step record keeps the retry flag and the driver's error
		// code, and the request fails.
		assertTrue(step.isRetryRequested());
		assertEquals("deInvalidArgument", step.getErrorCode());
	}

	@Test
	public void job3FailureRunsTheRecoveryChainAndReportsTheFirstError() throws Exception {
		Workflow workflow = echoes("one");
		step(workflow, "two", command(echo, "in=two", "fail=deInvalidArgument"));
		step(workflow, "three", command(echo, "in=three"));
		// Recovery steps come from transition(), so they stay outside the main chain and are
		// linked only through their next pointers: undo1, then undo2, then undo3.
		WorkflowTransition undo1 = transition(workflow, "undo1", command(echo, "in=undo1"));
		WorkflowTransition undo2 = transition(workflow, "undo2", command(echo, "in=undo2", "fail=deploymentEngineDriverError"));
		undo1.setNextWorkflowTransition(undo2);
		undo2.setNextWorkflowTransition(transition(workflow, "undo3", command(echo, "in=undo3")));
		undo1.saveAll();
		WorkflowTransition first = workflow.getInitialWorkflowTransition();
		// The recovery chain hangs on the initial step, yet it runs when the second step fails.
		first.setRecoverWorkflowTransition(undo1);
		first.saveAll();
		Request request = request(workflow.getId());

		Message result = run(request);
		assertResult(result, request, false);
		// three is skipped once two fails; undo2 fails as well, so undo3 never runs and four step
		// records exist.
		assertEquals(List.of("one", "two", "undo1", "undo2"), EchoDriver.calls);
		// The reported error is the first failure, from two, not the later one from undo2.
		assertEquals("deInvalidArgument", result.getStringProperty("ErrorCode"));
		assertEquals("two failed", result.getStringProperty("ErrorMessage"));
		assertNotNull(result.getStringProperty("ErrorDetails"));
		Request stored = Request.retrieve(request.getId().intValue());
		assertEquals("deInvalidArgument", stored.getErrorCode());
		assertTrue(stored.isExecutionFinished());
		WorkflowExecution execution = WorkflowExecution.retrieveByRequestId(request.getId());
		assertFalse(execution.isSuccessful());
		assertEquals(4, steps(execution).size());
	}

	@Test
	public void job4EmbeddedWorkflowRunsAsItsOwnExecutionAndReturnsOutputs() throws Exception {
		// inner maps x into the echo input and y back from its output; outer passes host to x and
		// takes y into result, so host=web2 gives input "web2" and result "web2!".
		Workflow inner = workflow("inner", "x", "out:y");
		step(inner, "innerStep", command(echo), "x:in", "y:out");
		Workflow outer = workflow("outer", "host", "out:result");
		// A workflow serves as the step's command, so the engine runs it as its own execution,
		// recorded on the calling step.
		step(outer, "callInner", inner, "host:x", "result:y");
		Request request = request(outer.getId(), "host=web2");

		assertResult(run(request), request, true);
		assertEquals(List.of("web2"), EchoDriver.calls);
		assertEquals("web2!", Request.retrieve(request.getId().intValue()).getStringRequestOutputVariableValue("result"));
		TransitionExecution call = steps(WorkflowExecution.retrieveByRequestId(request.getId())).get(0);
		WorkflowExecution embedded = call.getEmbeddedWorkflowExecution();
		assertNotNull(embedded);
		assertEquals(inner.getName(), embedded.getWorkflowName());
		assertTrue(embedded.isSuccessful());
		assertFalse(embedded.isInProgress());
		assertEquals("web2!", steps(embedded).get(0).getRuntimeVariableNewValue("out"));
	}

	@Test
	public void failureInAnEmbeddedWorkflowFailsTheCallerWithTheInnerError() throws Exception {
		Workflow inner = echoes("inner");
		step(inner, "broken", command(echo, "in=broken", "fail=deInvalidArgument"));
		Workflow outer = workflow("outer");
		// When inner's second step fails, outer's only step fails too and outer's recovery step
		// undo runs.
		step(outer, "callInner", inner);
		WorkflowTransition undo = transition(outer, "undo", command(echo, "in=undo"));
		WorkflowTransition first = outer.getInitialWorkflowTransition();
		first.setRecoverWorkflowTransition(undo);
		first.saveAll();
		Request request = request(outer.getId());

		Message result = run(request);
		assertResult(result, request, false);
		// The caller reports the inner step's own error code and message, not a code of its own.
		assertEquals("deInvalidArgument", result.getStringProperty("ErrorCode"));
		assertEquals("broken failed", result.getStringProperty("ErrorMessage"));
		assertEquals(List.of("inner", "broken", "undo"), EchoDriver.calls);
		List<TransitionExecution> steps = steps(WorkflowExecution.retrieveByRequestId(request.getId()));
		assertEquals(List.of("callInner", "undo"), List.of(steps.get(0).getTransitionName(), steps.get(1).getTransitionName()));
		assertNotNull(steps.get(0).getErrorCode());
		WorkflowExecution embedded = steps.get(0).getEmbeddedWorkflowExecution();
		assertFalse(embedded.isSuccessful());
		assertFalse(embedded.isInProgress());
		assertEquals("deInvalidArgument", embedded.getErrorCode());
	}

	@Test
	public void job13EncryptedVariableReachesTheDriverPlainAndIsStoredEncrypted() throws Exception {
		// password is a required encrypted input; echoed is a published encrypted output.
		Workflow workflow = workflow("secret", "secret:password", "out:secret:echoed");
		step(workflow, "use", command(echo), "password:in", "echoed:out");
		// variable() encrypts the value before the request is saved because the encrypted flag is
		// set.
		Request request = requestWith(workflow.getId(), variable("password", "s3cret", true));

		assertResult(run(request), request, true);
		assertEquals(List.of("s3cret"), EchoDriver.calls);
		TransitionExecution step = steps(WorkflowExecution.retrieveByRequestId(request.getId())).get(0);
		// The step record keeps the driver input encrypted; decrypting it gives back the plain
		// value the driver received.
		RuntimeContextVariable in = step.getRuntimeContextVariable("in");
		assertTrue(in.isEncrypted());
		assertNotEquals("s3cret", in.getNewValue());
		assertEquals("s3cret", CryptoUtils.dbDecrypt(in.getNewValue()));
		RequestContextVariable echoed =
				Request.retrieve(request.getId().intValue()).getRequestContextVariable("echoed");
		assertTrue(echoed.isEncrypted());
		// The published output is stored encrypted too and decrypts to the input followed by "!".
		assertEquals("s3cret!", CryptoUtils.dbDecrypt(echoed.getOutputValue()));
	}

	@Test
	public void errorPathsEndInAFailedResultAndTheEngineServesTheNextRequest() throws Exception {
		// This request is never saved, so the engine cannot load it; the result carries an
		// unexpected-error code and there is no stored record for assertResult to check.
		Request unknown = new Request();
		unknown.setRequestId(Integer.valueOf(999999));
		unknown.setRequestDomain((RequestDomain) RequestDomain.retrieve(RequestDomain.UNKNOWN_ID));
		Message result = run(unknown);
		assertNotNull(result);
		assertEquals("false", result.getStringProperty("SuccessStatus"));
		assertEquals("unexpectedDeploymentEngineError", result.getStringProperty("ErrorCode"));

		// A saved request without a workflow ends in an ordinary failed result.
		Request noWorkflow = request(null);
		assertResult(run(noWorkflow), noWorkflow, false);

		Workflow a = workflow("a");
		Workflow b = workflow("b");
		// a calls b and b calls a, so running a leads back to itself; the failure message must
		// mention recursion.
		step(a, "callB", b);
		step(b, "callA", a);
		Request recursive = request(a.getId());
		result = run(recursive);
		assertResult(result, recursive, false);
		assertTrue(result.getStringProperty("ErrorMessage"), result.getStringProperty("ErrorMessage").contains("recursive"));

		Workflow missing = workflow("missing");
		// The driver type names a class that cannot be loaded; the failure message must name that
		// class.
		step(missing, "missing", command(driverType("no.such.Driver", "in")));
		Request noDriver = request(missing.getId());
		result = run(noDriver);
		assertResult(result, noDriver, false);
		assertTrue(result.getStringProperty("ErrorMessage"), result.getStringProperty("ErrorMessage").contains("no.such.Driver"));

		// None of the failing paths used the echo driver, so calls holds only this request's
		// input, showing the engine still serves requests after all those errors.
		Request next = request(echoes("next").getId());
		assertResult(run(next), next, true);
		assertEquals(List.of("next"), EchoDriver.calls);
	}
}
