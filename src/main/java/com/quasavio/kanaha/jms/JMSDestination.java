package com.quasavio.kanaha.jms;

/**
 * A JMS queue or topic of the deployment engine, with the JNDI name of the connection factory
 * that reaches it. The names are bound by the jndi.properties on the class path.
 */
public class JMSDestination implements JMSEntity {

    private static final String DE_CONNECTION_FACTORY = "DEConnectionFactory";

    /**
     * The queue the engine reads deployment requests from.
     */
    public static final JMSDestination DE_PRIVATE_QUEUE
            = new JMSDestination("DEPrivateQueue", DE_CONNECTION_FACTORY);

    /**
     * The topic deployment results are published on.
     */
    public static final JMSDestination DE_OUTPUT_TOPIC_HIGH_LEVEL
            = new JMSDestination("DEOutputTopicHighLevel", DE_CONNECTION_FACTORY);

    private final String nameJNDI;
    private final String connectionFactoryJNDIName;

    private JMSDestination(String nameJNDI, String connectionFactoryJNDIName) {
        this.nameJNDI = nameJNDI;
        this.connectionFactoryJNDIName = connectionFactoryJNDIName;
    }

    public String getNameJNDI() {
        return nameJNDI;
    }

    public String getConnectionFactoryJNDIName() {
        return connectionFactoryJNDIName;
    }
}
