package com.quasavio.kanaha.de;

import com.quasavio.kanaha.de.command.Command;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.command.DriverVariableDescriptor;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.command.VariableDescriptor;
import com.quasavio.kanaha.de.javaplugin.CommandDriver;
import com.quasavio.kanaha.de.jms.JMSMessageSender;
import com.quasavio.kanaha.de.workflow.CommandVariableMap;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.TransitionExecution;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowExecution;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Runs the engine in the test JVM (in-JVM broker of src/test/resources/jndi.properties, fresh
 * in-memory database) and builds what a user imports: a driver type, simple commands, workflows of
 * steps with variable maps, and requests. Variable specs are "name" or "name=default", prefixed
 * with "out:" (published, not required) and/or "secret:" (encrypted); other variables are required.
 */
public class EngineFixture {

	public static final long WAIT = 20000;

	public static DeploymentEngineImpl engine;
	private static Connection connection;
	private static MessageConsumer results;
	private static final Map<String, Message> early = new HashMap<String, Message>();
	private static int counter = 0;

	/**
	 * A driver a user would write: records "in", fails with the error code named by "fail" (if
	 * any), sleeps "sleep" milliseconds, and sets "out" to "in" followed by "!".
	 */
	public static class EchoDriver extends CommandDriver {
		public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

		public void doIt(ParameterStack parameters) throws DeploymentException {
			String in = parameters.getVariableNewValue("in");
			calls.add(in);
			String sleep = parameters.getVariableNewValue("sleep");
			if (isValidString(sleep)) {
				try {
					Thread.sleep(stringToInt(sleep));
				} catch (InterruptedException e) {
				}
			}
			String fail = parameters.getVariableNewValue("fail");
			if (isValidString(fail)) {
				ErrorCode code;
				try {
					code = (ErrorCode) ErrorCode.class.getField(fail).get(null);
				} catch (Exception e) {
					throw new IllegalArgumentException(fail);
				}
				throw new DeploymentException(code, in + " failed");
			}
			parameters.setVariableNewValue("out", in + "!");
		}
	}

	/** Starts the engine once per test JVM, with a topic consumer that keeps the broker up. */
	public static synchronized DeploymentEngineImpl start() throws Exception {
		if (engine == null) {
			GenericConfig.init();
			Context context = new InitialContext();
			ConnectionFactory factory = (ConnectionFactory) context.lookup(
					JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL.getConnectionFactoryJNDIName());
			connection = factory.createConnection();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			results = session.createConsumer(
					(Destination) context.lookup(JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL.getNameJNDI()));
			connection.start();
			engine = new DeploymentEngineImpl();
		}
		engine.start();
		return engine;
	}

	public static synchronized void stop() throws Exception {
		if (engine != null) {
			engine.stop();
		}
	}

	private static String unique(String name) {
		return name + "-" + (++counter);
	}

	/** Applies a variable spec (see the class comment) and returns the bare name and default. */
	private static String[] spec(VariableDescriptor variable, String spec, boolean[] requiredPublished) {
		boolean published = false;
		while (spec.startsWith("out:") || spec.startsWith("secret:")) {
			if (spec.startsWith("out:")) {
				published = true;
			} else {
				variable.setEncrypted(true);
			}
			spec = spec.substring(spec.indexOf(':') + 1);
		}
		requiredPublished[0] = !published;
		requiredPublished[1] = published;
		int eq = spec.indexOf('=');
		return eq < 0 ? new String[] { spec, null } : new String[] { spec.substring(0, eq), spec.substring(eq + 1) };
	}

	/** A saved driver type running driverClass, with the given variables. */
	public static DriverType driverType(String driverClass, String... variables) throws Exception {
		DriverType driver = new DriverType();
		String id = unique("driver");
		driver.setDriverTypeDeId(id);
		driver.setName(id);
		driver.setDriverCategoryDeId(Integer.valueOf(2));
		driver.setDriverJavaClassName(driverClass);
		for (String s : variables) {
			DriverVariableDescriptor variable = new DriverVariableDescriptor();
			boolean[] flags = new boolean[2];
			String[] nameDefault = spec(variable, s, flags);
			variable.setVariableName(nameDefault[0]);
			variable.setDefaultValue(nameDefault[1]);
			variable.setRequired(flags[0]);
			variable.setPublished(flags[1]);
			driver.addToDriverVariableDescriptors(variable);
		}
		driver.saveAll();
		return driver;
	}

	/** The driver type of EchoDriver: in, fail and sleep (required, default ""), out (published). */
	public static DriverType echoDriverType() throws Exception {
		return driverType(EchoDriver.class.getName(), "in", "fail=", "sleep=", "out:out");
	}

