import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.de.javaplugin.CommandDriver;

/**
 * The example's deployment driver: its driver type (example.xml) names this class. It reads the
 * step's "name" and sets the published "greeting".
 */
public class ExampleDriver extends CommandDriver {

	public void doIt(ParameterStack parameters) throws DeploymentException {
		String name = getNonEmptyString(parameters, "name");
		parameters.setVariableNewValue("greeting", "Hello, " + name + "!");
	}
}
