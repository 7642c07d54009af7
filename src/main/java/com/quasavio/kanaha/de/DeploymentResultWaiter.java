package com.quasavio.kanaha.de;

import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.jms.JMSConnectionBundle;
import com.quasavio.kanaha.util.jms.JMSConnectorException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;

import org.apache.log4j.Logger;

/**
 * Waits for the result of a deployment request on the Deployment Engine output topic.
 * start() subscribes to the topic, so a result published after start() returns is kept by the
 * subscription until waitForRequestResult reads it. close() releases what start() opened.
 */
public class DeploymentResultWaiter {

    private static Logger log = Logger.getLogger(DeploymentResultWaiter.class.getName());

    private JMSConnectionBundle jmsBundle = null;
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
            jmsBundle = new JMSConnectionBundle(topic);
            jmsConsumer = jmsBundle.createConsumer();
            jmsBundle.start();
        } catch (JMSConnectorException ex) {
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, topic.getNameJNDI(), ex);
        } catch (JMSException ex) {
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

    /** Closes the connection (with its session and consumer) that start() opened. */
    public void close() {
        jmsConsumer = null;
        if (jmsBundle != null) {
            jmsBundle.disconnect();
            jmsBundle = null;
        }
    }
}
