/*
 * Tests JMSMessageSender against the in-JVM broker. connect opens the test's own connection and
 * session before each test, consumer subscribes to a destination looked up by its JNDI name, and
 * each test checks the properties of what arrives. Two tests set JNDI system properties so that a
 * publish fails, then clear them and call sendUnsentMessages: a kept result is sent later, and a
 * translated deploy is not kept. disconnect clears those properties after every test, so the next
 * test's lookups use the default setup again.
 */
package com.quasavio.kanaha.de.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * JMSMessageSender against the in-JVM broker of src/test/resources/jndi.properties. The test's own
 * connection, opened first, keeps that broker up and reads what the engine sends.
 */
public class JMSMessageSenderTest {

    /**
     * Milliseconds to wait for a message that should arrive; checks that nothing arrives wait 500
     * instead.
     */
    private static final long WAIT = 5000;

    private Context context;
    private Connection connection;
    private Session session;

    @Before
    public void connect() throws Exception {
        // With no arguments, InitialContext takes its settings from the jndi.properties resource
        // on the classpath.
        context = new InitialContext();
        ConnectionFactory factory = (ConnectionFactory) context.lookup(
                JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL.getConnectionFactoryJNDIName());
        connection = factory.createConnection();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        // A JMS connection delivers nothing to consumers until it is started.
        connection.start();
    }

    @After
    public void disconnect() throws Exception {
        // The properties are cleared even when a test failed before clearing them itself.
        System.clearProperty(Context.PROVIDER_URL);
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        connection.close();
        context.close();
    }

    private MessageConsumer consumer(JMSDestination destination) throws Exception {
        // Consumers are created before anything is sent, because a topic subscriber receives only
        // messages published after it exists.
        return session.createConsumer((Destination) context.lookup(destination.getNameJNDI()));
    }

    /**
     * An unsaved Request whose domain has only a name; the sender copies its id, original message
     * id and domain name into message properties.
     */
    private static Request request(int id, String originalMessageId, String domainName) throws Exception {
        RequestDomain domain = new RequestDomain();
        domain.setName(domainName);
        Request request = new Request();
        request.setRequestId(Integer.valueOf(id));
        request.setOriginalJmsMessageId(originalMessageId);
        request.setRequestDomain(domain);
        return request;
    }

    @Test
    public void translatedDeployGoesToThePrivateQueue() throws Exception {
        MessageConsumer queue = consumer(JMSDestination.DE_PRIVATE_QUEUE);

        // The return value is the JMS message id, which must match the message received.
        String id = JMSMessageSender.publishTranslatedDeploy(request(42, "ID:client-1", "Server.Deploy"));

        Message message = queue.receive(WAIT);
        assertNotNull(message);
        assertEquals(id, message.getJMSMessageID());
        assertEquals("TRANSLATED DEPLOY", message.getStringProperty("MessageType"));
        assertEquals("42", message.getStringProperty("RequestID"));
        assertEquals("ID:client-1", message.getStringProperty("OriginalMessageID"));
        assertEquals("Server.Deploy", message.getStringProperty("OperationType"));
    }

    @Test
    public void resultsGoToTheOutputTopicWithSuccessOrError() throws Exception {
        MessageConsumer topic = consumer(JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL);

        // A null exception sends SuccessStatus "true" and leaves out the ErrorCode property.
        String id = JMSMessageSender.publishPrivateDeployResult(7, "ID:client-7", null);
        Message success = topic.receive(WAIT);
        assertNotNull(success);
        assertEquals(id, success.getJMSMessageID());
        assertEquals("PRIVATE DEPLOY RESULT", success.getStringProperty("MessageType"));
        assertEquals("7", success.getStringProperty("OriginalRequestID"));
        assertEquals("ID:client-7", success.getStringProperty("OriginalMessageID"));
        assertEquals("true", success.getStringProperty("SuccessStatus"));
        assertNull(success.getStringProperty("ErrorCode"));

        DeploymentException error = new DeploymentException(ErrorCode.deInvalidArgument, "bad host");
        // A null original message id leaves that property unset. The error fields come from the
        // exception: its code's name, its message and its log string.
        JMSMessageSender.publishDeployResult(8, null, error);
        Message failure = topic.receive(WAIT);
        assertNotNull(failure);
        assertEquals("DEPLOY RESULT", failure.getStringProperty("MessageType"));
        assertEquals("8", failure.getStringProperty("OriginalRequestID"));
        assertNull(failure.getStringProperty("OriginalMessageID"));
        assertEquals("false", failure.getStringProperty("SuccessStatus"));
        assertEquals("deInvalidArgument", failure.getStringProperty("ErrorCode"));
        assertEquals("bad host", failure.getStringProperty("ErrorMessage"));
        assertEquals(error.getLogString(), failure.getStringProperty("ErrorDetails"));
    }

