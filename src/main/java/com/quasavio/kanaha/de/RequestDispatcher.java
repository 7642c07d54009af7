/*
 * Polls a JMS queue for deployment request ids on its own thread and starts one DeploymentWorker
 * thread per request, never reading the queue while the number of registered workers is at the
 * configured maximum. The shared workerList maps request id strings to workers; every read and
 * write of it holds its monitor. Workers are added by startDeploymentWorker and removed when they
 * call finishedRequestNotification. callLogicalDeviceOperation starts embedded requests directly
 * under the same lock, and onMessage ignores their queue messages. When the loop stops, the queue
 * is disconnected and the thread joins every live worker; the static methods need an instance to
 * have been constructed first.
 */
package com.quasavio.kanaha.de;

import com.objectview.util.Evaluator;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.ejb.dcm.interaction.DcmInteractionException;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.TransitionExecution;
import com.quasavio.kanaha.jms.JMSDestination;
import com.quasavio.kanaha.util.XmlSetting;
import com.quasavio.kanaha.util.exception.CryptoException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.users.JaasClientProxy;
import com.quasavio.users.UserFactory;

import java.lang.reflect.InvocationTargetException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Dispatches deployment requests
 */
class RequestDispatcher extends Thread {
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger log = Logger.getLogger(RequestDispatcher.class.getName());
    /**
     * connectJMS returns at once while this is true; disconnectJMS resets it so a later connect
     * rebuilds everything.
     */
    private boolean isJMSStarted = false;  // Set to true when the receiver is ready
    private QueueConnectionFactory jmsConnectionFactory = null;
    private QueueConnection jmsConnection = null;
    private QueueSession jmsSession = null;
    private QueueReceiver jmsReceiver = null;
    private Queue jmsQueue = null;
    /**
     * Opened lazily by getJNDIContext and closed and nulled by disconnectJMS, so each reconnect
     * gets a fresh context.
     */
    private Context jndiContext = null;

    private static final int _1_SECOND = 1000;  // 1 second
    /**
     * 60000 ms; pollJMSQueue backs off by this after a failed reconnect.
     */
    private static final int _1_MINUTE = _1_SECOND * 60;  // 1 minute
    
    // List of all the currently-existing DeploymentWorkers. Each element of this list is keyed by the id of a deployment request (as a String)
    private final HashMap workerList = new HashMap();
    /**
     * Assigned by the constructor; a later construction replaces it, so the static methods act on
     * the most recently built instance.
     */
    private static RequestDispatcher requestDispatcherSingleton = null;
    /**
     * -1 means the limit has not been read yet; getMaxNumberDeploymentWorkers caches any positive
     * value here.
     */
    private int maxNumberDeploymentWorkers = -1;
    private static final int DEFAULT_MAX_NUMBER_DEPLOYMENT_WORKERS = 50;
    /**
     * Passed as the message id for workers that are started without a queue message, as embedded
     * requests are.
     */
    private static final String JMS_MESSAGE_ID_NULL = null;



    /**
     * prevents external instantiation of this class
     */
    RequestDispatcher () {
        this.setName("RequestDispatcher Thread");
        // The static methods reach the worker map through this field, so it throws a
        // NullPointerException if they run before any instance exists.
        requestDispatcherSingleton = this;
    }


    /**
     * Called by DeploymentWorker to tell RequestDispatcher to destroy its pointer to a worker for a request id
     * @param int requestId
     */
    static void finishedRequestNotification(int requestId) {
        // The key must be built the same way as in startDeploymentWorker (request 42 becomes
        // "42"); removing an absent key leaves the map unchanged.
        synchronized (requestDispatcherSingleton.workerList) {
            // Remove the worker from the list of running workers
            requestDispatcherSingleton.workerList.remove("" + requestId);
        }
    }


