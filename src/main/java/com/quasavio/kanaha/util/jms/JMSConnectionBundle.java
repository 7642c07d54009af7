package com.quasavio.kanaha.util.jms;

import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.exception.CryptoException;
import com.quasavio.users.UserFactory;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * A connection, session and producer for one JMS destination (and consumers on request), opened by the constructor and
 * closed by disconnect(). The connection factory and the destination are looked up through JNDI
 * under the names the JMSDestination gives, and the connection signs in with the internal account.
 * A queue gets the message sent, a topic gets it published: the producer goes to whichever the
 * looked-up destination is.
 */
public class JMSConnectionBundle {

    private static Logger log = Logger.getLogger(JMSConnectionBundle.class.getName());

    private Context jndiContext = null;
    private Connection connection = null;
    private Session session = null;
    private Destination destination = null;
    private MessageProducer producer = null;

    public JMSConnectionBundle(JMSDestination jmsDestination) throws JMSConnectorException {
        String name = null;
        try {
            jndiContext = new InitialContext();
            name = jmsDestination.getConnectionFactoryJNDIName();
            ConnectionFactory factory = (ConnectionFactory) jndiContext.lookup(name);
            name = jmsDestination.getNameJNDI();
            destination = (Destination) jndiContext.lookup(name);
            connection = factory.createConnection(UserFactory.getInternalUsername(),
                    UserFactory.getInternalPassword());
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            producer = session.createProducer(destination);
        } catch (NamingException e) {
            disconnect();
            throw new JMSConnectorException("Cannot look up the JMS object " + name + ": " + e.getMessage(), e);
        } catch (JMSException e) {
            disconnect();
            throw new JMSConnectorException("Cannot connect to the JMS destination " + name + ": " + e.getMessage(), e);
        } catch (CryptoException e) {
            disconnect();
            throw new JMSConnectorException("Cannot read the internal JMS account: " + e.getMessage(), e);
        }
    }

    public Message createTextMessage() throws JMSException {
        return session.createTextMessage();
    }

    public void sendMessage(Message message) throws JMSException {
        producer.send(message);
    }

    /** A consumer of the destination; it receives once start() is called. */
    public MessageConsumer createConsumer() throws JMSException {
        return session.createConsumer(destination);
    }

    public void start() throws JMSException {
        connection.start();
    }

    /**
     * Closes the connection (with its session and producer) and the JNDI context, whichever were
     * opened. Failures are only logged.
     */
    public void disconnect() {
        producer = null;
        session = null;
        destination = null;
        if (connection != null) {
            try {
                connection.close();
            } catch (JMSException e) {
                log.warn("Error closing a JMS connection: " + e.getMessage(), e);
            } finally {
                connection = null;
            }
        }
        if (jndiContext != null) {
            try {
                jndiContext.close();
            } catch (NamingException e) {
                log.warn("Error closing a JNDI context: " + e.getMessage(), e);
            } finally {
                jndiContext = null;
            }
        }
    }
}
