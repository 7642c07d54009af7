package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.workflow.DcmObjectWorkflow;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Iterator;
import java.util.Vector;

/**
 * Stand-in for the data-center-model interaction layer, a server these machines lack. A request
 * domain names this class (EJB_INTERACTION_PROXY) and its method (EJB_INTERACTION_METHOD); the
 * method turns a logical operation on a data-center object into a deployment request.
 */
public class DcmInteractionProxy {

	/**
	 * Creates and saves a request of the named request domain that runs the workflow linked to the
	 * data-center object for that domain, with one request variable for each parameter received,
	 * named as the domain's required variable at that position. Publishes nothing.
	 *
	 * @return the new request's id
	 * @throws DcmInteractionException when no workflow is linked to the object for the domain
	 */
	public Integer executeLogicalOperation(String requestDomainName, Integer dcmObjectId) throws Exception {
		RequestDomain domain = RequestDomain.retrieveByName(requestDomainName);
		DcmObjectWorkflow link = domain == null ? null
			: DcmObjectWorkflow.retrieveByDcmObjectAndRequestDomain(dcmObjectId.intValue(), domain.getId());
		if (link == null)
			throw new DcmInteractionException(ErrorCode.unexpectedDeploymentError,
				"No workflow is linked to data center object " + dcmObjectId + " for '" + requestDomainName + "'");
		Request request = new Request();
		request.setRequestDomainId(domain.getId());
		request.setWorkflowId(link.getWorkflowId());
		Object[] values = { requestDomainName, dcmObjectId };
		int position = 0;
		Vector descriptors = domain.getCommandVariableDescriptors("ARGUMENT_POSITION");
		for (Iterator iter = descriptors.iterator(); iter.hasNext() && position < values.length;) {
			CommandVariableDescriptor descriptor = (CommandVariableDescriptor) iter.next();
			if (descriptor.isRequired()) {
				RequestContextVariable variable = new RequestContextVariable();
				variable.setName(descriptor.getName());
				variable.setValue(String.valueOf(values[position++]));
				variable.setInput(true);
				request.addToRequestContextVariables(variable);
			}
		}
		request.saveAll();
		return request.getId();
	}
}
