/*
 * Publishes deployment requests and results as JMS text messages whose payload is carried entirely
 * in string properties. Each publish method fills a DEJMSMessage and hands it to sendMessage,
 * which opens a fresh connection bundle for the message's destination, sends, counts the attempt
 * and disconnects. A failed message that may still be resent is kept in the static unsentMessages
 * list, and sendUnsentMessages later retries that list in order, dropping entries that succeed or
 * run out of attempts.
 */
package com.quasavio.kanaha.de.jms;

import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaException;
import com.quasavio.kanaha.util.jms.JMSConnectionBundle;
import com.quasavio.kanaha.util.jms.JMSConnectorException;

import java.sql.SQLException;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.log4j.Logger;

public class JMSMessageSender {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static Logger log = Logger.getLogger(JMSMessageSender.class
            .getName());

    /**
     * Shared by all callers: sendMessage adds to it on failure and sendUnsentMessages removes from
     * it, and in the shown code only deploy-result messages, which have unlimited attempts, can
     * ever land here.
     */
    private static Vector unsentMessages = new Vector();

    /**
     * A new bundle is created for each send and disconnected in sendMessage's finally block; none
     * is cached.
     */
    private static JMSConnectionBundle getConnectionBundle(JMSDestination jmsDestination) throws JMSConnectorException {
    	return new JMSConnectionBundle(jmsDestination);
    }
    
    private JMSMessageSender() {
    }
    
    /**
     * Tries each queued message once per call and returns normally even when sends fail, since
     * failures are only logged and the message stays queued.
     */
    public static void sendUnsentMessages() {
    	
        log.info("JMSMessageSender.sendUnsentMessages(" + unsentMessages.size() + " JMS messages)");
        
        Exception sendException = null;
        
        int iMessage = 0;
        // The size is read again on each pass because entries are removed during the loop.
        while (iMessage < unsentMessages.size()) {
            
            sendException = null;
            
            DEJMSMessage deJMSMessage
            	= (DEJMSMessage) unsentMessages.get(iMessage);
            
            try {
            	
            	// On failure sendMessage checks contains before adding, so a retried message keeps
            	// its single entry rather than gaining a second one.
            	sendMessage(deJMSMessage);
            	
            } catch (DeploymentException e) {
            	log.error(e.getLogString());
            	sendException = e;
            	
            } catch (RuntimeException e) {
            	log.error(e);
            	sendException = e;
            }
            
            if (sendException == null) {
            	
                // Removing shifts later entries down one slot, so the index must not advance here
                // or the next message would be skipped.
                unsentMessages.remove(iMessage);
                continue;
            
            } else if (!deJMSMessage.toBeResent()) {
            	
            	// too much (re-)send attemps
            	unsentMessages.remove(iMessage);
            	continue;
            	
            }
            
            // Only a message that failed and is still eligible advances the index, which keeps it
            // queued for the next call.
            iMessage++;
        }
    }
    
    /**
     * Returns the JMS message ID of the sent message, or null for a null message; JMS and
     * connector failures are rethrown as DeploymentException naming the destination's JNDI name.
     */
    private static String sendMessage(DEJMSMessage deJMSMessage)
    		throws DeploymentException {
    	
    	if (deJMSMessage == null) {
            return null;
        }
    	
        Exception sendException = null;
        JMSConnectionBundle jmsBundle = null;
	    
        try {
        	
            jmsBundle = getConnectionBundle(deJMSMessage.getJMSDestination());
            Message message = jmsBundle.createTextMessage();
            
            deJMSMessage.toJMSMessage(message);
            
            jmsBundle.sendMessage(message);
            
            return message.getJMSMessageID();
            
        } catch(JMSException e) {
        	
        	DeploymentException deEx = new DeploymentException(
        			ErrorCode.cannotUseJMSDestination,
        			deJMSMessage.getJMSDestination().getNameJNDI(), e);
        	sendException = deEx;
        	throw deEx;
        	
        } catch(JMSConnectorException e) {
        	
        	DeploymentException deEx = new DeploymentException(
        			ErrorCode.cannotUseJMSDestination,
        			deJMSMessage.getJMSDestination().getNameJNDI(), e);
        	sendException = deEx;
        	throw deEx;
        	
        } catch(RuntimeException e) {
        	
        	sendException = e;
        	throw e;
        
        } finally {
        	
            // The attempt is counted on success as well as on failure, and before toBeResent is
            // checked, so with the default limit of 1 a first failure is already past the limit
            // and the message is not queued.
            deJMSMessage.setSendAttempts(deJMSMessage.getSendAttempts() + 1);
            
            if (sendException != null) {
                if (deJMSMessage.toBeResent())
                	if (!unsentMessages.contains(deJMSMessage))
                		unsentMessages.add(deJMSMessage);
            }
            
            // If creating the bundle itself failed, jmsBundle is still null and there is nothing
            // to disconnect.
            if (jmsBundle != null)
                jmsBundle.disconnect();
        }
    }
    
	/*********************
	 * publish messages to different types of JMSDestination
	 *********************/