    @Test
    public void resultSentWhileTheBrokerIsUnreachableIsResentLater() throws Exception {
        MessageConsumer topic = consumer(JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL);
        // Both destinations are watched, so a resent message on either one would be seen.
        MessageConsumer queue = consumer(JMSDestination.DE_PRIVATE_QUEUE);

        // No broker of that name runs, and create=false keeps one from being started.
        System.setProperty(Context.PROVIDER_URL, "vm://kanaha-down?create=false");
        // The five-argument form sends a result with no error.
        try {
            JMSMessageSender.publishDeployResult(9, null, null, null, null);
            fail("published without a broker");
        } catch (DeploymentException expected) {
            // A broker that cannot be reached is reported as cannotUseJMSDestination.
            assertEquals(ErrorCode.cannotUseJMSDestination, expected.getErrorCode());
        }
        try {
            JMSMessageSender.publishTranslatedDeploy(request(10, null, "Server.Deploy"));
            fail("published without a broker");
        } catch (DeploymentException expected) {
        }
        // Once the URL is cleared, the resend below reaches the running broker again.
        System.clearProperty(Context.PROVIDER_URL);
        // The first resend delivers the kept result for request 9, but not the translated deploy
        // for request 10.
        JMSMessageSender.sendUnsentMessages();
        Message resent = topic.receive(WAIT);
        assertNotNull(resent);
        assertEquals("9", resent.getStringProperty("OriginalRequestID"));
        assertNull("the translated deploy was kept", queue.receive(500));

        // A second resend sends nothing, so a delivered result is removed from the unsent store.
        JMSMessageSender.sendUnsentMessages();
        assertNull("the result was kept after it was sent", topic.receive(500));
    }

    /** ActiveMQ's factory with the output topic's JNDI name left out of the configuration. */
    public static class NoOutputTopicContextFactory extends ActiveMQInitialContextFactory {
        /**
         * ActiveMQ's JNDI factory defines a topic for each "topic.<name>" entry, so removing the
         * entry leaves that JNDI name undefined. A copy is edited, so the caller's environment
         * stays unchanged.
         */
        public Context getInitialContext(Hashtable environment) throws NamingException {
            Hashtable withoutTopic = new Hashtable(environment);
            withoutTopic.remove("topic." + JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL.getNameJNDI());
            return super.getInitialContext(withoutTopic);
        }
    }

    @Test
    public void undefinedJndiNameIsNamedInTheError() throws Exception {
        // Only contexts created after this point use the stripped factory; the test's own context
        // from connect keeps working.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, NoOutputTopicContextFactory.class.getName());
        try {
            JMSMessageSender.publishDeployResult(11, null, null, null, null);
            fail("published to an undefined destination");
        } catch (DeploymentException expected) {
            assertEquals(ErrorCode.cannotUseJMSDestination, expected.getErrorCode());
            // The error message must name the JNDI name that failed to resolve.
            assertTrue(expected.getMessage(), expected.getMessage().contains("DEOutputTopicHighLevel"));
        }
        // The result was kept for resend; send it so no later test sees it.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        JMSMessageSender.sendUnsentMessages();
    }
}
