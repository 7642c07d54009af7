/*
 * Exercises the command model against the database: simple commands made from a driver type and
 * their lookup, cloning, promotion and delete rules, conversion of variable values by argument
 * type, and a category tree linked to a command. newDriver gives each test a saved driver with one
 * required "host" variable. The tests use different driver ids ("d1", "d2") because they share one
 * in-memory database.
 */
package com.quasavio.kanaha.de.command;

import static org.junit.Assert.*;

import com.objectview.util.ObjectAccessException;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Collection;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 11, the command model, against the fresh in-memory database of this test JVM.
 */
public class CommandModelTest {

	@BeforeClass
	public static void configure() throws Exception {
		GenericConfig.init();
	}

	/** A driver type with one string variable "host", saved. */
	static DriverType newDriver(String id, String name) throws Exception {
		DriverType driver = new DriverType();
		driver.setDriverTypeDeId(id);
		driver.setName(name);
		driver.setDescription("driver " + name);
		driver.setDriverCategoryDeId(Integer.valueOf(2));
		driver.setDriverJavaClassName("example.Driver");
		DriverVariableDescriptor host = new DriverVariableDescriptor();
		host.setVariableName("host");
		host.setDescription("target host");
		host.setRequired(true);
		host.setPublished(false);
		// The descriptor is attached to the driver, and saveAll stores both together.
		driver.addToDriverVariableDescriptors(host);
		driver.saveAll();
		return driver;
	}

	@Test
	public void simpleCommandForDriverIsSavedFoundClonedAndProtectsItsDriver() throws Exception {
		DriverType driver = newDriver("d1", "copyFile");
		// The driver's "host" descriptor reappears as the command's only variable descriptor, so
		// createForDriver carries the driver's variables over.
		SimpleCommand command = SimpleCommand.createForDriver(driver);
		command.saveAll();

		SimpleCommand byName = SimpleCommand.retrieveByName(command.getName());
		assertEquals(command.getId(), byName.getId());
		assertEquals("d1", byName.getDriverType().getId());
		Vector variables = byName.getCommandVariableDescriptors();
		assertEquals(1, variables.size());
		assertEquals("host", ((CommandVariableDescriptor) variables.get(0)).getName());
		assertEquals(1, SimpleCommand.retrieveByDriverTypeId("d1").size());
		assertTrue(Command.retrieve(command.getId()) instanceof SimpleCommand);
		// Command.retrieve returns the subclass of the stored row: a SimpleCommand here, and a
		// RequestDomain for the predefined unknown domain.
		assertTrue(Command.retrieve(RequestDomain.UNKNOWN_ID) instanceof RequestDomain);
		assertNull(command.compile(null));

		// The clone is stored under its new name with a new id, which is why the driver now has
		// two commands.
		SimpleCommand clone = command.clone("copyFile2");
		assertNotEquals(command.getId(), clone.getId());
		assertEquals(2, SimpleCommand.retrieveByDriverTypeId("d1").size());
		assertEquals("copyFile2", ((SimpleCommand) SimpleCommand.retrieve(clone.getId())).getName());
		// setPromotedTo stores the original's id; after a reload, getPromotedToCommand resolves it
		// back to the original command.
		clone.setPromotedTo(command.getId());
		clone.save();
		assertEquals(command.getId(), ((Command) Command.retrieve(clone.getId())).getPromotedToCommand().getId());

		try {
			// Deleting a driver that commands still use throws ObjectAccessException, and its
			// message contains the name of deCannotDeleteEmbeddedDriver.
			driver.delete();
			fail("a driver used by simple commands was deleted");
		} catch (ObjectAccessException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(ErrorCode.deCannotDeleteEmbeddedDriver.toString()));
		}
		assertNotNull(DriverType.retrieve("d1"));
		// Both commands are deleted first; only then does the driver delete succeed.
		command.delete();
		clone.delete();
		driver.delete();
		assertNull(DriverType.retrieve("d1"));
	}

	@Test
	public void variableValuesAreConvertedByArgumentType() throws Exception {
		CommandVariableDescriptor variable = new CommandVariableDescriptor();
		variable.setArgumentType("S");
		assertEquals("a b", variable.getObjectValueFromString("a b"));
		variable.setArgumentType("I");
		assertEquals(Integer.valueOf(12), variable.getObjectValueFromString("12"));
		variable.setArgumentType("D");
		assertEquals(Double.valueOf(1.5), variable.getObjectValueFromString("1.5"));
		variable.setArgumentType("B");
		assertEquals(Boolean.TRUE, variable.getObjectValueFromString("TRUE"));
		// An unknown code throws DeploymentException carrying deInvalidVariableValue instead of
		// returning a value.
		variable.setArgumentType("X");
		try {
			variable.getObjectValueFromString("1");
			fail("an unknown argument type was converted");
		} catch (DeploymentException e) {
			assertSame(ErrorCode.deInvalidVariableValue, e.getErrorCode());
		}
	}

	@Test
	public void categoriesFormATreeAndLinkCommands() throws Exception {
		Category root = new Category();
		root.setName("root");
		// The root is saved first, so the child's parent is already stored when saveAll runs on
		// the child.
		root.save();
		Category child = new Category();
		child.setName("child");
		child.setParent(root);
		child.saveAll();

		Category loadedRoot = Category.retrieve(root.getCategoryId());
		assertEquals(1, loadedRoot.getChildren().size());
		assertEquals("root", Category.retrieve(child.getCategoryId()).getParent().getName());

		SimpleCommand command = SimpleCommand.createForDriver(newDriver("d2", "ping"));
		command.saveAll();
		Vector categories = new Vector();
		categories.add(loadedRoot);
		categories.add(Category.retrieve(child.getCategoryId()));
		// Both categories are set on the command at once, and saveAll stores the links; after a
		// reload the command reports two categories.
		command.setCategories(categories);
		command.saveAll();
		Collection linked = ((Command) Command.retrieve(command.getId())).getCategories();
		assertEquals(2, linked.size());
		assertFalse(command.isSingleUse());

		// deleteCategory removes the child from the parent's children and deletes its row.
		loadedRoot.deleteCategory(Category.retrieve(child.getCategoryId()));
		assertEquals(0, loadedRoot.getChildren().size());
		assertNull(Category.retrieve(child.getCategoryId()));
	}
}
