/*
 * Exercises workflow editing: building a chain of transitions and inserting, swapping and deleting
 * in it, compiling against required variables, cloning, and detecting one workflow embedded in
 * another. configure saves one driver type with a required "host" variable, and every step built
 * by step runs a fresh command for that driver whose "host" is fed from the workflow's "target".
 * newWorkflow gives each test a saved workflow declaring "target", and names reads the chain back
 * from the database so assertions see stored order, not in-memory state. Tests keep editing one
 * Workflow object across many calls and expect it to stay in step with the stored rows.
 */
package com.quasavio.kanaha.de.workflow;

import static org.junit.Assert.*;

import com.objectview.util.ObjectAccessException;
import com.quasavio.kanaha.de.EngineFixture;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.command.DriverVariableDescriptor;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 10, workflow authoring, against the fresh in-memory database of this test JVM.
 */
public class WorkflowAuthoringTest {

	/**
	 * Shared by every test; set once in configure before any step is built.
	 */
	private static DriverType driver;

	@BeforeClass
	public static void configure() throws Exception {
		GenericConfig.init();
		// Driver type "copy" with one required variable "host"; saveAll stores the driver and its
		// descriptor together.
		driver = new DriverType();
		driver.setDriverTypeDeId("copy");
		driver.setName("copy");
		driver.setDriverCategoryDeId(Integer.valueOf(2));
		DriverVariableDescriptor host = new DriverVariableDescriptor();
		host.setVariableName("host");
		host.setRequired(true);
		driver.addToDriverVariableDescriptors(host);
		driver.saveAll();
	}

	/** A saved workflow with one required variable "target" (no default), triggered by domain. */
	static Workflow newWorkflow(String name, RequestDomain domain) throws Exception {
		// Workflow with only the "target" descriptor; with a null domain no trigger is set.
		Workflow workflow = new Workflow();
		workflow.setName(name);
		workflow.addToCommandVariableDescriptors(variable("target", true));
		if (domain != null) {
			workflow.setTriggeredByRequestDomain(domain);
		}
		workflow.saveAll();
		return workflow;
	}

	/**
	 * The descriptor gets no default value, which is what makes the compile test report a design
	 * error.
	 */
	static CommandVariableDescriptor variable(String name, boolean required) {
		CommandVariableDescriptor variable = new CommandVariableDescriptor();
		variable.setName(name);
		variable.setRequired(required);
		variable.setArgumentType("S");
		return variable;
	}

	/** A new step running a new simple command whose "host" gets the workflow's "target". */
	static WorkflowTransition step(Workflow workflow, String name) throws Exception {
		// A new command per step, saved before the transition refers to it.
		SimpleCommand command = SimpleCommand.createForDriver(driver);
		command.saveAll();
		// "target:host" maps the workflow's "target" onto the command's "host", which gives each
		// transition exactly one variable map.
		return EngineFixture.transition(workflow, name, command, "target:host");
	}

	static List<String> names(Workflow workflow) throws Exception {
		List<String> names = new ArrayList<String>();
		// Reading a freshly retrieved workflow makes the list reflect stored order, from the
		// initial transition along the chain.
		for (Object t : ((Workflow) Workflow.retrieve(workflow.getId())).findAllWorkflowTransitions()) {
			names.add(((WorkflowTransition) t).getName());
		}
		return names;
	}

	/** One kept Workflow object is edited again and again, as an editor does. */
	@Test
	public void transitionsAreInsertedSwappedAndDeletedInChainOrder() throws Exception {
		Workflow workflow = newWorkflow("chain", null);
		WorkflowTransition b = step(workflow, "b");
		// A null predecessor inserts at the front: b gives [b], then a gives [a, b]; a transition
		// as the second argument inserts after it, so d then c after b gives [a, b, c, d].
		workflow.insertWorkflowTransition(b, null);
		WorkflowTransition a = step(workflow, "a");
		workflow.insertWorkflowTransition(a, null);
		WorkflowTransition d = step(workflow, "d");
		workflow.insertWorkflowTransition(d, b);
		WorkflowTransition c = step(workflow, "c");
		workflow.insertWorkflowTransition(c, b);
		assertEquals(List.of("a", "b", "c", "d"), names(workflow));
		assertEquals(1, WorkflowTransition.retrieve(a.getId()).getVariableMaps().size());

		// With false the transition trades places with its successor: [a, c, b, d], then [a, c, d,
		// b].
		workflow.swapTransitions(b.getId(), false);
		workflow.swapTransitions(b.getId(), false);
		assertEquals(List.of("a", "c", "d", "b"), names(workflow));
		// Swapping a gives [c, a, d, b], and inserting x at the front gives [x, c, a, d, b].
		workflow.swapTransitions(a.getId(), false);
		workflow.insertWorkflowTransition(step(workflow, "x"), null);
		assertEquals(List.of("x", "c", "a", "d", "b"), names(workflow));

		// Removing the initial x and then c leaves [a, d, b]; y at the front gives [y, a, d, b].
		workflow.deleteWorkflowTransition(workflow.getInitialTransitionId());
		workflow.deleteWorkflowTransition(c.getId());
		workflow.insertWorkflowTransition(step(workflow, "y"), null);
		assertEquals(List.of("y", "a", "d", "b"), names(workflow));
		// The overload taking a transition object removes d too, leaving [y, a, b].
		workflow.deleteWorkflowTransition(WorkflowTransition.retrieve(d.getId()));
		assertEquals(List.of("y", "a", "b"), names(workflow));
		assertNull(WorkflowTransition.retrieve(c.getId()));
		// A deleted transition's variable maps are expected to go with it.
		Hashtable<String, String> where = new Hashtable<String, String>();
		where.put(VariableMap.ATTR_transitionId, c.getId());
		assertTrue(VariableMap.retrieveAll(where).isEmpty());
	}

