package com.quasavio.kanaha.jms;

/**
 * A JMS object the engine reaches through JNDI.
 */
public interface JMSEntity {

    /**
     * @return the name this entity is bound under in the JNDI context (jndi.properties)
     */
    String getNameJNDI();
}
