/*
 * Collects string properties bound for one JMS destination and tracks how many times sending them
 * has been tried. Setters store every value as text in a Properties table, toJMSMessage copies
 * that table onto a given JMS message as string properties, and toBeResent compares the attempt
 * counter, which callers raise, with the limit or the unlimited flag.
 */
package com.quasavio.kanaha.de.jms;

import com.quasavio.kanaha.jms.JMSDestination;

import java.util.Enumeration;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;

class DEJMSMessage
{

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Every value is held as a string, whichever overload set it, and a later set under the same
     * name replaces the earlier value.
     */
    private Properties messageProperties;
    private JMSDestination jmsDestination;
    private int maxSendAttempts;
    private int sendAttempts;
    private boolean unlimitedSendAttempts;

    public DEJMSMessage(JMSDestination jmsDestination)
    {
        // The defaults allow one attempt and record none, so a message that fails its first send
        // is not eligible for resending unless the limit is raised or made unlimited.
        maxSendAttempts = 1;
        sendAttempts = 0;
        unlimitedSendAttempts = false;
        messageProperties = new Properties();
        this.jmsDestination = jmsDestination;
    }

    public void setProperty(String name, String value)
    {
        // A null value is dropped and leaves any earlier value under that name in place.
        if(value != null)
            messageProperties.setProperty(name, value);
    }

    public void setProperty(String name, Integer value)
    {
        if(value != null)
            setProperty(name, value.intValue());
    }

    public void setProperty(String name, int value)
    {
        // Primitive ints and booleans can't be null, so this overload and the boolean one always
        // store a value, such as "7" or "true".
        messageProperties.setProperty(name, String.valueOf(value));
    }

    public void setProperty(String name, boolean value)
    {
        messageProperties.setProperty(name, String.valueOf(value));
    }

    public void addProperties(Properties properties)
    {
        if(properties == null)
            return;
        // propertyNames also yields names that exist only in the table's defaults, and getProperty
        // resolves those too.
        Enumeration propNames = properties.propertyNames();
        while(propNames.hasMoreElements())
        {
            String propName = (String)propNames.nextElement();
            String propValue = properties.getProperty(propName);
            if(propValue != null)
                setProperty(propName, propValue);
        }

    }

    public JMSDestination getJMSDestination()
    {
        return jmsDestination;
    }

    public void toJMSMessage(Message jmsMessage)
        throws JMSException
    {
        addPropertiesToMessage(messageProperties, jmsMessage);
    }

    private void addPropertiesToMessage(Properties properties, Message message)
        throws JMSException
    {
        if(properties == null)
            return;
        Enumeration propNames = properties.propertyNames();
        while(propNames.hasMoreElements())
        {
            String propName = (String)propNames.nextElement();
            String propValue = properties.getProperty(propName);
            // Each entry becomes a JMS string property, so receivers read numbers and flags back
            // as text.
            if(propValue != null)
                message.setStringProperty(propName, propValue);
        }

    }

    public int getMaxSendAttempts()
    {
        return maxSendAttempts;
    }

    public void setMaxSendAttempts(int maxSendAttempts)
    {
        this.maxSendAttempts = maxSendAttempts;
    }

    public int getSendAttempts()
    {
        return sendAttempts;
    }

    public void setSendAttempts(int sendAttempts)
    {
        this.sendAttempts = sendAttempts;
    }

    public boolean isUnlimitedSendAttempts()
    {
        return unlimitedSendAttempts;
    }

    public void setUnlimitedSendAttempts(boolean unlimitedSendAttempts)
    {
        this.unlimitedSendAttempts = unlimitedSendAttempts;
    }

    public boolean toBeResent()
    {
        // Example: with the default limit of 1, one recorded attempt gives 1 > 1, which is false,
        // so the message is not resent; with unlimited set, this stays true.
        return isUnlimitedSendAttempts() || getMaxSendAttempts() > getSendAttempts();
    }
}
