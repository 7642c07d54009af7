package com.quasavio.kanaha.de;

import java.lang.management.ManagementFactory;

import javax.management.ObjectName;
import javax.management.StandardMBean;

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
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				try {
					engine.stop();
				} catch (DeploymentException ex) {
					log.error(ex.getLogString());
				}
			}
		});
		engine.start();
		Thread.currentThread().join();
	}
}