    /**
     * publish a request to the private Deployment Engine queue
     * the message sent here is a "Translated Deploy"
     */
    public static synchronized String publishTranslatedDeploy(Request request)
            throws DeploymentException {
    	
        log.debug("JMSMessageSender.publishTranslatedDeploy:requestId="
                + request.getId());
        
        // Uses the default limit of one attempt, so a failed translated deploy is thrown to the
        // caller and never queued for retry.
        DEJMSMessage deJMSMessage = new DEJMSMessage(
        		JMSDestination.DE_PRIVATE_QUEUE);
        
        deJMSMessage.setProperty("MessageType", "TRANSLATED DEPLOY");
        deJMSMessage.setProperty("OriginalMessageID", request.getOriginalJmsMessageId());
        
        deJMSMessage.setProperty("RequestID", request.getRequestId());
        
        try {
        
            // Reading the request's domain can fail with lookup or SQL errors; both are wrapped as
            // an unexpected engine error, and nothing is sent.
            deJMSMessage.setProperty("OperationType", 
            		request.getRequestDomain().getName());
        
        } catch (ObjectViewApplicationException e) {
        	
        	throw new DeploymentSystemException(
        			ErrorCode.unexpectedDeploymentEngineError, 
        			e.getMessage(), e);
        
        } catch (SQLException e) {
            
        	throw new DeploymentSystemException(
        			ErrorCode.unexpectedDeploymentEngineError, 
        			e.getMessage(), e);
        }
        
        return sendMessage(deJMSMessage);
    }

    /**
     * publish a "deploy result" to the public Deployment Engine topic
     */
    public static synchronized String publishDeployResult(int requestId, 
            String originalMessageId, 
            String errorCode, String errorMessage, String errorDetails)
            throws DeploymentException {
        
        log.debug("JMSMessageSender.publishDeployResult:requestId="
                + requestId + "," + "originalMessageId="
                + originalMessageId + "," + "errorCode=" + errorCode + ","
                + "errorMessage=" + errorMessage);
        
        return internalPublishDeployResult("DEPLOY RESULT", requestId,
                originalMessageId, errorCode, errorMessage, errorDetails);
    }
    
    private static String internalPublishDeployResult(String messageType, 
            int requestId, 
            String originalMessageId, 
            String errorCode, 
            String errorMessage, 
            String errorDetails) throws DeploymentException {
    	
        DEJMSMessage deJMSMessage = new DEJMSMessage(
        		JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL);
        // Results may be sent any number of times, so a failed result stays queued until
        // sendUnsentMessages delivers it.
        deJMSMessage.setUnlimitedSendAttempts(true);
        deJMSMessage.setProperty("MessageType", messageType);
        deJMSMessage.setProperty("OriginalMessageID", originalMessageId);
        deJMSMessage.setProperty("OriginalRequestID", requestId);
        // Example: a null errorCode gives SuccessStatus "true", and the null error fields are then
        // left out because the String overload skips null values.
        deJMSMessage.setProperty("SuccessStatus", (errorCode == null));
        deJMSMessage.setProperty("ErrorCode", errorCode);
        deJMSMessage.setProperty("ErrorMessage", errorMessage);
        deJMSMessage.setProperty("ErrorDetails", errorDetails);
        
        return sendMessage(deJMSMessage);
    }

    /**
     * publish a "private deploy result" to the Deployment Engine output topic
     */
    public static synchronized String publishPrivateDeployResult(int requestId, String originalMessageId, KanahaException error) throws DeploymentException {
        String errorCode = null;
        String errorMessage = null;
        String errorDetails = null;
        
        // A null error means success: all three fields stay null, so the result carries
        // SuccessStatus "true" and no error properties.
        if (error != null) {
            
        	errorCode = error.getErrorCode().getName();
            errorMessage = error.getMessage();
            errorDetails = error.getLogString();
        }
        
        log.debug("JMSMessageSender.publishPrivateDeployResult:requestId="
                + requestId + "," + "originalMessageId="
                + originalMessageId + "," + "errorCode=" + errorCode + ","
                + "errorMessage=" + errorMessage);
        
        // Goes to the same high-level output topic as a public result; only the MessageType
        // differs.
        return internalPublishDeployResult("PRIVATE DEPLOY RESULT", requestId,
                originalMessageId, errorCode, errorMessage, errorDetails);
    }

    /**
     * publish a "deploy result" built from the given exception
     * to the public Deployment Engine topic
     */
    public static synchronized String publishDeployResult(int requestId, String originalMessageId, KanahaException error) throws DeploymentException {
        String errorCode = null;
        String errorMessage = null;
        String errorDetails = null;
        
        if (error != null) {
            
        	errorCode = error.getErrorCode().getName();
            errorMessage = error.getMessage();
            errorDetails = error.getLogString();
        }
        
        // The string overload logs the request, so this method does no logging of its own.
        return publishDeployResult(requestId, originalMessageId, errorCode,
                errorMessage, errorDetails);
    }
}
