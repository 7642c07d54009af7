package com.quasavio.kanaha.de;

import java.lang.management.ManagementFactory;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.naming.InitialContext;

import com.quasavio.kanaha.jms.JMSDestination;

import org.apache.log4j.Logger;

/**
 * Starts the deployment engine in a process of its own: registers it as a management bean under
 * its service name, starts it, and stops it when the process shuts down.
 */
public class DeploymentEngineStarter {

    private static Logger log = Logger.getLogger(DeploymentEngineStarter.class.getName());

    public static void main(String[] args) throws Exception {
        final DeploymentEngineImpl engine = new DeploymentEngineImpl();
        // The class name does not follow the standard MBean naming rule, so the interface is named.
        ManagementFactory.getPlatformMBeanServer().registerMBean(
            new StandardMBean(engine, DeploymentEngineMBean.class),
            new ObjectName("com.quasavio.kanaha:service=" + DeploymentEngineMBean.SOAP_SERVICE));
        // The broker of jndi.properties runs in this JVM until its last connection closes: this one
        // keeps it up until stop() has let the running deployments publish their results.
        final Connection broker = ((ConnectionFactory) new InitialContext().lookup(
            JMSDestination.DE_OUTPUT_TOPIC_HIGH_LEVEL.getConnectionFactoryJNDIName())).createConnection();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                try {
                    engine.stop();
                    broker.close();
                } catch (DeploymentException ex) {
                    log.error(ex.getLogString());
                } catch (JMSException ex) {
                    log.error(ex.getMessage(), ex);
                }
            }
        });
        engine.start();
        Thread.currentThread().join();
    }
}
