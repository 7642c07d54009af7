/*
 * Runs one workflow request from the command line. It subscribes to the deployment output topic,
 * then builds a Request for "example-workflow" with one input variable "name" (the first argument,
 * else "world"). It saves and publishes that request and waits for the result message whose
 * OriginalRequestID matches. Finally it prints the status, any error and the "greeting" output
 * variable.
 */
import com.quasavio.kanaha.de.jms.JMSMessageSender;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.GenericConfig;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The example's client: asks the engine to run the imported workflow "example-workflow" for the
 * name given as argument, waits for the result on the output topic and prints it.
 */
public class ExampleClient {

	public static void main(String[] args) throws Exception {
		GenericConfig.init();

		// Listen on the output topic before sending, so the result is not missed.
		Context context = new InitialContext();
		JMSDestination topic = JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL;
		Connection connection = ((ConnectionFactory) context.lookup(topic.getConnectionFactoryJNDIName())).createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageConsumer results = session.createConsumer((Destination) context.lookup(topic.getNameJNDI()));
		connection.start();

		Request request = new Request();
		request.setRequestDomainId(RequestDomain.UNKNOWN_ID);
		request.setWorkflowId("example-workflow");
		RequestContextVariable name = new RequestContextVariable();
		name.setName("name");
		name.setValue(args.length > 0 ? args[0] : "world");
		name.setInput(true);
		request.addToRequestContextVariables(name);
		request.saveAll();
		JMSMessageSender.publishTranslatedDeploy(request);
		System.out.println("Sent request " + request.getId());

		// Made a String because the result's OriginalRequestID property is compared as text.
		String id = String.valueOf(request.getId());
		Message result;
		do {
			// Each receive waits up to 60000 ms, and the timer restarts after every non-matching
			// message, so other requests' results can stretch the total wait past a minute.
			result = results.receive(60000);
		} while (result != null && !id.equals(result.getStringProperty("OriginalRequestID")));
		connection.close();
		context.close();
		if (result == null) {
			System.out.println("No result within a minute");
			// A timeout ends the process with exit status 1.
			System.exit(1);
		}
		System.out.println("SuccessStatus: " + result.getStringProperty("SuccessStatus"));
		// ErrorCode and ErrorMessage are printed only when the result carries an ErrorCode
		// property.
		if (result.getStringProperty("ErrorCode") != null) {
			System.out.println("ErrorCode: " + result.getStringProperty("ErrorCode"));
			System.out.println("ErrorMessage: " + result.getStringProperty("ErrorMessage"));
		}
		// The request is loaded again by id to read its output variable.
		System.out.println("greeting: " + Request.retrieve(request.getId().intValue()).getStringRequestOutputVariableValue("greeting"));
	}
}
