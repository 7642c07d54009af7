/*
 * Checks steps whose command is a request domain: the engine looks up the workflow linked to the
 * data-center object id passed in, runs it as an embedded request and maps that request's
 * published outputs back into the calling workflow. The Provision domain and echo driver type are
 * built once per class and shared by both tests. Each link() call saves a new, uniquely named
 * workflow and a link record for one object id, so the tests use distinct ids and never clear
 * EchoDriver.calls.
 */
package com.quasavio.kanaha.de;

import static com.quasavio.kanaha.de.EngineFixture.*;
import static org.junit.Assert.*;

import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.workflow.DcmObjectWorkflow;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.TransitionExecution;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowExecution;

import java.util.List;

import javax.jms.Message;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logical operations: a step whose command is a request domain asks the data-center-model proxy
 * stand-in for an embedded request, runs it and takes back its outputs.
 */
public class LogicalOperationTest {

	private static DriverType echo;
	/**
	 * Has three variables: requestDomainName and dcmObjectId are required inputs, the first
	 * defaulting to "Provision", and result is the published output.
	 */
	private static RequestDomain provision;

	@BeforeClass
	public static void startEngine() throws Exception {
		start();
		echo = echoDriverType();
		provision = new RequestDomain();
		provision.setName("Provision");
		provision.setEjbInteractionProxy("com.quasavio.ejb.dcm.interaction.DcmInteractionProxy");
		provision.setEjbInteractionMethod("executeLogicalOperation");
		provision.addToCommandVariableDescriptors(variable("requestDomainName", "S", 1, true, "Provision"));
		provision.addToCommandVariableDescriptors(variable("dcmObjectId", "I", 2, true, null));
		provision.addToCommandVariableDescriptors(variable("result", "S", 3, false, null));
		provision.saveAll();
	}

	@AfterClass
	public static void stopEngine() throws Exception {
		stop();
	}

	/**
	 * required and published are always opposites here, so each variable is either an input or an
	 * output.
	 */
	private static CommandVariableDescriptor variable(String name, String type, int position, boolean required,
			String defaultValue) {
		CommandVariableDescriptor variable = new CommandVariableDescriptor();
		variable.setName(name);
		variable.setArgumentType(type);
		variable.setArgumentPosition(position);
		variable.setRequired(required);
		variable.setPublished(!required);
		variable.setDefaultValue(defaultValue);
		return variable;
	}

	/** Links the object to a workflow of Provision whose one echo step gets in from dcmObjectId. */
	private static void link(int dcmObjectId, String... defaults) throws Exception {
		// The workflow is triggered by Provision and maps dcmObjectId into the echo input, so
		// object 7 gives input "7" and result "7!"; defaults go to the command, where
		// "fail=deInvalidArgument" makes the step fail.
		Workflow workflow = workflow("provisioning", "dcmObjectId", "out:result");
		workflow.setTriggeredByRequestDomainId(provision.getId());
		workflow.save();
		step(workflow, "provisionStep", command(echo, defaults), "dcmObjectId:in", "result:out");
		DcmObjectWorkflow link = new DcmObjectWorkflow();
		link.setDcmObjectId(Integer.valueOf(dcmObjectId));
		link.setWorkflowId(workflow.getId());
		link.save();
	}

	/** Runs a workflow whose second step provisions the object, and returns that step's record. */
	private static TransitionExecution provisionObject(String objectId, boolean success, Message[] result)
			throws Exception {
		// The "before" step puts the provision step second, which is why steps.get(1) is its
		// record; objectId defaults to the given id and feeds dcmObjectId.
		Workflow workflow = workflow("caller", "objectId=" + objectId, "out:result");
		step(workflow, "before", command(echo, "in=before"));
		step(workflow, "provision", provision, "objectId:dcmObjectId", "result:result");
		Request request = request(workflow.getId());
		result[0] = run(request);
		assertNotNull(result[0]);
		assertEquals(String.valueOf(success), result[0].getStringProperty("SuccessStatus"));
		assertEquals(success, Request.retrieve(request.getId().intValue()).isSuccessful());
		List<TransitionExecution> steps = steps(WorkflowExecution.retrieveByRequestId(request.getId()));
		return steps.get(1);
	}

	@Test
	public void requestDomainStepRunsTheLinkedWorkflowAsAnEmbeddedRequest() throws Exception {
		link(7);
		Message[] result = new Message[1];
		TransitionExecution step = provisionObject("7", true, result);
		Integer embeddedId = step.getEmbeddedRequestId();
		assertNotNull(embeddedId);
		Request embedded = Request.retrieve(embeddedId.intValue());
		assertTrue(embedded.isSuccessful());
		// The embedded request holds the domain's default requestDomainName even though the caller
		// never mapped it.
		assertEquals("Provision", embedded.getStringRequestVariableValue("requestDomainName"));
		assertEquals("7!", embedded.getStringRequestOutputVariableValue("result"));
		// "7!" flows back twice: from the embedded request into the provision step's result, then
		// into the caller's published result.
		Request top = Request.retrieve(Integer.parseInt(result[0].getStringProperty("OriginalRequestID")));
		assertEquals("7!", top.getStringRequestOutputVariableValue("result"));
	}

	@Test
	public void failureOfTheEmbeddedWorkflowOrAMissingLinkFailsTheStep() throws Exception {
		link(8, "fail=deInvalidArgument");
		Message[] result = new Message[1];
		TransitionExecution step = provisionObject("8", false, result);
		// Unlike a failing embedded workflow, which reports the inner code, a failing embedded
		// request reports deErrorInEmbeddedWorkflowExecution while passing on the inner message "8
		// failed".
		assertEquals("deErrorInEmbeddedWorkflowExecution", result[0].getStringProperty("ErrorCode"));
		assertEquals("8 failed", result[0].getStringProperty("ErrorMessage"));
		assertFalse(Request.retrieve(step.getEmbeddedRequestId().intValue()).isSuccessful());

		// Object 9 has no link, so no embedded request is created and the message names both the
		// object and the domain.
		step = provisionObject("9", false, result);
		assertNull(step.getEmbeddedRequestId());
		assertEquals("No workflow is linked to data center object 9 for 'Provision'",
				result[0].getStringProperty("ErrorMessage"));

		// Linking 10 afterwards and succeeding shows the earlier failures leave provisioning
		// working.
		link(10);
		provisionObject("10", true, result);
	}
}