    /**
     * Starts a DeploymentWorker thread to perform a deployment
     * It is assumed that workerList was already synchronized before this method is called
     */
    private DeploymentWorker startDeploymentWorker(int requestId, String jmsMessageId) {
        // Callers already hold the workerList monitor; the inner synchronized re-enters it.
        DeploymentWorker worker = new DeploymentWorker(requestId, jmsMessageId);
        synchronized (workerList) {
            // Add the new worker to the list of running workers
            workerList.put("" + requestId, worker);
        }
        dumpWorkers();
        // The worker is put in the map before it is started, so its finishedRequestNotification
        // cannot run before the put and leave a finished worker counting toward the limit. A
        // second request with the same id replaces the earlier entry.
        worker.start();
        return worker;
    }  


    /**
     * Returns jndiContext after opening it, if necessary
     * @return jndiContext
     */
    private Context getJNDIContext() {
        // A NamingException here becomes a DeploymentSystemException, which connectJMS does not
        // catch, so it reaches its caller unchanged.
        if (jndiContext == null) {
            try {
                jndiContext = new InitialContext();
            } catch (NamingException ex) {
                throw new DeploymentSystemException(ErrorCode.cannotGetJNDIContext, ex);
            }
        }
        return jndiContext;
    }


    private void reconnectJMS() {
        // disconnectJMS clears isJMSStarted, so connectJMS then rebuilds the connection instead of
        // returning early.
        disconnectJMS();
        connectJMS();
    }