	/** A saved simple command of the driver; "name=value" gives a variable of it that default. */
	public static SimpleCommand command(DriverType driver, String... defaults) throws Exception {
		SimpleCommand command = SimpleCommand.createForDriver(driver);
		command.setName(unique(driver.getName()));
		command.saveAll();
		for (String d : defaults) {
			int eq = d.indexOf('=');
			CommandVariableDescriptor variable = command.getCommandVariableDescriptor(d.substring(0, eq));
			variable.setDefaultValue(d.substring(eq + 1));
			variable.save();
		}
		return command;
	}

	/** A saved workflow with the given variables (see the class comment). */
	public static Workflow workflow(String name, String... variables) throws Exception {
		Workflow workflow = new Workflow();
		workflow.setName(unique(name));
		for (String s : variables) {
			CommandVariableDescriptor variable = new CommandVariableDescriptor();
			boolean[] flags = new boolean[2];
			String[] nameDefault = spec(variable, s, flags);
			variable.setName(nameDefault[0]);
			variable.setDefaultValue(nameDefault[1]);
			variable.setRequired(flags[0]);
			variable.setPublished(flags[1]);
			variable.setArgumentType("S");
			workflow.addToCommandVariableDescriptors(variable);
		}
		workflow.saveAll();
		return workflow;
	}

	/**
	 * An unsaved step running command, with maps "workflowVariable:commandVariable" (the workflow
	 * variable feeds a required command variable; a published one flows back to it).
	 */
	public static WorkflowTransition transition(Workflow workflow, String name, Command command, String... maps)
			throws Exception {
		WorkflowTransition transition = new WorkflowTransition();
		transition.setName(name);
		transition.setCommand(command);
		for (String m : maps) {
			int colon = m.indexOf(':');
			CommandVariableMap map = new CommandVariableMap();
			map.setStackVariableDescriptor(workflow.getCommandVariableDescriptor(m.substring(0, colon)));
			map.setMappedVariableDescriptor(command.getCommandVariableDescriptor(m.substring(colon + 1)));
			transition.addToVariableMaps(map);
		}
		return transition;
	}

	/** A step as transition() builds it, added at the end of the workflow's chain. */
	public static WorkflowTransition step(Workflow workflow, String name, Command command, String... maps)
			throws Exception {
		WorkflowTransition transition = transition(workflow, name, command, maps);
		workflow.insertWorkflowTransition(transition, workflow.getLastWorkflowTransition());
		return transition;
	}

	/** An unsaved request variable with an input value, encrypted for storage when asked. */
	public static RequestContextVariable variable(String name, String value, boolean encrypted) {
		RequestContextVariable variable = new RequestContextVariable();
		variable.setName(name);
		variable.setValue(value);
		variable.setInput(true);
		variable.setEncrypted(encrypted);
		variable.encrypt();
		return variable;
	}

	/** A saved request of the unknown request domain for the workflow, with "name=value" variables. */
	public static Request request(String workflowId, String... variables) throws Exception {
		RequestContextVariable[] v = new RequestContextVariable[variables.length];
		for (int i = 0; i < v.length; i++) {
			int eq = variables[i].indexOf('=');
			v[i] = variable(variables[i].substring(0, eq), variables[i].substring(eq + 1), false);
		}
		return requestWith(workflowId, v);
	}

	public static Request requestWith(String workflowId, RequestContextVariable... variables) throws Exception {
		Request request = new Request();
		request.setRequestDomainId(RequestDomain.UNKNOWN_ID);
		request.setWorkflowId(workflowId);
		for (RequestContextVariable variable : variables) {
			request.addToRequestContextVariables(variable);
		}
		request.saveAll();
		return request;
	}

	/** Sends the request's TRANSLATED DEPLOY and returns its PRIVATE DEPLOY RESULT. */
	public static Message run(Request request) throws Exception {
		JMSMessageSender.publishTranslatedDeploy(request);
		return result(request.getId().intValue());
	}

	/** The next PRIVATE DEPLOY RESULT for the request id, or null after WAIT. */
	public static Message result(int requestId) throws Exception {
		String id = String.valueOf(requestId);
		long end = System.currentTimeMillis() + WAIT;
		synchronized (early) {
			Message message = early.remove(id);
			while (message == null && System.currentTimeMillis() < end) {
				Message next = results.receive(Math.max(1, end - System.currentTimeMillis()));
				if (next == null || !"PRIVATE DEPLOY RESULT".equals(next.getStringProperty("MessageType"))) {
					continue;
				}
				if (id.equals(next.getStringProperty("OriginalRequestID"))) {
					message = next;
				} else {
					early.put(next.getStringProperty("OriginalRequestID"), next);
				}
			}
			return message;
		}
	}

	/** The transition executions of the execution, in the order they ran. */
	public static List<TransitionExecution> steps(WorkflowExecution execution) throws Exception {
		List<TransitionExecution> steps = new ArrayList<TransitionExecution>(execution.getTransitionExecutions());
		steps.sort(Comparator.comparingInt(TransitionExecution::getPositionInWorkflowExecution));
		return steps;
	}
}
