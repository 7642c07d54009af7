package com.quasavio.kanaha.de;

/**
 *   DESCRIPTION:
 *         The interface describes the Deployment Engine service API.
 */
public interface DeploymentEngineMBean {

    /**
     * Common string defining the copyright disclaimer
     */
    String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor Ltd\n5724-F75\n(C) Copyright Example Vendor Ltd  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Service URN name
     */
    String SOAP_SERVICE = "deployment-engine";

    /**
     * State name definitions
     */
    String STARTING_STATE = "Starting";
    /**
     * These texts are what getState() returns to clients. isRunning() matches RUNNING_STATE
     * ignoring case, so changing the text changes what clients see and compare.
     */
    String STOPPING_STATE = "Stopping";
    String RUNNING_STATE = "Running";
    String STOPPED_STATE = "Stopped";
    
    /**
     * Start the Deployment Engine
     */    
    void start() throws DeploymentException;

    /**
     * Stop the Deployment Engine
     */    
    void stop() throws DeploymentException;

    /**
     * Returns true if the DE is running
     */
    boolean isRunning();

    /**
     * Returns state of DE as a string
     */
    String getState();
    
    /**
     * Just a silly way to test the Deployment Engine API
     */
    String testResponse();

}
