package com.quasavio.kanaha.de;

import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.jms.JMSMessageSender;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.WorkflowExecution;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.InitException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaException;
import com.quasavio.users.JaasClientProxy;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.login.LoginException;

import org.apache.avalon.framework.activity.Startable;
import org.apache.log4j.Logger;

/**
 * Serves both as the management bean for the engine and as a Startable component. start() and
 * stop() are synchronized. Readers of the state rely on the volatile field instead.
 */
public class DeploymentEngineImpl implements DeploymentEngineMBean, Startable {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd\n5724-F75\n(C) Copyright Example Vendor Ltd  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Logger for this class
     */
    static Logger log = Logger
            .getLogger(DeploymentEngineImpl.class.getName());

    

    /*
     * State of Deployment Engine: starting, running, stopping, stopped.
     */
    private volatile String currentState = STOPPED_STATE;

    /*
     * Timerthread to log a heartbeat regularly.
     */
    private Timer heartBeat = null;
    
    /*
     * Interval to log heartbeat
     * 
     * data type: number of milliseconds
     */
    private static final int HEART_BEAT_INTERVAL = 5000;

    

    /*
     * Timerthread to send unsent Jms messages regularly.
     */
    private Timer jmsMessageSender = null;
    
    /*
     * Interval to publish JMS message
     * 
     * data type: number of milliseconds
     */
    private static final int JMSMESSAGE_SENDER_INTERVAL = 60 * 1000;

    

    /*
     * Requests are dispatched from the RequestDispatcher.
     */
    private RequestDispatcher requestDispatcher = null;

    
    

