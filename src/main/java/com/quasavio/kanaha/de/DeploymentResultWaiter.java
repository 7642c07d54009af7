package com.quasavio.kanaha.de;

import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.exception.CryptoException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.users.UserFactory;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Waits for the result of a deployment request on the Deployment Engine output topic.
 * start() subscribes to the topic, so a result published after start() returns is kept by the
 * subscription until waitForRequestResult reads it. close() releases what start() opened.
 */
public class DeploymentResultWaiter {

    private static Logger log = Logger.getLogger(DeploymentResultWaiter.class.getName());

    private Context jndiContext = null;
    private Connection jmsConnection = null;
    private MessageConsumer jmsConsumer = null;

    public DeploymentResultWaiter() {
    }

    /**
     * Subscribes to the output topic. Once this returns, every result published on the topic is
     * received by this waiter.
     */
    public void start() {
        JMSDestination topic = JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL;
        try {
            jndiContext = new InitialContext();
            ConnectionFactory factory = (ConnectionFactory) jndiContext.lookup(topic.getConnectionFactoryJNDIName());
            Destination destination = (Destination) jndiContext.lookup(topic.getNameJNDI());
            jmsConnection = factory.createConnection(UserFactory.getInternalUsername(), UserFactory.getInternalPassword());
            jmsConsumer = jmsConnection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(destination);
            jmsConnection.start();
        } catch (CryptoException ex) {
            close();
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, topic.getNameJNDI(), ex);
        } catch (JMSException ex) {
            close();
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, topic.getNameJNDI(), ex);
        } catch (NamingException ex) {
            close();
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, topic.getNameJNDI(), ex);
        }
    }

    /**
     * Blocks until a result whose OriginalRequestID is requestId arrives. Results of other
     * requests are skipped.
     */
    public void waitForRequestResult(Integer requestId) {
        String sRequestId = requestId.toString();
        try {
            while (true) {
                Message message = jmsConsumer.receive();
                // receive() gives null when the consumer is closed or the thread interrupted.
                if (message == null) {
                    throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError,
                            "Stopped waiting for the result of request id=" + sRequestId);
                }
                if (sRequestId.equals(message.getStringProperty("OriginalRequestID"))) {
                    log.debug("Received the result of request id=" + sRequestId);
                    return;
                }
            }
        } catch (JMSException ex) {
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination,
                    JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL.getNameJNDI(), ex);
        }
    }

    /**
     * Closes the connection (with its session and consumer) and the JNDI context, whichever
     * start() opened. Failures are only logged.
     */
    public void close() {
        jmsConsumer = null;
        if (jmsConnection != null) {
            try {
                jmsConnection.close();
            } catch (JMSException ex) {
                log.warn("Error closing a JMS connection: " + ex.getMessage(), ex);
            } finally {
                jmsConnection = null;
            }
        }
        if (jndiContext != null) {
            try {
                jndiContext.close();
            } catch (NamingException ex) {
                log.warn("Error closing a JNDI context: " + ex.getMessage(), ex);
            } finally {
                jndiContext = null;
            }
        }
    }
}