    private void connectJMS() {
        if (isJMSStarted) return;
        log.info("Connecting to the JMS queue for deployment requests...");
        try {
            long startTime = System.currentTimeMillis();
            // The factory and the queue are both looked up by the JNDI names held by
            // JMSDestination.DE_PRIVATE_QUEUE.
            jmsConnectionFactory = (QueueConnectionFactory)getJNDIContext().lookup(JMSDestination.DE_PRIVATE_QUEUE.getConnectionFactoryJNDIName());
            // Gets the connection factory
            jmsConnection = jmsConnectionFactory.createQueueConnection(UserFactory.getInternalUsername(), UserFactory.getInternalPassword());
            // Create the connection
            jmsSession = jmsConnection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            // Creates the session
            jmsQueue = (Queue)getJNDIContext().lookup(JMSDestination.DE_PRIVATE_QUEUE.getNameJNDI());
            // The receiver delivers nothing until the connection is started below. isJMSStarted is
            // set only after that succeeds, so after a failure it stays false and the objects
            // already created are released by the next disconnectJMS.
            jmsReceiver = jmsSession.createReceiver(jmsQueue);
            // Creates a message receiver for the queue
            jmsConnection.start();
            // Starts the connection 
            isJMSStarted = true;
            log.debug("DE connected to the JMS queue for deployment requests in " + (System.currentTimeMillis() - startTime) + " milliseconds.");
        } catch (CryptoException ex) {
            // All three checked failures are wrapped with the queue's JNDI name; callers such as
            // pollJMSQueue catch DeploymentSystemException to decide whether to retry.
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, JMSDestination.DE_PRIVATE_QUEUE.getNameJNDI(), ex);
        } catch (JMSException ex) {
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, JMSDestination.DE_PRIVATE_QUEUE.getNameJNDI(), ex);
        } catch (NamingException ex) {
            throw new DeploymentSystemException(ErrorCode.cannotUseJMSDestination, JMSDestination.DE_PRIVATE_QUEUE.getNameJNDI(), ex);
        }
    }


    private void disconnectJMS() {
        log.info("Disconnecting from the JMS queue for deployment requests...");
        // The connection is stopped only if connectJMS finished; the closes below run whenever
        // their object exists.
        if ((isJMSStarted) && (jmsConnection != null)) {
            try {
                jmsConnection.stop();
            } catch (JMSException ex) {
                log.error(ex.getMessage(), ex);
            }
        }

        // Each close logs a failure as a warning and nulls its field in finally, so one failing
        // close does not stop the rest. The order is receiver, session, connection, then JNDI
        // context.
        if (jmsReceiver != null) {
            try {
                jmsReceiver.close();
            } catch (JMSException ex) {
                KanahaSystemException kEx = new DeploymentSystemException(ErrorCode.unexpectedKanahaException, "Error trying to close a JMS queue receiver: " + ex.getMessage(), ex);
                log.warn(kEx.getLogString());
            } finally {
                jmsReceiver = null;
            }
        }
        
        if (jmsSession != null) {
            try {
                jmsSession.close();
            } catch (JMSException ex) {
                KanahaSystemException kEx = new DeploymentSystemException(ErrorCode.unexpectedKanahaException, "Error trying to close a JMS queue session: " + ex.getMessage(), ex);
                log.warn(kEx.getLogString());
            } finally {
                jmsSession = null;
            }
        }
        
        if (jmsConnection != null) {
            try {
                jmsConnection.close();
            } catch (JMSException ex) {
                KanahaSystemException kEx = new DeploymentSystemException(ErrorCode.unexpectedKanahaException, "Error trying to close a JMS connection: " + ex.getMessage(), ex);
                log.warn(kEx.getLogString());
            } finally {
                jmsConnection = null;
            }
        }
        
        if (jndiContext != null) {
            try {
                jndiContext.close();
            } catch (NamingException ex) {
                KanahaSystemException kEx = new DeploymentSystemException(ErrorCode.unexpectedKanahaException, "Error trying to close JNDI context: " + ex.getMessage(), ex);
                log.warn(kEx.getLogString());
            } finally {
                jndiContext = null;
            }
        }

        // The factory needs no close; dropping it makes connectJMS look it up again.
        jmsConnectionFactory = null;
        isJMSStarted = false;
    }


    /**
     * Checks for a request id message on the JMS queue.
     * @return number of milliseconds until next check should be made. 0 = check again immediately.
     */
    private int pollJMSQueue() {
        Exception receiveError = null;

        if (jmsReceiver != null) {
            try {
                // With the AUTO_ACKNOWLEDGE session, a message counts as acknowledged once this
                // returns it. A failure inside onMessage therefore does not put it back on the
                // queue.
                Message message = jmsReceiver.receiveNoWait(); // null if no message is immediately available
                if (message != null) {
                    onMessage(message);
                    // 0 makes run poll again without sleeping, so a backlog is drained as long as
                    // workers stay below the limit.
                    return 0;
                }
            } catch (JMSException ex) {
                receiveError = ex;
                log.error(ex.getMessage(), ex);
            } catch (RuntimeException ex) {
                receiveError = ex;
                log.error(ex.getMessage(), ex);
            }
        }

        // A receive error or a missing receiver triggers a full reconnect. An empty queue with a
        // working receiver does not.
        if ((receiveError != null) || (jmsReceiver == null)) {
            try {
                reconnectJMS();
            } catch (DeploymentSystemException ex) {
                log.error(ex.getLogString());
                // Failed reconnect: wait 60000 ms before trying again, since the receiver is now
                // null and the next poll reconnects.
                return _1_MINUTE;
            } catch (RuntimeException ex) {
                log.error(ex.getMessage(), ex);
                return _1_MINUTE;
            }
        }

        // Normal idle interval of 1000 ms, also used right after a successful reconnect.
        return _1_SECOND;
    }


    /**
     * Runs indefinitely, polling the deployment request queue for requests. For each request,
     * launches a thread to start doing the work. Exit if this thread is interrupted.
     */
    public void run() {
        // The whole polling loop runs as the action passed to jaasClientProxy.run. Its
        // LoginException and PrivilegedActionException are logged here, and the thread then ends.
        JaasClientProxy jaasClientProxy = new JaasClientProxy();

        try {
            jaasClientProxy.run(new PrivilegedExceptionAction() {
                public Object run() {
                    try {
                        int timeToSleep;
                        boolean stopIt = false;
                        int workerCount;

                        // A failure of this first connect is a DeploymentSystemException and is
                        // rethrown below, ending the thread. Later connection failures go through
                        // pollJMSQueue and are retried.
                        connectJMS();
                        // isInterrupted covers interrupts between sleeps. stopIt is needed because
                        // an InterruptedException thrown by sleep clears the interrupt flag.
                        while ((!isInterrupted()) && (!stopIt)) {
                            workerCount = 0;
                            synchronized (workerList) {
                                // Don't read JMS messages if there are already too many workers running
                                workerCount = workerList.size();
                            }

                            timeToSleep = _1_SECOND;

                            // At the limit the queue is not read and the loop sleeps 1000 ms, so
                            // messages wait on the queue. For example, with the default limit of
                            // 50 and 50 workers registered, nothing is received until a worker
                            // removes itself.
                            if (workerCount < getMaxNumberDeploymentWorkers()) {
                                timeToSleep = pollJMSQueue();
                            }

                            if (timeToSleep > 0) {
                                try {
                                    Thread.sleep(timeToSleep);
                                } catch (InterruptedException ex) {
                                    log.debug("RequestDispatcher thread was interrupted.");
                                    stopIt = true;
                                }
                            }
                        }
                    } catch (KanahaSystemException ex) {
                        log.error(ex.getLogString());
                        // Exceptions are logged and rethrown after the finally block has
                        // disconnected and waited for the workers.
                        throw ex;
                    } catch (RuntimeException ex) {
                        log.error(ex.getMessage(), ex);
                        throw ex;
                    } finally {
                        log.info("RequestDispatcher thread stopped.");
                        disconnectJMS();
                        // This runs after the disconnect, so no new worker can start from a
                        // message while the thread waits for the running ones.
                        waitForAllWorkersToFinish();
                    }
    
                    return null;
                }
            });
        } catch (LoginException e) {
            log.error(e.getMessage(), e);
        } catch (PrivilegedActionException e) {
            log.error(e.getMessage(), e);
        }
    }


    /**
     * Carries the parsed id, the message and the id text into a privileged action, so that
     * startDeploymentWorker runs under its own JaasClientProxy.
     */
    private class StartWorkerAction implements PrivilegedExceptionAction {
        private final Integer requestId;
        private final Message message;
        private final String sRequestId;

        public StartWorkerAction(Integer requestId, Message message, String sRequestId) {
            this.requestId = requestId;
            this.message = message;
            this.sRequestId = sRequestId;
        }

        /**
         * getJMSMessageID is the source of the declared JMSException.
         */
        public Object run() throws JMSException {
            startDeploymentWorker(requestId.intValue(), message.getJMSMessageID());
            log.debug("onMessage(4):Request id=" + sRequestId);
            return null;
        }
    }


    private void onMessage(Message message) {
        KanahaSystemException e = null;

        try {
            // A missing or non-numeric RequestID makes new Integer below throw a
            // NumberFormatException. It is caught as a RuntimeException and logged, and the
            // message is dropped.
            String sRequestId = message.getStringProperty("RequestID");
            log.info("Received deployment request id=" + sRequestId + ", JMSMessageId=" +  message.getJMSMessageID());
            final Integer requestId = new Integer(sRequestId);

            // Held through the embedded check and the worker start. callLogicalDeviceOperation
            // saves an embedded request's id under the same lock, so by the time this check runs,
            // the row marking that id as embedded is already stored.
            synchronized (workerList) {
                log.debug("onMessage(1):Request id=" + sRequestId);
                // First check if this is an embedded request
                Vector parentTransitionExecutions = TransitionExecution.retrieveAll("TRANSITION_EXECUTION.EMBEDDED_REQUEST_ID=" + requestId);
                log.debug("onMessage(2):Request id=" + sRequestId);
                if ((parentTransitionExecutions != null) && (parentTransitionExecutions.size() > 0)) {
                    // Any TransitionExecution naming this id as its embedded request means the
                    // parent has already started the worker; returning here releases the lock.
                    log.info("Ignored JMS message for embedded deployment request id=" + sRequestId + ", JMSMessageId=" +  message.getJMSMessageID());
                    return;  // Embedded requests will be handled by their parent request
                }
                log.debug("onMessage(3):Request id=" + sRequestId);

                JaasClientProxy jaasClientProxy = new JaasClientProxy();
    
                jaasClientProxy.run(new StartWorkerAction(requestId, message, sRequestId));
            }
            log.debug("onMessage(5):Request id=" + sRequestId);
        } catch (ObjectViewApplicationException ex) {
            e = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            e = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (JMSException ex) {
            e = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (KanahaSystemException ex) {
            e = ex;
        } catch (RuntimeException ex){
            e = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (PrivilegedActionException ex){
            e = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (LoginException ex) {
            e = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
		}
        log.debug("onMessage(6)");
        // Every failure is turned into a KanahaSystemException and only logged, never rethrown, so
        // pollJMSQueue keeps polling after a bad message.
        if (e != null) log.error(e.getLogString());
        log.debug("onMessage(7)");
    }


    /**
     *  Waits for all active DeploymentWorker threads (if any) to complete
     */
    private void waitForAllWorkersToFinish() {
        DeploymentWorker workerToWaitFor;
        
        // Only live workers are joined; finished entries still in the map are skipped.
        dumpWorkers();
        do {
            workerToWaitFor = null;
            // The lock is held just long enough to pick one live worker. Joining while holding it
            // would block that worker's finishedRequestNotification and could deadlock.
            synchronized (workerList) {
                Collection workers = workerList.values();
                Iterator iterWorker = workers.iterator();
                while (iterWorker.hasNext()) {
                    DeploymentWorker worker = (DeploymentWorker) iterWorker.next();
                    if (worker.isAlive()) {
                        workerToWaitFor = worker;
                        // Can't join here because we're in a synchronized block
                        break;
                    }
                }
            }
            
            // Wait for worker thread to terminate
            if (workerToWaitFor != null) {
                try {
                    // After each join the map is scanned again, because workers remove themselves
                    // and the map may have changed.
                    workerToWaitFor.join(); // Block until thread terminates
                } catch (InterruptedException ex) {
                    // An interrupt does not end the wait; the loop continues until no live worker
                    // is found.
                    log.error("Ignored exception:", ex);
                }
            }
        } while (workerToWaitFor != null);  // Loop until all worker threads have terminated
    }


    /**
     * Gets the maximum number of concurrent deployment workers that can be running at any given time
     * This value is read from the optional "max-number-deployment-workers" element of the deployment engine configuration
     * @return maximum number of deployment workers  (maximum number of concurrent deployments)
     */
    private int getMaxNumberDeploymentWorkers() {
        // If memory-cached copy exists, return it
        if (maxNumberDeploymentWorkers > 0) return maxNumberDeploymentWorkers;

        // If the XML config file is unavailable, use the default value
        Element xmlElement = XmlSetting.getDeploymentEngineConfig();
        // Every fallback stores a positive value, so the configuration is read on the first call
        // only and the cache is used afterwards.
        if (xmlElement == null) {
            maxNumberDeploymentWorkers = DEFAULT_MAX_NUMBER_DEPLOYMENT_WORKERS;
            return maxNumberDeploymentWorkers;
        }

        // If <max-number-deployment-workers> is unavailable, use the default value
        xmlElement = xmlElement.getChild("max-number-deployment-workers");
        if (xmlElement == null) {
            maxNumberDeploymentWorkers = DEFAULT_MAX_NUMBER_DEPLOYMENT_WORKERS;
            return maxNumberDeploymentWorkers;
        }

        // Get <max-number-deployment-workers> value and convert it to an Integer
        String sMaxNumber = xmlElement.getText();
        // The text is not trimmed, so surrounding whitespace makes the conversion below fail and
        // selects the default.
        if (sMaxNumber == null) {
            maxNumberDeploymentWorkers = DEFAULT_MAX_NUMBER_DEPLOYMENT_WORKERS;
            return maxNumberDeploymentWorkers;
        }
        // For example, "10" gives 10, while "0", "-3" or "abc" all give 50.
        try {
            maxNumberDeploymentWorkers = (new Integer(sMaxNumber)).intValue();
            if (maxNumberDeploymentWorkers <= 0) {
                maxNumberDeploymentWorkers = DEFAULT_MAX_NUMBER_DEPLOYMENT_WORKERS;
            }
        } catch (NumberFormatException ex) {
            // If the value can't be converted to an int, use the default value
            maxNumberDeploymentWorkers = DEFAULT_MAX_NUMBER_DEPLOYMENT_WORKERS;
        }
        log.info("Maximum number of deployment workers: " + maxNumberDeploymentWorkers);
        return maxNumberDeploymentWorkers;
    }


    private void dumpWorkers() {
        // Skips the lock and the iteration entirely unless debug logging is on.
        if (!log.isDebugEnabled()) return;
        
        synchronized (workerList) {
            Collection workers = workerList.values();

            log.debug("There are " + workers.size() + " deployment worker(s).");
            Iterator iterWorker = workers.iterator();
            while (iterWorker.hasNext()) {
                DeploymentWorker worker = (DeploymentWorker) iterWorker.next();
                log.debug("Worker='" + worker.getName() + "', IsAlive=" + worker.isAlive());
            }
        }
    }


    /**
     * Starts an embedded request and blocks the calling thread until its result arrives. The
     * worker it starts is registered in workerList and counts toward the limit, but it is started
     * without checking that limit.
     */
    static void callLogicalDeviceOperation(TransitionExecution parentTransitionExecution, RequestDomain ldo, Object[] ldoParameters)
                                          throws DcmInteractionException {
        DeploymentResultWaiter waiter = null;
        
        try {
            // Create the LDO deployment objects and start the LDO deployment
            // While doing this, synchronize on workerList so that this DeploymentWorker
            // is in the list of running workers before onMessage() sees the request.
            Integer ldoRequestId;
            synchronized (requestDispatcherSingleton.workerList) {
                // The proxy class is created through its no-argument constructor and the method is
                // found by name. The returned value is cast to Integer, so any other type gives a
                // ClassCastException.
                Object ldoProxy = Class.forName(ldo.getEjbInteractionProxy()).newInstance();
                ldoRequestId = (Integer) Evaluator.eval(ldoProxy, ldo.getEjbInteractionMethod(), ldoParameters, null);
                // Saving the embedded id before the lock is released is what lets onMessage
                // recognize and ignore the queue message for this request.
                parentTransitionExecution.setEmbeddedRequestId(ldoRequestId);
                parentTransitionExecution.save();
                Request ldoRequest = Request.retrieve(ldoRequestId.intValue());
                // The embedded request is updated with the caller name of the parent's workflow
                // execution before its worker starts.
                ldoRequest.setUpdateUser(parentTransitionExecution.getWorkflowExecution().getCallerName());
                    // Make the LDO request owned by the same user as the parent request
                ldoRequest.save();

                // The waiter is started while the lock is held and before the worker, so it is
                // already running when the worker begins.
                waiter = new DeploymentResultWaiter();
                waiter.start();
                
                requestDispatcherSingleton.startDeploymentWorker(ldoRequestId.intValue(), JMS_MESSAGE_ID_NULL);
            }
            // The wait happens outside the lock. Holding it here would block onMessage, and would
            // also block the embedded worker's own finishedRequestNotification.
            waiter.waitForRequestResult(ldoRequestId);
        } catch (ClassNotFoundException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (IllegalAccessException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (InstantiationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (NoSuchMethodException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
        } catch (InvocationTargetException ex) {
            // Failures thrown inside the proxy method are unwrapped: DcmInteractionException and
            // runtime exceptions pass through unchanged, and anything else is wrapped.
            Throwable targetException = ex.getTargetException();
            if (targetException instanceof DcmInteractionException) {
                throw (DcmInteractionException) targetException;
            } else if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            } else {
                throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, targetException.getMessage(), targetException);
            }
        } finally {
            // waiter is null only if a failure happened before it was created; otherwise it is
            // closed whether the wait succeeded or threw.
            if (waiter != null) {
                waiter.close();                
            }
        }
    }

}