    /**
     * Construct the DeploymentEngineImpl. 
     */
    public DeploymentEngineImpl() {
        try {
            // A configuration failure is only logged. Construction continues, and both timers
            // below are still scheduled.
            GenericConfig.init();
        }
        catch (InitException ex) {
            log.error(ex.getLogString());
        }

        // start the heart beat thread
        
        heartBeat = new Timer(true /* as a daemon*/);
        // Daemon timer, so it never keeps the JVM alive. It fires at once, then every 5000 ms, and
        // stop() never cancels it.
        heartBeat.scheduleAtFixedRate(new TimerTask() {
        	public void run() {
                log.debug("Deployment Engine heart beat: " + new Date());
            }
        }, 0L, HEART_BEAT_INTERVAL);
        

        // start the jms private messages thread
        
        jmsMessageSender = new Timer(true /* as a daemon*/);
        // First run after 60 s, then every 60 s. stop() does not cancel this timer, so it keeps
        // running while the engine is stopped.
        jmsMessageSender.schedule(new TimerTask() {
        	public void run()
        	{
        		JaasClientProxy jaasClientProxy = new JaasClientProxy();
        		try
        		{
        			// The send runs inside a JAAS-authenticated privileged action. Login and
        			// action failures are logged, and the next run is still tried.
        			jaasClientProxy.run(
        				new PrivilegedExceptionAction()
        				{
        					public Object run()
        					{
                                JMSMessageSender.sendUnsentMessages();
                                return null;
        					}
        				}
        			);
        		}
        		catch (LoginException e)
        		{
        			log.error(e.getMessage());
        		}
        		catch (PrivilegedActionException e)
        		{
        			log.error(e.getMessage());
        		}
        		
        	}
        }, JMSMESSAGE_SENDER_INTERVAL, JMSMESSAGE_SENDER_INTERVAL);
        
    }
   
 
    /**
     * Fail any requests which are in progress.
     *   
     * Every workflow execution still marked in progress is marked as finished
     *   and unsuccessful. The request that triggered it, if any, gets an
     *   error and the failure result is published in a JMS message.
     */
    private void failUnfinishedRequests()
    {
        // Checked persistence errors are rethrown as DeploymentSystemException. It must be
        // unchecked, since this method declares nothing, so start() catches it as a
        // RuntimeException.
        try {
            Collection unfinishedExecutions =
                WorkflowExecution.getInProgressWorkflowExecutions();

            Iterator iterUnfinishedExecution = unfinishedExecutions.iterator();
            while (iterUnfinishedExecution.hasNext()) {
            
                WorkflowExecution execution = 
                    (WorkflowExecution)iterUnfinishedExecution.next();
                log.info("Found unfinished request: " +
                    "Request id=" + execution.getTriggeredByRequestId() +
                    ", Execution id=" + execution.getId());

                // Transfer the workflow execution to a completed state
                execution.setInProgress(false);
                execution.setSuccessful(false);
                // The execution is saved before its request is touched. If a later step throws,
                // this execution is already closed, and the remaining ones stay in progress until
                // the next start.
                execution.save();
                
                // Fail the request
                Request request = execution.getTriggeredByRequest();
                // An execution with no triggering request is only closed; nothing is published for
                // it.
                if (request != null) {
                    KanahaException errorInfo = new DeploymentSystemException(
                        ErrorCode.deAbandonedUnfinishedRequest,
                        "(Request id=" + request.getId() + ")");
                    request.setErrorInfo(errorInfo);
                    request.setInProgress(false);
                    request.save();
                    
                    // publish failure result in a JMS message
                    try {
                        // A null result together with the error tells listeners that the request
                        // failed.
                        JMSMessageSender.publishPrivateDeployResult(
                            request.getId(), null, errorInfo);
                    }
                    catch (DeploymentException ex) {
                        throw new DeploymentSystemException(
                            ErrorCode.unexpectedDeploymentEngineError,
                            ex.getMessage(),
                            ex);
                    }
                }
            }
        }
        catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
        catch (SQLException ex) {
            throw new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(),
                ex);
        }
    }


    /**
     * Start the Deployment Engine
     * 
     * Does nothing if the engine is already running
     * 
     * @see Startable#start() 
     */
    public synchronized void start() throws DeploymentException {
        log.info("Starting DeploymentEngine...");
        
        // Repeated start() calls are no-ops while running.
        if (isRunning()) {
            log.info("DeploymentEngine is already running.");
            return;
        }
        setState(STARTING_STATE);

        // Abandoned executions are failed before the dispatcher starts, so this runs while this
        // engine is dispatching no requests.
        try {            
            // Fail unfinished requests.
            failUnfinishedRequests();    
                    
            // start the request dispatcher to wait and handle requests
            requestDispatcher = new RequestDispatcher();
            requestDispatcher.start();
        }
        catch (RuntimeException ex) {
            // The wrapped exception exists only for logging; the original is rethrown. Resetting
            // to Stopped lets a later start() try again.
            DeploymentSystemException kEx = new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex);
            log.error(kEx.getLogString());
            setState(STOPPED_STATE);
            throw ex;     
        }

        setState(RUNNING_STATE);
        log.info("DeploymentEngine was started successfully.");
    }

    /**
     * Stop the Deployment Engine
     * 
     * Does nothing if the engine is not running
     * 
     * @see Startable#stop()
     */
    public synchronized void stop() throws DeploymentException {
        log.info("Stopping DeploymentEngine...");
        
        if (!isRunning()) {
            log.info("DeploymentEngine is not running.");
            return;
        }
        setState(STOPPING_STATE);
        
        try {
            // request the Dispatcher Thread to stop
            requestDispatcher.interrupt();
            // join() has no timeout, so stop() blocks until the dispatcher thread ends.
            requestDispatcher.join();
        }
        catch (InterruptedException ex) {
            log.error(ex.getMessage(), ex);
        }
        catch (RuntimeException ex) {
            DeploymentSystemException kEx = new DeploymentSystemException(
                ErrorCode.unexpectedDeploymentEngineError,
                ex.getMessage(), ex);
            log.error(kEx.getLogString());
            throw ex;
        }
        finally {
            // Runs on every path, so after stop() the engine is always Stopped and a later start()
            // builds a new dispatcher.
            requestDispatcher = null;
            setState(STOPPED_STATE);
        }
        
        log.info("DeploymentEngine was stopped successfully.");
    }
    
    /**
     * Return true if the engine is running
     * 
     * @return boolean
     */
    public boolean isRunning() {
        // Starting and Stopping both count as not running.
        return RUNNING_STATE.equalsIgnoreCase(currentState);
    }


    /**
     * Return state of the DE as a String
     * 
     * @return String
     */
    public String getState() {
        return currentState;
    }
    
    /**
     * Internal method to set the current state of the deployment engine
     * 
     * @param newState the new state of the engine to set
     */
    private void setState(String newState) {
        // A volatile write, so unsynchronized callers of getState() and isRunning() see the latest
        // value.
        currentState = newState;       
    }

    /**
     * Just a silly way to test the Deployment Engine API
     */
    public String testResponse() {
        String response = "DE is available";
        return response;
    }
    
}