	@Test
	public void compileRecordsADesignErrorUntilTheRequiredVariableIsFixed() throws Exception {
		// A domain declaring its own required "server" variable, used as the workflow's trigger.
		RequestDomain domain = new RequestDomain();
		domain.setName("newServer");
		domain.addToCommandVariableDescriptors(variable("server", true));
		domain.saveAll();
		Workflow workflow = newWorkflow("provision", domain);
		workflow.insertWorkflowTransition(step(workflow, "install"), null);

		// compile returns the error text and also stores it as the workflow's design error, found
		// again by name.
		String error = workflow.compile(null);
		assertTrue(error, error.contains("Variable 'target' is declared as Required"));
		Workflow stored = Workflow.retrieveByName("provision");
		assertEquals(workflow.getId(), stored.getId());
		assertEquals(error, stored.getDesignError());

		CommandVariableDescriptor target = stored.getCommandVariableDescriptor("target");
		// Giving "target" a default is expected to satisfy the requirement, so compile returns
		// null and the stored design error is cleared.
		target.setDefaultValue("host1");
		target.save();
		assertNull(stored.compile(null));
		assertNull(Workflow.retrieveByName("provision").getDesignError());
	}

	@Test
	public void cloneGivesASavedCopyWithItsOwnTransitionsAndMaps() throws Exception {
		Workflow workflow = newWorkflow("original", null);
		workflow.insertWorkflowTransition(step(workflow, "one"), null);
		// "two" goes after the last transition, giving [one, two].
		workflow.insertWorkflowTransition(step(workflow, "two"), workflow.getLastWorkflowTransition());

		// The clone is saved under the new name with transitions of its own ids.
		Workflow clone = ((Workflow) Workflow.retrieve(workflow.getId())).clone("copy");
		Workflow stored = Workflow.retrieveByName("copy");
		assertEquals(clone.getId(), stored.getId());
		assertEquals(List.of("one", "two"), names(stored));
		WorkflowTransition first = stored.getInitialWorkflowTransition();
		assertNotEquals(workflow.getInitialTransitionId(), first.getId());
		Vector maps = first.getVariableMaps();
		assertEquals(1, maps.size());
		// The copied map points to the clone's own "target" descriptor, not the original's.
		assertEquals(stored.getCommandVariableDescriptor("target").getId(),
				((VariableMap) maps.get(0)).getWorkflowVariableId());
		// Cloning leaves the original chain unchanged.
		assertEquals(List.of("one", "two"), names(workflow));
		// Cloning a workflow with no transitions gives a copy with no initial transition.
		assertNull(newWorkflow("empty", null).clone("emptyCopy").getInitialWorkflowTransition());
	}

	@Test
	public void embeddingIsDetectedAndProtectsTheEmbeddedWorkflow() throws Exception {
		Workflow inner = newWorkflow("inner", null);
		inner.insertWorkflowTransition(step(inner, "work"), null);
		Workflow outer = newWorkflow("outer", null);
		WorkflowTransition call = new WorkflowTransition();
		call.setName("callInner");
		// A transition whose command is another workflow embeds that workflow.
		call.setCommand(inner);
		outer.insertWorkflowTransition(call, null);
		// Retrieving again makes the check walk the stored chains; outer calls inner, which does
		// not call back.
		assertFalse(((Workflow) Workflow.retrieve(outer.getId())).isRecursive());

		WorkflowTransition back = new WorkflowTransition();
		back.setName("callOuter");
		back.setCommand(outer);
		// Appending a call back to outer closes a loop, which isRecursive is expected to report.
		inner.insertWorkflowTransition(back, inner.getLastWorkflowTransition());
		assertTrue(((Workflow) Workflow.retrieve(outer.getId())).isRecursive());
		inner.deleteWorkflowTransition(back.getId());

		// inner is still embedded in outer, so its delete must fail with an ObjectAccessException
		// naming deCannotDeleteEmbeddedWorkflow and leave inner stored.
		try {
			((Workflow) Workflow.retrieve(inner.getId())).delete();
			fail("an embedded workflow was deleted");
		} catch (ObjectAccessException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(ErrorCode.deCannotDeleteEmbeddedWorkflow.toString()));
		}
		assertNotNull(Workflow.retrieve(inner.getId()));

		((Workflow) Workflow.retrieve(outer.getId())).delete();
		assertNull(Workflow.retrieve(outer.getId()));
		assertNull(WorkflowTransition.retrieve(call.getId()));
		assertNotNull(Workflow.retrieve(inner.getId()));
	}
}
